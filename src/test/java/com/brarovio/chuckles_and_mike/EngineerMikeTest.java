/*
 * Walks into level 100's engineer. His message shows, the engineer and mike-spawn sounds play once
 * and the checkpoint sound plays. Mike, held in sceneAssets.exitDoor, leaves state 0, and the
 * message is gone 6.5 s later.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EngineerMikeTest {
	@Test
	public void theEngineerTellsHisMessageAndTheCheckpointCallsMike() {
		LevelPlay level = new LevelPlay(100);
		com.brarovio.chuckles_and_mike.actors.Player mike = GameScene.instance.sceneAssets.exitDoor;
		// Fails only if the sprite's z() is true and the state is non-zero at the same time; Mike
		// must not already be called at the start.
		assertFalse("Mike waits at the checkpoint", mike.sprite.z() && mike.state != 0);
		level.play("down DPAD_RIGHT; wait 2500; up DPAD_RIGHT");
		String message = "\"Pato is waiting at the bridge. Good luck!\"";
		assertTrue(level.driver.screen().contains(message));
		assertTrue(SoundManager.engineer.toString().endsWith("played 1"));
		assertTrue(SoundManager.checkpointReached.toString().contains("played"));
		assertNotEquals("the checkpoint called Mike", 0, mike.state);
		assertTrue(SoundManager.mikeSpawn.toString().endsWith("played 1"));
		// 6.5 s after the 2.5 s walk stopped, the message must have left the screen.
		level.play("wait 6500");
		assertFalse("the message goes after a while", level.driver.screen().contains(message));
	}
}
