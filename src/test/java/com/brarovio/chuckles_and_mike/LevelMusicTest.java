/*
 * Drives the launched game straight into levels through SceneManager.switchGameScene and reads the
 * driver's audio report after each change. The report opens with the music line, so each
 * startsWith check pins the loaded track, its state and, for level 2, looping and volume.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelMusicTest {
	@Test
	public void eachLevelLoopsItsOwnTrackUntilLeft() {
		GameDriver driver = new GameDriver().start();
		// 12 s of idle lets the launch reach the title menu before a level scene replaces it.
		driver.idle(12000);
		SceneManager.getInstance().switchGameScene(new GameScene(LevelTable.findLevel(2)));
		driver.idle(4000);
		assertTrue(driver.audio().startsWith("music sounds/2.mp3 playing looping volume 0.55"));
		driver.run("key BACK");
		// BACK inside a level stops its track. The next level must load its own file: level 54
		// plays track 12, so level and track numbers need not match.
		assertTrue(driver.audio().startsWith("music sounds/2.mp3 stopped"));
		SceneManager.getInstance().switchGameScene(new GameScene(LevelTable.findLevel(54)));
		driver.idle(4000);
		assertTrue(driver.audio().startsWith("music sounds/12.mp3 playing looping"));
	}
}
