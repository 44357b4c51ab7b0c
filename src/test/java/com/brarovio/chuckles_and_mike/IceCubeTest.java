/*
 * Checks level 97's JumpingEnemy. Its jumpState stays 0 until a rocket hits it and is 1
 * afterwards. It is harmless while resting, does not hop before four seconds, and is fatal while
 * coming down. The player is moved with placePlayer, with the cube's body position as the
 * reference point.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.enemy.JumpingEnemy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 97 places an ice cube. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class IceCubeTest {
	@Test
	public void aRocketWakesTheIceCubeWhichHopsEvery4SecondsAndKillsOnlyWhenComingDown() {
		LevelPlay level = new LevelPlay(97);
		JumpingEnemy cube = level.actors(JumpingEnemy.class).get(0);
		// x is scaled by 32 for placePlayer, but y stays in body units because it is only compared
		// with later body heights.
		float x = cube.body.getPosition().x * 32, y = cube.body.getPosition().y;
		// 300 to its left at the ground height of 178.
		level.placePlayer(x - 300, 178);
		level.driver.idle(300);
		assertEquals("it lies dormant", 0, number(cube, "jumpState"));
		level.driver.run("key X");
		level.driver.idle(300);
		assertEquals("a rocket wakes it", 1, number(cube, "jumpState"));
		// 80 to its left is close enough to touch it, yet health must stay at 3.
		level.placePlayer(x - 80, 178);
		level.driver.idle(500);
		assertEquals("touching it at rest does no harm", 3, level.health());
		// Counting the earlier 300 and 500 ms waits, about 3.8 s have passed since the rocket,
		// short of four, so the height must still be within 0.1 of the start.
		level.driver.idle(3000);
		assertEquals("no hop before 4 s", y, cube.body.getPosition().y, 0.1);
		// Polls up to 1 s for a downward velocity below -0.5, which marks the descent of the first
		// hop.
		for (int i = 0; i < 20 && cube.body.getLinearVelocity().y > -0.5f; i++)
			level.driver.idle(50);
		// It must be more than 2 units above its resting height while falling.
		assertTrue("it hopped and is coming down", cube.body.getPosition().y > y + 2);
		// Placing the player at the cube's own x puts him under its descent.
		level.placePlayer(x, 178);
		for (int i = 0; i < 20 && level.health() > 0; i++)
			level.driver.idle(50);
		assertTrue("coming down on the player kills him", level.health() == 0 && (PlayerSprite.instance.state == PlayerState.DYING || PlayerSprite.instance.state == PlayerState.DIED));
	}
}
