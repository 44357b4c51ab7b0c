/*
 * Follows the first EnemyController of level 38 from idle through chase, acid spit and death,
 * using LevelPlay scripts. Each play call goes on from where the last one left the player, so the
 * walk lengths and waits depend on one another. The first walk stops out of reach and the second
 * brings the player close. The kill checks the score gained, the death sound and the PatrolEnemy4
 * bugs held in the alien's spikes.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.EnemyController;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy4;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AlienTest {
	@Test
	public void theAlienSeesChasesSpitsDiesToFourRocketsAndReleasesItsBugs() {
		LevelPlay level = new LevelPlay(38);
		EnemyController alien = level.actors(EnemyController.class).get(0);
		assertEquals("two acid shots (disparos) in its pool", 2, alien.shots.size);
		level.play("wait 1000; down DPAD_RIGHT; wait 3000; up DPAD_RIGHT; wait 1000");
		assertEquals("idle while the player is beyond its 11-unit rays", 0, alien.state);
		level.play("down DPAD_RIGHT; wait 400; up DPAD_RIGHT; wait 2500");
		assertTrue("it came after the player and hurt it", alien.state != 0 && GameScene.healthBar.count < GameScene.healthBar.maxCount);
		level.play("wait 4500");
		assertTrue(SoundManager.alienAttack + ": it spat acid", !SoundManager.alienAttack.toString().endsWith("played 0"));
		// Read before the rockets are fired, so the later check can require exactly 250 points for
		// the kill.
		int score = level.scoreBeforeDeaths();
		// The short step right before the first X brings the player into firing position; the 400
		// ms gaps leave each rocket time to land before the hit count is read.
		level.play("down DPAD_RIGHT; wait 50; up DPAD_RIGHT; key X; wait 400; key X; wait 400; key X; wait 400");
		assertEquals("three of its four hit points gone", 1, LevelPlay.number(alien, "hitsLeft"));
		level.play("key X; wait 400; wait 1200");
		assertEquals(score + 250, level.scoreBeforeDeaths());
		assertFalse(((org.andengine.c.a_2) alien.sprite).z());
		assertTrue(SoundManager.alienDead.toString().endsWith("played 1"));
		int released = 0;
		// A bug counts as released once its state has left 0.
		for (Object bug : alien.spikes)
			if (((PatrolEnemy4) bug).state != 0) released++;
		assertTrue(released + " bugs released", released >= 3);
	}
}
