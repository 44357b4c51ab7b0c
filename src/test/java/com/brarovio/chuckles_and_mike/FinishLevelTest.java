/*
 * Plays level 2 to the end portal for 600 points. The complete panel shows the success text, the
 * new high score and the saved progress. Its next-level button opens level 3. Then BACK and the
 * menu's level grid must show tiles 1 to 3 open.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.LevelGridScene;
import com.brarovio.chuckles_and_mike.menu.LevelTile;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FinishLevelTest {
	@Test
	public void theEndPortalLeadsToTheCompletePanelWhichSavesProgressAndGoesOnToTheNextLevel() {
		LevelPlay level = new LevelPlay(2);
		// The jump with C comes after 1.9 s, which clears the saws; DPAD_RIGHT stays down until
		// the later play call.
		level.play("down DPAD_RIGHT; wait 1900; down C; wait 300; up C; wait 5000");
		assertEquals("jumped the saws, took the three tokens and reached the end", PlayerState.WON, PlayerSprite.instance.state);
		assertEquals(600, level.score());
		level.play("up DPAD_RIGHT; wait 3000");
		String done = level.driver.screen();
		// The last part checks the saved preferences: a high score of 600 for level 2 and level 2
		// recorded as reached.
		assertTrue(done, done.contains("sounds/mPortal_Fin.mp3 played 1") && done.contains("hud child scene LevelCompleteScene") && done.contains("\"LEVEL 2 SUCCESS!\"")
			&& done.contains("\"SCORE: 600\"") && done.contains("\"NEW HIGHSCORE: 600\"") && done.contains("level.highscore.2=600, levels.reached.=2}"));
		// The right button of the panel (the next-level picture) stands at (867, 432) on the screen.
		level.play("tap 867 432; wait 3000");
		assertEquals(3, ((GameScene) SceneManager.getInstance().currentGameScene).levelInfo.number);
		// BACK returns to the menu, and the tap at (218, 86) opens the level grid, which is then
		// found among the menu's children.
		level.play("key BACK; wait 3000; tap 218 86; wait 1000");
		MainMenuScene menu = MainMenuScene.getInstance();
		LevelGridScene grid = (LevelGridScene) level.driver.find("LevelGridScene", menu).get(0);
		String open = "";
		// A tile counts as open when its c(0) is an org.andengine.c.f.b_2; the tile numbers are
		// joined with a trailing space each.
		for (Object tile : grid.tiles)
			if (((LevelTile) tile).c(0) instanceof org.andengine.c.f.b_2)
				open += ((LevelTile) tile).levelNumber + " ";
		// With level 2 reached, level 3 is open too, and nothing beyond it.
		assertEquals("1 2 3 ", open);
	}
}
