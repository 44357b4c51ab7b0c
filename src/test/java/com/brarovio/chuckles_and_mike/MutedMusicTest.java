/*
 * Mutes music during level 2 and runs it through pause, resume, background and foreground,
 * checking that the track stays paused while muted and plays once unmuted. It then leaves the
 * level, taps 32,694 on the title and enters level 3.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MutedMusicTest {
	@Test
	public void mutedMusicStaysSilentAndResumesOnUnmute() {
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		SceneManager.getInstance().switchGameScene(new GameScene(LevelTable.findLevel(2)));
		driver.idle(4000);
		SoundManager.toggleMusicMute();
		driver.run("tap 32 32");
		driver.idle(1000);
		driver.run("tap 32 32");
		driver.idle(1000);
		driver.run("background");
		driver.run("foreground");
		// While muted, resuming and returning to the foreground leave the track paused, and the
		// report marks it (muted).
		assertTrue(driver.audio().startsWith("music (muted) sounds/2.mp3 paused"));
		SoundManager.toggleMusicMute();
		assertTrue(driver.audio().startsWith("music sounds/2.mp3 playing"));
		driver.run("key BACK");
		driver.idle(3000);
		// The final report's "(muted)" shows this tap mutes music again. Starting level 3 while
		// muted leaves level 2's track as the one reported, stopped.
		driver.run("tap 32 694");
		driver.idle(1000);
		SceneManager.getInstance().switchGameScene(new GameScene(LevelTable.findLevel(3)));
		driver.idle(4000);
		assertTrue(driver.audio().startsWith("music (muted) sounds/2.mp3 stopped"));
	}
}
