/*
 * Plays level 4 through the pause panel. The top-left button pauses and freezes the player, and a
 * second tap or the back key resumes play. The panel's three buttons restart the level, go on to
 * level 5, or return to the main menu. The driver's screen text is checked for the pause scene,
 * its labels and the music state.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PauseTest {
	@Test
	public void pauseFreezesThePlayAndItsButtonsResumeRestartGoOnOrLeaveForTheMenu() {
		LevelPlay level = new LevelPlay(4);
		// The pause button stands at the top left, the panel's buttons at (496|713|867, 432) on the screen.
		level.play("set level.highscore.4 1234; down DPAD_RIGHT; wait 500; tap 32 32; wait 500");
		String paused = level.driver.screen();
		assertTrue(paused, paused.contains("hud child scene PauseScene") && paused.contains("\"LEVEL 4 PAUSED\"")
			&& paused.contains("\"CURRENT SCORE: 0\"") && paused.contains("\"HIGHSCORE: 1234\"") && paused.contains("music sounds/2.mp3 paused"));
		float x = PlayerSprite.instance.body2.getPosition().x;
		level.play("wait 1000");
		// A delta of 0 demands that the body did not move at all during the paused second.
		assertEquals("frozen while paused", x, PlayerSprite.instance.body2.getPosition().x, 0);
		level.play("tap 32 32; wait 500");
		String resumed = level.driver.screen();
		assertTrue(resumed, !resumed.contains("PauseScene") && resumed.contains("music sounds/2.mp3 playing"));
		assertTrue("moves again", PlayerSprite.instance.body2.getPosition().x > x + 3);
		level.play("up DPAD_RIGHT; tap 32 32; wait 500; key BACK; wait 500");
		assertFalse("the back key resumes too", level.driver.screen().contains("PauseScene"));
		GameScene first = GameScene.instance;
		// The first scene object is kept so that assertNotSame can show the restart built a new
		// GameScene.
		level.play("tap 32 32; wait 500; tap 713 432; wait 3000");
		assertNotSame("restarted", first, GameScene.instance);
		assertEquals(4, GameScene.instance.levelInfo.number);
		assertEquals("back at the start", 256, ((org.andengine.c.a_2) PlayerSprite.instance.sprite).E(), 1);
		// levels.reached. is set to 4 before the next-level tap, which then opens level 5.
		level.play("set levels.reached. 4; tap 32 32; wait 500; tap 867 432; wait 3000");
		assertEquals("on to the next level", 5, GameScene.instance.levelInfo.number);
		level.play("tap 32 32; wait 500; tap 496 432; wait 3000");
		assertTrue(SceneManager.getInstance().currentGameScene == MainMenuScene.getInstance());
	}
}
