/*
 * Checks level 76 in three parts that run in a fixed order, since health is not reset between
 * them. Touching the flying cube leaves 2 bars. The rocket cannon wakes within 20 units and its
 * homing missile leaves 1. The laser cannon's bolt takes the last bar after its delay. Cannon
 * distances are set in tile units of 32 pixels, and the states read through LevelPlay.number are 4
 * for idle and 5 for charging or aiming.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.actors.SlidingBlock;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.a.a.collision.Turret;
import com.brarovio.chuckles_and_mike.enemy.PatrolBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 76 (world 3) places a cube guardian, a rocket cannon and a laser cannon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CannonsAndCubeTest {
	@Test
	public void theCubePatrolsAndHurtsTheCannonsFireWhenThePlayerComesWithin20Units() {
		LevelPlay level = new LevelPlay(76);
		PatrolBody cube = level.actors(PatrolBody.class).get(0);
		Turret rocketCannon = level.actors(Turret.class).get(0);
		Spawner laserCannon = level.actors(Spawner.class).get(0);
		assertEquals("world 3 sprites", "PatrolSprite4 TurretSprite SpawnerSpriteA", cube.sprite.getClass().getSimpleName() + " "
			+ rocketCannon.sprite.getClass().getSimpleName() + " " + laserCannon.sprite.getClass().getSimpleName());

		// For 3 s the cube's height is sampled every 100 ms; a range over 5 units shows it moves
		// up and down and does not stand still.
		float low = cube.body.getPosition().y, high = low;
		for (int i = 0; i < 30; i++) {
			level.driver.idle(100);
			low = Math.min(low, cube.body.getPosition().y);
			high = Math.max(high, cube.body.getPosition().y);
		}
		assertTrue("the cube flies up and down its 4 tiles: " + low + ".." + high, high - low > 5);
		// The player is put right on the cube's sprite so contact is immediate.
		level.placePlayer(cube.sprite.E(), cube.sprite.F());
		level.driver.idle(100);
		assertEquals("touching the cube costs a bar", 2, level.health());
		level.recover();

		// Converted to pixels, so 21 * 32 is 672 pixels, just past the 20-unit range, and 19 * 32
		// is just inside it.
		float x = rocketCannon.body.getPosition().x * 32;
		level.placePlayer(x - 21 * 32, 178);
		level.driver.idle(1100);
		assertEquals("21 units away the rocket cannon stays idle", 4, number(rocketCannon, "state"));
		level.placePlayer(x - 19 * 32, 178);
		level.driver.idle(1100);
		assertEquals("19 units away it charges", 5, number(rocketCannon, "state"));
		// At 13 units the player is also within the 14 units at which shots are heard, which the
		// sound check below depends on.
		level.placePlayer(x - 13 * 32, 178);
		level.driver.idle(2500);
		assertEquals("a homing missile hit the player", 1, level.health());
		String sounds = level.driver.audio();
		assertTrue("shots within 14 units are heard " + sounds, sounds.contains("mRocketCannon_Shoot.mp3") && sounds.contains("mExplosion2.mp3"));
		level.recover();

		x = laserCannon.body.getPosition().x * 32;
		// The laser cannon is approached from the right; standing at its own x puts the player
		// under it.
		level.placePlayer(x + 21 * 32, 178);
		level.driver.idle(1100);
		assertEquals("21 units away the laser cannon stays idle", 4, number(laserCannon, "state"));
		level.placePlayer(x, 178);
		level.driver.idle(1100);
		assertEquals("under it, it aims", 5, number(laserCannon, "state"));
		// The first bolt is taken from the cannon's private spawned array by reflection, so its
		// state can be read before it falls.
		SlidingBlock bolt = (SlidingBlock) ((com.badlogic.gdx.utils.Array<?>) LevelPlay.field(laserCannon, "spawned")).get(0);
		level.driver.idle(2500);
		// 1100 + 2500 ms is 3.6 s, still short of the 4 s delay, so the bolt must not have left
		// state 1.
		assertEquals("no bolt before the 4 s delay", 1, bolt.state);
		// Waits in 50 ms steps until the bolt lands and health drops from 1.
		while (level.health() == 1)
			level.driver.idle(50);
		assertEquals("the bolt falling on the player takes his last bar", 0, level.health());
		sounds = level.driver.audio();
		assertTrue(sounds, sounds.contains("mLaserCannon_Shoot.mp3"));
	}
}
