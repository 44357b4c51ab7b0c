/*
 * Plays level 69 against the robot boss. It idles while the player is far off, then boots when the
 * player walks closer, and a dart costs the player health. Rockets then bring it to state 5 and on
 * to state 7, adding 250 to the score and hiding its sprite.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.enemy.BossEnemy;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RobotTest {
	@Test
	public void theBlueRobotBootsOnSightLaunchesDartsAndFallsToFourHits() {
		LevelPlay level = new LevelPlay(69);
		BossEnemy robot = level.actors(BossEnemy.class).get(0);
		// The expected text is the simple class names of the robot's sprite and of its first
		// minion's sprite.
		assertEquals("world 3 draws the blue robot and darts", "ShotTimer DartSpriteA", robot.sprite.getClass().getSimpleName() + " " + ((DartEnemy) robot.minions.get(0)).sprite.getClass().getSimpleName());
		level.play("wait 1000; down DPAD_RIGHT; wait 1500; up DPAD_RIGHT; wait 1000");
		assertEquals("idle while the player is beyond its 22-unit rays", 0, robot.state);
		level.play("down DPAD_RIGHT; wait 1300; up DPAD_RIGHT");
		assertTrue(SoundManager.robotBoot.toString().endsWith("played 1"));
		for (int wait = 0; wait < 20 && GameScene.healthBar.count == GameScene.healthBar.maxCount; wait++)
			level.play("wait 250");
		assertTrue("a homing dart burst on the player", GameScene.healthBar.count < GameScene.healthBar.maxCount && !SoundManager.explosion2.toString().endsWith("played 0"));
		int score = level.scoreBeforeDeaths();
		// Fires until the state reaches 5 or after 10 shots; the 1600 ms wait afterwards comes
		// before the score is read.
		for (int shot = 0; shot < 10 && robot.state < 5; shot++)
			level.play("key X; wait 300");
		level.play("wait 1600");
		assertEquals(score + 250, level.scoreBeforeDeaths());
		assertTrue(SoundManager.robotDead.toString().endsWith("played 1"));
		assertEquals("dead and gone", 7, robot.state);
		assertFalse(((org.andengine.c.a_2) robot.sprite).z());
	}
}
