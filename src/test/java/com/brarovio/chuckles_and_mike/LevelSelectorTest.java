/*
 * Seeds the reached level before launch, opens the level selector and checks the LevelGridScene.
 * It checks which tiles report unlocked, which arrow buttons each page carries, and that the
 * arrows page forward and back. It also checks that tapping a tile past the reach keeps the menu
 * while the last open tile starts its level. The helper turn taps one arrow and checks currentPage
 * and the E() values of the page it leaves and the page it reaches.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.LevelGridScene;
import com.brarovio.chuckles_and_mike.menu.LevelTile;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelSelectorTest {
	@Test
	public void tilesLockPastTheReachedLevelArrowsTurnThePagesAndOnlyAnOpenTileStartsItsLevel() {
		// Written before GameDriver.start so the menu builds its tiles from it. With 21 stored,
		// tiles up to level 22 start their level, as the taps at the end show.
		RuntimeEnvironment.getApplication().getSharedPreferences("ChucklesAndMikeSettings", 0).edit().putInt("levels.reached.", 21).commit();
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		MainMenuScene menu = MainMenuScene.getInstance();
		LevelGridScene grid = (LevelGridScene) driver.find("LevelGridScene", menu).get(0);
		driver.tap(driver.find("LevelSelectButton", menu).get(0));
		driver.idle(1000);
		assertEquals(104, grid.tiles.size());
		// The field named unlocked holds true on tiles above level 22, the ones a tap does not
		// open, paired with a first child of class e. Open tiles hold false with b_2.
		for (LevelTile tile : (ArrayList<LevelTile>) grid.tiles)
			assertEquals(tile.levelNumber > 22 ? "true e" : "false b_2", tile.unlocked + " " + tile.c(0).getClass().getSimpleName());
		ArrayList<String> arrows = new ArrayList<>();
		// For each page, joins the simple class names of its children that are not tiles, in child
		// order, which leaves only the arrow buttons.
		for (a_2 page : grid.pages) {
			String names = "";
			for (int i = 0; i < page.P(); i++)
				names += page.c(i) instanceof LevelTile ? "" : page.c(i).getClass().getSimpleName() + " ";
			arrows.add(names.trim());
		}
		// Six pages: the first has only ForwardPageButton, the last only BackPageButton, and the
		// four between carry the Alt pair.
		assertEquals("[ForwardPageButton, ForwardPageAltButton BackPageAltButton, ForwardPageAltButton BackPageAltButton, "
				+ "ForwardPageAltButton BackPageAltButton, ForwardPageAltButton BackPageAltButton, BackPageButton]", arrows.toString());
		// Forward from page 1 through 6, then back from 6 down to 2, so page 2's back arrow is
		// never tapped.
		for (int page = 1; page < 6; page++)
			turn(driver, grid, page, "Forward", page + 1);
		for (int page = 6; page > 2; page--)
			turn(driver, grid, page, "Back", page - 1);
		// Tiles are zero-based: index 22 is level 23, past the reach, so the menu must stay
		// current. Index 21 is level 22 and starts it.
		driver.tap((a_2) grid.tiles.get(22));
		driver.idle(1000);
		assertTrue(SceneManager.getInstance().currentGameScene == menu);
		driver.tap((a_2) grid.tiles.get(21));
		driver.idle(500);
		assertEquals(22, ((GameScene) SceneManager.getInstance().currentGameScene).levelInfo.number);
	}

	/**
	 * Pages 1 and 6 use the plain button names and the middle pages the Alt ones. Afterwards the
	 * target page must read E() 0 and the page left behind -1280 going forward or 1280 going back.
	 * The page number serves as the assertion message.
	 */
	void turn(GameDriver driver, LevelGridScene grid, int page, String arrow, int to) {
		a_2 shown = grid.pages.get(page - 1);
		driver.tap(driver.find(arrow + (page == 1 || page == 6 ? "PageButton" : "PageAltButton"), shown).get(0));
		driver.idle(500);
		assertEquals(to, grid.currentPage);
		assertEquals("" + page, 0, grid.pages.get(to - 1).E(), 0);
		assertEquals("" + page, to > page ? -1280 : 1280, shown.E(), 0);
	}
}
