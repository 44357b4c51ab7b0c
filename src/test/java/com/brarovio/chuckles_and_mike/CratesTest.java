/*
 * Checks level 45's single crate, which is randomly a wood Bomb or a metal Grenade. A 4 s walk
 * pushes it over 10 units, and a saw hit leaves it one hit down, in frame 1. The second hit bursts
 * it and plays the exploding sound. The two kinds keep their count in different fields, fuse for
 * metal and remainingHits for wood, so every check branches on which list is filled.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CratesTest {
	@Test
	public void theRandomCrateIsPushedAndBurstsOnItsSecondHit() {
		LevelPlay level = new LevelPlay(45);
		List<Bomb> wood = level.actors(Bomb.class);
		List<Grenade> metal = level.actors(Grenade.class);
		assertEquals("one crate, wood or metal at random", 1, wood.size() + metal.size());
		// Exactly one list has an element, so an empty wood list means the crate is metal.
		Actor crate = wood.isEmpty() ? metal.get(0) : wood.get(0);
		float x = crate.body.getPosition().x;
		level.play("down DPAD_RIGHT; wait 4000; up DPAD_RIGHT");
		assertTrue("the player pushed it", crate.body.getPosition().x > x + 10);
		assertEquals("a launched saw hit it once", 1, wood.isEmpty() ? metal.get(0).fuse : wood.get(0).remainingHits);
		assertEquals(1, ((org.andengine.c.e.f) crate.sprite).s());
		// The player is moved 100 pixels to the left of the crate, away from it, before the burst.
		level.placePlayer(crate.sprite.E() - 100, 178);
		// The second hit is given by setting the crate's own flag, hit on metal and triggered on
		// wood; the 1500 ms wait lets it burst.
		if (wood.isEmpty())
			metal.get(0).hit = true;
		else
			wood.get(0).triggered = true;
		level.play("wait 1500");
		assertFalse("the second hit burst it", crate.body.isActive() || crate.sprite.z());
		assertTrue(SoundManager.boxExploding.toString().endsWith("played 1"));
	}
}
