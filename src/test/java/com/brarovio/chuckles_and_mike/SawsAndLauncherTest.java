/*
 * Plays level 87. The player is dropped onto the saw block and loses one bar, then is healed and
 * set beside the saw launcher. At 29 units away the launcher only tracks the player; at 21 units
 * away it fires its four saws, and one of them must hit the player.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.brarovio.chuckles_and_mike.a.a.actors.BouncingBall;
import com.brarovio.chuckles_and_mike.a.a.collision.AmbushTrap;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 87 (world 12) places a saw block and a saw launcher with 4 saws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SawsAndLauncherTest {
	@Test
	public void theSawsHurtWhoStepsOnThemTheLauncherTurnsToThePlayerAndFiresItsSawsWithin28Units() {
		LevelPlay level = new LevelPlay(87);
		SpawnedHazard saws = level.actors(SpawnedHazard.class).get(0);
		int frame = ((org.andengine.c.e.f) saws.sprite).s();
		assertTrue("world 12 saws spin through frames 23 to 32: " + frame, frame >= 23 && frame <= 32);
		// The body position ×32 gives pixels, and 90 more places the player above the block's
		// centre.
		level.placePlayer(saws.body.getPosition().x * 32, saws.body.getPosition().y * 32 + 90);
		for (int i = 0; i < 20 && level.health() == 3; i++)
			level.driver.idle(50);
		assertEquals("stepping on the saws costs a bar", 2, level.health());
		level.recover();

		AmbushTrap launcher = level.actors(AmbushTrap.class).get(0);
		Array<?> saws4 = (Array<?>) LevelPlay.field(launcher, "segments");
		float x = launcher.body.getPosition().x * 32;
		level.placePlayer(x + 29 * 32, 178);
		level.driver.idle(1100);
		assertEquals("29 units away it only tracks", 4, number(launcher, "state"));
		// An angle of 0 within 0.7 radians counts as facing the player, who stands to its right at
		// larger x.
		assertEquals("turned towards the player", 0, launcher.body.getAngle(), 0.7);
		level.placePlayer(x + 21 * 32, 178);
		level.driver.idle(3000);
		assertEquals("21 units away it fired its 4 saws and cools down", 6, number(launcher, "state"));
		// Every saw in the launcher's segments array must have left state 0.
		for (Object saw : saws4)
			assertTrue(((BouncingBall) saw).state != 0);
		String sounds = level.driver.audio();
		assertTrue(sounds, sounds.contains("mSawLauncher.mp3"));
		for (int i = 0; i < 100 && level.health() == 2; i++)
			level.driver.idle(50);
		assertEquals("a bouncing saw hit the player", 1, level.health());
	}
}
