/*
 * Finishes level 2, asks for the next level from the complete panel and presses BACK while it
 * loads. The test checks that this lands on the main menu with the level music stopped, and that
 * the menu then still starts level 3 with a player who walks.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BackWhileLoadingTest {
	@Test
	public void backWhileTheNextLevelLoadsStopsItsLoadingAndContinueThenPlaysIt() {
		LevelPlay level = new LevelPlay(2);
		// The tap at (867, 432) is the panel's next-level button, so the BACK 300 ms later comes
		// during the load of level 3.
		level.play("down DPAD_RIGHT; wait 1900; key C; wait 8000; up DPAD_RIGHT; tap 867 432; wait 300; key BACK; wait 2000");
		assertSame(MainMenuScene.getInstance(), SceneManager.getInstance().currentGameScene);
		String menu = level.driver.screen();
		assertTrue(menu, menu.contains("music sounds/2.mp3 stopped"));
		// The tap at (218, 108) starts the level after the one reached; level 2 was saved as
		// reached, so it opens 3.
		level.play("tap 218 108; wait 6000; down DPAD_RIGHT; wait 3000");
		assertEquals(3, ((GameScene) SceneManager.getInstance().currentGameScene).levelInfo.number);
		assertEquals(PlayerState.WALK, PlayerSprite.instance.state);
		assertTrue("walked right from x 256", PlayerSprite.instance.body2.getPosition().x * 32 > 1000);
	}
}
