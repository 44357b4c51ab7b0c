/*
 * Plays level 92 against a ram actor. Placed 16 units away, the player stays unseen; a rocket
 * wakes the ram, and its charge at speed -8 kills the player. It ends in state 5 against the left
 * wall. Waits poll in small steps with a cap, so a missed event fails the assertion rather than
 * hanging.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.ChuckBrain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 92 places a battering ram (ariete). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RamTest {
	@Test
	public void theRamUnseenAt16UnitsWakesToARocketChargesKillsAndHoldsAtTheWall() {
		LevelPlay level = new LevelPlay(92);
		ChuckBrain ram = level.actors(ChuckBrain.class).get(0);
		float x = ram.body.getPosition().x * 32;
		// 16 × 32 = 512 pixels to the left of the ram, at the floor height of 178.
		level.placePlayer(x - 16 * 32, 178);
		level.driver.idle(300);
		assertEquals("its sight reaches 15 units: 16 units away it stays idle", 0, number(ram, "state"));
		level.driver.run("key X");
		for (int i = 0; i < 20 && number(ram, "state") == 0; i++)
			level.driver.idle(50);
		assertTrue("a rocket on its box wakes it", number(ram, "state") > 0);
		for (int i = 0; i < 80 && level.health() > 0; i++)
			level.driver.idle(50);
		assertEquals("the charge reached the player and killed him", 0, level.health());
		assertEquals("it charges left at its speed", -8, ram.body.getLinearVelocity().x, 0.5);
		String sounds = level.driver.audio();
		assertTrue(sounds, sounds.contains("mAriete_Walk.mp3"));

		// Polls for up to 10 s for state 5.
		for (int i = 0; i < 100 && number(ram, "state") != 5; i++)
			level.driver.idle(100);
		assertTrue("a side sensor met the left wall: it holds there", number(ram, "state") == 5 && ram.body.getPosition().x < 6);
	}
}
