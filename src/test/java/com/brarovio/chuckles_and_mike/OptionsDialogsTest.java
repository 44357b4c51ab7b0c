/*
 * Seeds progress, a music mute and a HUD setting, opens OptionsScene from the title and works its
 * quality and reset dialogs. open taps an options row and checks that the latest dialog is showing
 * with the given title; click presses a button and idles. Settings are compared as a TreeMap
 * string, which sorts the keys, so the expected text lists them alphabetically.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.brarovio.chuckles_and_mike.menu.LevelGridScene;
import com.brarovio.chuckles_and_mike.menu.LevelTile;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.scenes.OptionsScene;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class OptionsDialogsTest {
	/**
	 * A field, so open and click share it with the test; start() is called inside the test.
	 */
	GameDriver driver = new GameDriver();

	@Test
	public void qualityDialogsCancelKeepTheSettingAndResetDataClearsOnlyProgress() {
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("ChucklesAndMikeSettings", 0);
		// count=1 appears in every expected map without being seeded here.
		settings.edit().putInt("levels.reached.", 30).putInt("mute.music", 1).putBoolean("level.hudsize", true).commit();
		driver.start().idle(12000);
		driver.tap(driver.find("PlayLevelButton", MainMenuScene.getInstance()).get(0));
		driver.idle(1000);
		AlertDialog quality = open("GraphicsToggle", "Switch quality?");
		assertEquals("Switch to High Quality", quality.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		click(quality, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling opens no further dialog and closes the quality dialog.
		assertTrue(ShadowDialog.getLatestDialog() == quality && !quality.isShowing());
		click(open("GraphicsToggle", "Switch quality?"), DialogInterface.BUTTON_POSITIVE);
		AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("The game will close and re-open shortly.", shadowOf(restart).getMessage());
		// Declining the restart must leave the settings as seeded, with no quality key written.
		click(restart, DialogInterface.BUTTON_NEGATIVE);
		String kept = "{count=1, level.hudsize=true, levels.reached.=30, mute.music=1}";
		assertEquals(kept, new TreeMap<>(settings.getAll()).toString());
		AlertDialog reset = open("ResetDataButton", "Reset Game Data?");
		// Not cancelable, so only its buttons close it.
		assertFalse(shadowOf(reset).isCancelable());
		click(reset, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(kept, new TreeMap<>(settings.getAll()).toString());
		// Confirming drops levels.reached. and level.hudsize, keeps count and mute.music, and
		// writes mute.sounds 0, quality false and rating 0.
		click(open("ResetDataButton", "Reset Game Data?"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("{count=1, mute.music=1, mute.sounds=0, quality=false, rating=0}", new TreeMap<>(settings.getAll()).toString());
		LevelGridScene grid = (LevelGridScene) driver.find("LevelGridScene", MainMenuScene.getInstance()).get(0);
		// Tile 0 reads unlocked false and tile 1 true, the values LevelSelectorTest finds on open
		// and closed tiles, so only level 1 is open.
		assertTrue(!((LevelTile) grid.tiles.get(0)).unlocked && ((LevelTile) grid.tiles.get(1)).unlocked);
	}

	AlertDialog open(String row, String title) {
		driver.tap(driver.find(row, OptionsScene.getInstance()).get(0));
		driver.idle(500);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	/**
	 * The 100 ms idle lets the button's handler run and any dialog it opens appear before the
	 * caller checks.
	 */
	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		driver.idle(100);
	}
}
