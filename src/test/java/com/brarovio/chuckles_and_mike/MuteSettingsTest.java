/*
 * Stores both mute flags as 1 before launch and checks that SoundManager starts muted and the
 * music toggle shows tile 1. It then taps the two title toggles and checks that both unmute and
 * both stored values return to 0.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MuteSettingsTest {
	@Test
	public void savedMuteSettingsApplyAtLaunchAndTheMenuTogglesSaveThem() {
		RuntimeEnvironment.getApplication().getSharedPreferences("ChucklesAndMikeSettings", 0).edit()
			.putInt("mute.music", 1).putInt("mute.sounds", 1).commit();
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		assertTrue(SoundManager.isMusicMuted() && SoundManager.isSoundsMuted());
		assertTrue(driver.screen().contains("MusicToggleButton (32, 26) 64x64 tile 1"));
		// Discards the current report, so the next one covers only the tap.
		driver.audio();
		driver.run("tap 107 694");
		driver.idle(1000);
		// With sounds still muted, the report must end at its header line, listing nothing.
		assertTrue(driver.audio().endsWith("since last step:\n"));
		driver.run("tap 32 694");
		driver.idle(1000);
		// Once sounds are on, the click sound is heard, and both settings read 0.
		assertTrue(driver.audio().contains("sounds/click.mp3 played 1"));
		assertFalse(SoundManager.isMusicMuted() || SoundManager.isSoundsMuted());
		assertEquals(0, ChucklesAndMike.getInt2("mute.music") + ChucklesAndMike.getInt2("mute.sounds"));
	}
}
