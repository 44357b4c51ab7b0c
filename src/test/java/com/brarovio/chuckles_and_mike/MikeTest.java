/*
 * Plays level 53 and follows the companion kept in sceneAssets.exitDoor through its numeric state.
 * The state is 0 before the checkpoint, 2 while following, 7 when sent to attack, 6 after the
 * player's health is forced to 0, and 0 again after repeated hits. The fields level and mike are
 * shared with waitFor, which polls state in 50 ms steps up to a limit and then asserts it.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MikeTest {
	LevelPlay level;
	Player mike;

	@Test
	public void mikeComesAtTheCheckpointFollowsAttacksDiesAndComesBack() {
		level = new LevelPlay(53);
		mike = GameScene.instance.sceneAssets.exitDoor;
		assertEquals("waits unseen", 0, mike.state);
		level.play("down DPAD_RIGHT; wait 2000");
		assertTrue("called by the checkpoint", SoundManager.mikeSpawn.toString().endsWith("played 1"));
		level.play("wait 1000; up DPAD_RIGHT; wait 1500");
		Body chuckles = PlayerSprite.instance.body2;
		assertEquals("follows", 2, mike.state);
		// Expected between 4 and 8 world units left of the player and 0.5 units higher, within
		// 0.05.
		assertTrue("closing in behind: " + mike.body.getPosition(), mike.body.getPosition().x < chuckles.getPosition().x - 4 && mike.body.getPosition().x > chuckles.getPosition().x - 8);
		assertEquals("0.5 above", chuckles.getPosition().y + 0.5f, mike.body.getPosition().y, 0.05f);
		level.play("tap 1089 648; wait 1000");
		assertEquals("the fire button sends it to attack", 7, mike.state);
		int shots = 0;
		// chainA is private and read by reflection. Each Lunger whose state is not 1 counts as a
		// shot fired.
		for (Object shot : (com.badlogic.gdx.utils.Array<?>) LevelPlay.field(mike, "chainA"))
			shots += ((com.brarovio.chuckles_and_mike.a.a.actors.Lunger) shot).state != 1 ? 1 : 0;
		assertTrue("and it shoots", shots > 0);
		waitFor(2, 8000);
		// The respawn x is read from gravity.x before the death. Zeroing the health bar then sends
		// the companion to state 6, and after respawn it must follow again with health 10.
		float checkpointX = (float) GameScene.instance.gravity.x;
		GameScene.healthBar.count = 0;
		waitFor(6, 1000);
		waitFor(2, 4000);
		assertEquals("the player came back at the checkpoint", checkpointX, chuckles.getPosition().x, 0.1f);
		assertEquals("and Mike with him", 10, mike.health);
		assertTrue(Math.abs(mike.body.getPosition().x - chuckles.getPosition().x) < 5);
		// Twelve hitFlag sets 50 ms apart must bring it to state 0 within 8 s, with spiderDead
		// played and its body inactive.
		for (int i = 0; i < 12; i++) {
			mike.hitFlag = true;
			level.driver.idle(50);
		}
		waitFor(0, 8000);
		assertTrue(SoundManager.spiderDead.toString(), SoundManager.spiderDead.toString().endsWith("played 1") && !mike.body.isActive());
		// Walking right then back left must call it back to state 2 with health 10.
		level.play("down DPAD_RIGHT; wait 1000; up DPAD_RIGHT; down DPAD_LEFT; wait 1200; up DPAD_LEFT");
		waitFor(2, 2000);
		assertEquals("the checkpoint calls it back", 10, mike.health);
	}

	/**
	 * The loop stops at the wanted state or once waited reaches millis, so it can run up to one 50
	 * ms step past millis. The final assert then fails with the state reached.
	 */
	private void waitFor(int state, int millis) {
		for (int waited = 0; mike.state != state && waited < millis; waited += 50)
			level.driver.idle(50);
		assertEquals(state, mike.state);
	}
}
