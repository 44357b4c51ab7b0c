/*
 * Runs the ending from the menu. With level 104 reached and 7 deaths saved, the player enters
 * level 104, and calling nextLevel shows the ending text with music 15. About 24 s later the
 * screen shows the end and the saved death count. 8.5 s after that the main menu is in its Credits
 * state.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.menu.MenuState;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EndingStoryTest {
	@Test
	public void afterLevel104TheEndingShowsTheSavedDeathsThenTheCredits() {
		GameDriver driver = new GameDriver().start();
		// 12 s lets the game reach the main menu before the settings are written and the menu is
		// tapped.
		driver.idle(12000);
		driver.run("set levels.reached. 104");
		driver.run("set totaldeaths 7");
		// With 104 reached the tap opens level 104 itself, while smaller reached levels open the
		// next one.
		driver.run("tap 218 108");
		driver.idle(1000);
		assertEquals(104, GameScene.instance.levelInfo.number);
		GameScene.instance.nextLevel();
		driver.idle(100);
		String ending = driver.screen();
		assertTrue(ending, ending.contains("\"The long awaited revenge. A deadly strike crushes our enemy.\"") && ending.contains("music sounds/15.mp3 playing"));
		// The death count must not appear until the later page of the ending.
		assertFalse(ending, ending.contains("You died"));
		driver.idle(24000);
		ending = driver.screen();
		assertTrue(ending, ending.contains("\"The End.\"") && ending.contains("\"You died: 7 times.\""));
		driver.idle(8500);
		assertTrue(SceneManager.getInstance().currentGameScene == MainMenuScene.getInstance() && MainMenuScene.getInstance().currentState == MenuState.Credits);
	}
}
