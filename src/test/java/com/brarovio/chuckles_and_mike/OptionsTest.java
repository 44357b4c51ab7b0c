/*
 * Drives the game from the main menu into the options overlay, taps each settings toggle once, and
 * checks that its preference in ChucklesAndMikeSettings is written and that its label then shows
 * textOff. It finishes by tapping the close arrow and checking the overlay is gone. The
 * OptionsScene singleton is fetched before the first tap, so the same object can be compared
 * before and after.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.buttons.ToggleLabel;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.scenes.OptionsScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class OptionsTest {
	@Test
	public void theOverlayStaysOpenEachRowSavesItsSettingAndTheArrowClosesIt() {
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		OptionsScene options = OptionsScene.getInstance();
		driver.tap(driver.find("PlayLevelButton", MainMenuScene.getInstance()).get(0));
		driver.idle(1000);
		assertSame(options, driver.game.camera.m().av());
		assertFalse(options.open);
		// Each row holds a toggle's name, the preference key it writes and the expected value as
		// text. Values are compared after "" +, so a missing key reads as "null" and fails.
		String[][] rows = {{"MusicToggle", "mute.music", "1"}, {"SoundToggle", "mute.sounds", "1"}, {"HudSizeToggle", "level.hudsize", "true"},
				{"BackgroundsToggle", "level.backgrounds", "true"}, {"ResolutionToggle", "resolution", "true"}};
		for (String[] row : rows) {
			ToggleLabel label = (ToggleLabel) driver.find(row[0], options).get(0);
			driver.tap(label);
			driver.idle(500);
			assertEquals(row[0], row[2], "" + driver.game.getSharedPreferences("ChucklesAndMikeSettings", 0).getAll().get(row[1]));
			assertEquals(row[0], label.textOff, label.getText());
		}
		driver.tap(driver.find("CloseButton", options).get(0));
		driver.idle(1000);
		assertNull(driver.game.camera.m());
		assertTrue(options.open);
	}
}
