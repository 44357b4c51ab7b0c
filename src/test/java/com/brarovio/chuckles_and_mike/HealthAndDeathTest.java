/*
 * Runs the player right into level 2's saws and checks the whole health cycle. The first hit costs
 * one bar and plays the hit sound, and no further hit lands while hitState lasts. Continued
 * contact then kills, the death costs 200 points and shows on screen, and after the respawn delay
 * the player stands at the start with full health.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HealthAndDeathTest {
	@Test
	public void sawHitsCostOneBlockEachWithABreakBetweenAndTheLastOneKillsAndRespawnsAtTheStart() {
		LevelPlay level = new LevelPlay(2);
		// DPAD_RIGHT stays held through most of the test, so the player keeps meeting the saws.
		level.play("down DPAD_RIGHT; wait 2500");
		assertEquals("hit by the saws", 2, level.health());
		assertTrue(PlayerSprite.instance.hitState && SoundManager.chucklesHit.toString().endsWith("played 1"));
		// A further second of contact must not cost a second bar.
		level.play("wait 1000");
		assertEquals("no second hit while blinking", 2, level.health());
		// Polls for up to 50 × 100 ms = 5 s until the state reaches DIED.
		for (int i = 0; i < 50 && PlayerSprite.instance.state != PlayerState.DIED; i++)
			level.driver.idle(100);
		level.play("up DPAD_RIGHT");
		assertEquals(PlayerState.DIED, PlayerSprite.instance.state);
		// With no points earned, the one death leaves the score at -200.
		assertEquals(-200, level.score());
		String screen = level.driver.screen();
		// The dump must show a ShrinkingSprite, the -200 popup, the SCORE label and totaldeaths=1
		// among the sorted settings.
		assertTrue(screen, screen.contains("ShrinkingSprite") && screen.contains("\"-200\"") && screen.contains("\"SCORE: -200\"") && screen.contains("totaldeaths=1"));
		// 2.5 s later the player is back in state NONE.
		level.play("wait 2500");
		assertEquals(PlayerState.NONE, PlayerSprite.instance.state);
		// The respawned sprite's E() must be 256, within 1.
		assertEquals("respawned at the start", 256, ((org.andengine.c.a_2) PlayerSprite.instance.sprite).E(), 1);
		assertEquals(3, GameScene.healthBar.count);
	}
}
