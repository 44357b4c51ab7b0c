/*
 * Launches the game through GameDriver under Robolectric on a 1280x720dp landscape mdpi screen and
 * expects SplashScreen with getInt2("count") at 1. After idle(12000) it expects MainMenuScene with
 * all seven button names in driver.screen().
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.menu.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {
	@Test
	public void launchShowsTheSplashThenTheMainMenuTitle() {
		GameDriver driver = new GameDriver().start();
		assertTrue(SceneManager.getInstance().currentGameScene instanceof SplashScreen);
		assertEquals(1, ChucklesAndMike.getInt2("count"));
		driver.idle(12000);
		assertTrue(SceneManager.getInstance().currentGameScene instanceof MainMenuScene);
		String screen = driver.screen();
		// Each name doubles as the assertion message, so a failure reports which button is absent
		// from the screen text.
		for (String shown : new String[] {"LevelSelectButton", "LevelReachedButton", "CreditsButton", "ExitButton", "MusicToggleButton", "SoundToggleButton", "PlayLevelButton"})
			assertTrue(shown, screen.contains(shown));
	}
}
