/*
 * Walks the player through level 71 toward the crystal golem (an Enemy) with timed DPAD_RIGHT
 * holds. The golem must wait in state 1 while the player is far, chase once near, and kill the
 * player on contact. The score check ties two rules to one step: the golem breaking gives +50 and
 * the death costs 200.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.enemy.Enemy;
import com.brarovio.chuckles_and_mike.enemy.PatrollingEnemy;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 71 (blue): a crystal golem and a pato clone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GolemTest {
	@Test
	public void theBlueGolemPursuesWithinEightUnitsAndKillsOnTouch() {
		LevelPlay level = new LevelPlay(71);
		// The first Enemy and the first PatrollingEnemy in the level are the golem and the clone.
		Enemy golem = level.actors(Enemy.class).get(0);
		PatrollingEnemy clone = level.actors(PatrollingEnemy.class).get(0);
		// Both sprite class names are joined into one string, so a single assertion covers both.
		assertEquals("EnemySprite ResetSpriteTwo", golem.sprite.getClass().getSimpleName() + " " + clone.sprite.getClass().getSimpleName());
		// One second still, 2.3 s of walking, then 1.5 s to settle; the message puts the player 20
		// units away.
		level.play("wait 1000; down DPAD_RIGHT; wait 2300; up DPAD_RIGHT; wait 1500");
		assertEquals("it waits while the player is 20 units off", 1, golem.state);
		// Body x before the second walk, so a smaller x later shows it moved toward the player.
		float golemX = golem.body.getPosition().x;
		level.play("down DPAD_RIGHT; wait 1000; up DPAD_RIGHT; wait 2000");
		assertTrue("within 8 units it gives chase", golem.state >= 2 && golem.body.getPosition().x < golemX);
		// Read from GameScene.instance.score rather than scoreBeforeDeaths, because the death
		// penalty belongs in the expected value.
		int score = GameScene.instance.score;
		// Another 600 ms of walking brings the player into contact.
		level.play("down DPAD_RIGHT; wait 600; up DPAD_RIGHT");
		assertEquals("touching it kills the player at once", 0, GameScene.healthBar.count);
		assertTrue(PlayerSprite.instance.state == PlayerState.DYING || PlayerSprite.instance.state == PlayerState.DIED);
		// With a score of 0 beforehand, that is 0 + 50 - 200 = -150.
		assertEquals("the golem breaks too (+50, less the death's 200)", score + 50 - 200, GameScene.instance.score);
		// The golem's death sound must have played exactly once.
		assertTrue(SoundManager.crystalGolemDead.toString().endsWith("played 1"));
	}
}
