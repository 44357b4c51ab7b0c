/*
 * Presses BACK in the level selector, the credits and the options view opened by PlayLevelButton,
 * and checks that each returns the menu to MenuState.Title. The selector is first turned to page 2
 * so that leaving it can be seen to reset the pages.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brarovio.chuckles_and_mike.menu.LevelGridScene;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.menu.MenuState;
import com.brarovio.chuckles_and_mike.scenes.OptionsScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MenuBackKeyTest {
	@Test
	public void backClosesOptionsAndLeavesTheSelectorAndCreditsForTheTitle() {
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		MainMenuScene menu = MainMenuScene.getInstance();
		LevelGridScene grid = (LevelGridScene) driver.find("LevelGridScene", menu).get(0);
		driver.tap(driver.find("LevelSelectButton", menu).get(0));
		driver.idle(1000);
		// Turning to page 2 before BACK gives the reset below something to undo.
		driver.tap(driver.find("ForwardPageButton", menu).get(0));
		driver.idle(1000);
		assertEquals(2, grid.currentPage);
		driver.run("key BACK");
		driver.idle(1000);
		assertEquals(MenuState.Title, menu.currentState);
		// After BACK, currentPage is 1, pages one and two read E() 0 and 2560, and the grid's C()
		// reads 1280.
		assertEquals("1 0.0 2560.0 1280.0", grid.currentPage + " " + grid.pages.get(0).E() + " " + grid.pages.get(1).E() + " " + grid.C().E());
		driver.tap(driver.find("CreditsButton", menu).get(0));
		driver.idle(1000);
		assertEquals(MenuState.Credits, menu.currentState);
		driver.run("key BACK");
		driver.idle(1000);
		assertEquals(MenuState.Title, menu.currentState);
		driver.tap(driver.find("PlayLevelButton", menu).get(0));
		driver.idle(1000);
		// While options are open, camera.m().av() returns the OptionsScene instance. After BACK,
		// m() is null and the title state holds.
		assertSame(OptionsScene.getInstance(), driver.game.camera.m().av());
		driver.run("key BACK");
		driver.idle(1000);
		assertNull(driver.game.camera.m());
		assertEquals(MenuState.Title, menu.currentState);
	}
}
