/*
 * Plays level 49 and checks three kinds of platform in turn by placing the player above each one.
 * These are a moving cargo that carries the player, a fixed ledge, and a timed fake floor that
 * drops out after a delay and later returns. Heights are checked within 3, written as a surface
 * value plus 50.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlatformsTest {
	@Test
	public void theCargoCarriesThePlayerTheLedgeHoldsAndTheFakeFloorGivesWay() {
		LevelPlay level = new LevelPlay(49);
		MovingPlatform cargo = level.actors(MovingPlatform.class).get(0);
		level.placePlayer(cargo.sprite.E(), 400);
		level.play("wait 500");
		// Both positions are taken after the player has settled, so the later difference measures
		// only the ride on the cargo; it is compared within 6.
		float playerX = PlayerSprite.instance.sprite.E(), cargoX = cargo.sprite.E();
		level.play("wait 1000");
		assertEquals("the player rides on the cargo", 340 + 50, PlayerSprite.instance.sprite.F(), 3);
		assertTrue("which moves", Math.abs(cargo.sprite.E() - cargoX) > 50);
		assertEquals("and carries the player along", cargo.sprite.E() - cargoX, PlayerSprite.instance.sprite.E() - playerX, 6);

		level.placePlayer(1700, 720);
		level.play("wait 700");
		assertEquals("the colisiones2 ledge holds the player", 640 + 50, PlayerSprite.instance.sprite.F(), 3);

		TimedPlatform floor = level.actors(TimedPlatform.class).get(0);
		level.placePlayer(floor.sprite.E() + 60, 320);
		level.play("wait 1800");
		assertEquals("the player stands on the fake floor", 252 + 50, PlayerSprite.instance.sprite.F(), 3);
		level.play("wait 2000");
		// 1800 + 2000 ms after placement, the floor is paused with its body inactive. After 2500
		// ms more, it is active again.
		assertTrue("after its delay it gives way", floor.paused && !floor.body.isActive());
		assertEquals("dropping the player to the floor", 128 + 50, PlayerSprite.instance.sprite.F(), 3);
		level.play("wait 2500");
		assertTrue("and it comes back", floor.body.isActive() && floor.sprite.z());
		assertFalse(floor.paused);
	}
}
