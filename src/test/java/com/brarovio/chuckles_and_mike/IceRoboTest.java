/*
 * Walks the player through level 77 toward the ShooterEnemy and checks its states in order. It is
 * asleep (0) while 36 units off, then awake (1) and walking at -1.8 once the player is closer. It
 * hurts on contact, throws mines in state 2 after its windup, and gives 200 points for three
 * rockets. Health is compared with healthBar.maxCount, so the test does not depend on the bar's
 * size.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.enemy.ShooterEnemy;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 77 (blue): the ice robot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class IceRoboTest {
	@Test
	public void theIceRobotWakesWithin26UnitsWalksInThrowsMinesAndFallsToThreeRockets() {
		LevelPlay level = new LevelPlay(77);
		ShooterEnemy robot = level.actors(ShooterEnemy.class).get(0);
		assertEquals("ShooterEnemySpriteA", robot.sprite.getClass().getSimpleName());
		// 2.1 s without input keeps the player at the starting distance.
		level.play("wait 2100");
		assertEquals("asleep while the player is 36 units off", 0, robot.state);
		level.play("down DPAD_RIGHT; wait 900; up DPAD_RIGHT; wait 1100");
		assertEquals("awake", 1, robot.state);
		// -1.8 is the walking speed, negative because it walks toward the player on its left.
		assertEquals("walking at the player at its map's speed", -1.8f, robot.body.getLinearVelocity().x, 0.01f);
		level.play("down DPAD_RIGHT; wait 1200; up DPAD_RIGHT; wait 800");
		assertEquals("walking into it hurts the player", GameScene.healthBar.maxCount - 1, GameScene.healthBar.count);
		level.play("wait 2000");
		// A Mine whose state is not 0 counts as thrown.
		int thrown = 0;
		for (Object mine : robot.mines)
			if (((Mine) mine).state != 0) thrown++;
		assertTrue(thrown + " mines thrown after its 4 s windup", robot.state == 2 && thrown > 0);
		level.play("wait 1000");
		// Two bars below maximum now: one from the contact and one from a mine.
		assertEquals("a mine burst on the player", GameScene.healthBar.maxCount - 2, GameScene.healthBar.count);
		int score = level.scoreBeforeDeaths();
		// Three X presses, 400 ms apart, one per hit point.
		level.play("key X; wait 400; key X; wait 400; key X; wait 400");
		assertEquals("three rockets for its three hit points", score + 200, level.scoreBeforeDeaths());
	}
}
