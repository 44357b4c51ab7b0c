/*
 * Finishes level 4 twice by walking right and checks the end panel. A score of 0 must keep the
 * stored highscore of 9999, and the reached level must stay at 10. The middle button must start a
 * fresh GameScene for level 4, and the left button must leave for the main menu.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelCompleteRulesTest {
	@Test
	public void aLowerScoreKeepsTheHighscoreTheReachedLevelNeverDropsAndTheOtherButtonsReplayOrLeave() {
		LevelPlay level = new LevelPlay(4);
		// The set steps store a higher highscore and a farther reached level before the run,
		// giving the panel values to keep; then come 7 s of walking and 4 s for the panel.
		level.play("set level.highscore.4 9999; set levels.reached. 10; down DPAD_RIGHT; wait 7000; up DPAD_RIGHT; wait 4000");
		String done = level.driver.screen();
		// The sorted settings must still end with both stored values, so finishing level 4 did not
		// overwrite them.
		assertTrue(done, done.contains("\"LEVEL 4 SUCCESS!\"") && done.contains("\"SCORE: 0\"") && done.contains("\"HIGHSCORE: 9999\"")
			&& done.contains("level.highscore.4=9999, levels.reached.=10}"));
		// Kept to show that the restart builds a new scene rather than reusing this one.
		GameScene first = GameScene.instance;
		// The panel's middle button (the restart picture) stands at (713, 432), its left one at (496, 432).
		level.play("tap 713 432; wait 3000");
		assertNotSame("replayed", first, SceneManager.getInstance().currentGameScene);
		assertEquals(4, GameScene.instance.levelInfo.number);
		// The same route again, then the left button, with 3 s for the switch.
		level.play("down DPAD_RIGHT; wait 7000; up DPAD_RIGHT; wait 4000; tap 496 432; wait 3000");
		assertTrue(SceneManager.getInstance().currentGameScene == MainMenuScene.getInstance());
	}
}
