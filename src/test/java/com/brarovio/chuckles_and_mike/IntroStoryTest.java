/*
 * Starts the game on a fresh save with GameDriver and follows the intro. After a tap the story
 * slides show and run for about 45 s with no player created yet. After them level 1 loads, with
 * the player in the game scene and a JumpButton on screen.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class IntroStoryTest {
	@Test
	public void aFreshSaveShowsTheIntroSlidesThenLevelOne() {
		GameDriver driver = new GameDriver().start();
		// 12 s of loading before the first tap.
		driver.idle(12000);
		// After this tap, the first slide's text must be on screen.
		driver.run("tap 218 108");
		assertTrue(driver.screen().contains("\"Alien life predates space.\""));
		driver.idle(4500);
		assertTrue(driver.screen().contains("\"It roams to populate new worlds or conquer inhabited ones.\""));
		driver.idle(40000);
		String slides = driver.screen();
		// Still on the last slide: its text is shown and no PlayerSprite exists yet.
		assertTrue(slides, slides.contains("\"...\"") && PlayerSprite.instance == null);
		driver.idle(5000);
		String level = driver.screen();
		// The player's sprite C() must be the current GameScene.
		assertTrue(level, GameScene.instance.levelInfo.number == 1 && PlayerSprite.instance.sprite.C() == GameScene.instance && level.contains("JumpButton"));
	}
}
