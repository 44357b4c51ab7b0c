/*
 * Plays level 21 against a patrolling pato clone. It walks the player into the clone and waits for
 * its strike to cost one health bar, then checks that the clone has health 5 and state 6. It then
 * fires until the clone's health reaches 0 and checks the +150 score and the death sound.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.PatrollingEnemy;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PatoCloneTest {
	@Test
	public void theClonePatrolsStrikesThePlayerHealingItselfAndFallsWhenItsHealthIsShotAway() {
		LevelPlay level = new LevelPlay(21);
		PatrollingEnemy clone = level.actors(PatrollingEnemy.class).get(0);
		assertTrue("it patrols from the start", clone.patrolling && clone.body.getLinearVelocity().x != 0);
		level.play("wait 1000; down DPAD_RIGHT; wait 4000; up DPAD_RIGHT");
		// Polls in 250 ms steps for up to 3 s, stopping as soon as the health bar drops below its
		// maximum.
		for (int wait = 0; wait < 12 && GameScene.healthBar.count == GameScene.healthBar.maxCount; wait++)
			level.play("wait 250");
		assertEquals("its strike costs the player one", GameScene.healthBar.maxCount - 1, GameScene.healthBar.count);
		assertEquals("and stuns and heals it", 5, clone.health);
		assertEquals(6, clone.state);
		int score = level.scoreBeforeDeaths();
		for (int shot = 0; shot < 12 && clone.health > 0; shot++)
			level.play("key X; wait 300");
		level.play("wait 200");
		assertEquals(score + 150, level.scoreBeforeDeaths());
		assertTrue(SoundManager.patoCloneDead.toString().endsWith("played 1"));
	}
}
