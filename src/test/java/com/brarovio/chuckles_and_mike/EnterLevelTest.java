/*
 * Starts a level from the menu. Straight after the tap the screen shows GameScene with child scene
 * e and the tip text. 3 s later level 4 runs with its music looping, the player in the scene
 * standing on the floor, and the full HUD shown.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EnterLevelTest {
	@Test
	public void theReachedLevelShowsATipWhileLoadingThenThePlayerHudAndMusic() {
		GameDriver driver = new GameDriver().start();
		// 12 s lets the main menu come up before the reached level is set.
		driver.idle(12000);
		driver.run("set levels.reached. 3");
		driver.run("tap 218 108");
		// Read at once, before any idle, so the loading child scene is still on screen.
		String card = driver.screen();
		assertTrue(card, card.startsWith("scene GameScene\nchild scene e\n") && card.contains("\"" + GameScene.instance.tipText.getText() + "\""));
		driver.idle(3000);
		String level = driver.screen();
		assertTrue(level, GameScene.instance.levelInfo.number == 4 && !level.startsWith("scene GameScene\nchild scene") && level.contains("music sounds/2.mp3 playing looping"));
		assertTrue(level, PlayerSprite.instance.sprite.C() == GameScene.instance && level.contains("BumperSprite") && level.contains("BombSprite"));
		// 128 is the floor top, plus 50 for the player sprite's offset, within 1 pixel.
		assertEquals("the player stands on the map's floor rectangle, whose top is at y 128", 128 + 50, PlayerSprite.instance.sprite.F(), 1);
		// Each string must appear in the dump, covering the HUD, its four buttons, a score of 0
		// and its own child scene.
		for (String hud : new String[] {"hud\n", "JumpButton", "FireButton", "PulseButton", "PlayButton", "\"SCORE: 0", "hud child scene e\n"})
			assertTrue(hud, level.contains(hud));
	}
}
