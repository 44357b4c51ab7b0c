/*
 * Enters level 3 and follows its music through the pause button, app background and foreground,
 * the level-complete screen and BACK to the menu. It reads the driver's screen and audio reports
 * after each step. The track pauses while paused or backgrounded, keeps playing on
 * LevelCompleteScene and is stopped once the menu returns.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MusicPauseTest {
	@Test
	public void musicPausesWithTheGameAndTheAppAndStopsAfterTheLevel() {
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		SceneManager.getInstance().switchGameScene(new GameScene(LevelTable.findLevel(3)));
		driver.idle(4000);
		// The tap at 32,32 toggles PauseScene: the first tap pauses, the second resumes.
		driver.run("tap 32 32");
		driver.idle(1000);
		assertTrue(driver.screen().contains("PauseScene\n") && driver.audio().startsWith("music sounds/3.mp3 paused"));
		driver.run("tap 32 32");
		driver.idle(1000);
		assertTrue(driver.audio().startsWith("music sounds/3.mp3 playing"));
		driver.run("background");
		assertTrue(driver.audio().startsWith("music sounds/3.mp3 paused"));
		driver.run("foreground");
		assertTrue(driver.audio().startsWith("music sounds/3.mp3 playing"));
		// Setting paused2 must bring up LevelCompleteScene within 3 s, with the music still
		// playing.
		GameScene.instance.paused2 = true;
		driver.idle(3000);
		assertTrue(driver.screen().contains("LevelCompleteScene\n") && driver.audio().startsWith("music sounds/3.mp3 playing"));
		// BACK from that screen returns to MainMenuScene, after which the track reads stopped.
		driver.run("key BACK");
		driver.idle(2000);
		assertTrue(SceneManager.getInstance().currentGameScene instanceof MainMenuScene);
		assertTrue(driver.audio().startsWith("music sounds/3.mp3 stopped"));
	}
}
