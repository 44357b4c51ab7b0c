/*
 * Plays level 39 against its one EnemyController2, watching its state, its bullets list of Mine
 * objects and positions in pixels (world units times 32). It waits for the miner to turn and lay a
 * mine, lets the mine fall below 160 px, and puts the player beside it. It then kills the miner
 * with three rockets fired from 200 px away. Each wait is a bounded loop of 50 ms idles, so a
 * stalled actor fails an assert instead of hanging the test.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.enemy.EnemyController2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 39 places a miner (3 hit points) on a raised block. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MinerTest {
	@Test
	public void theMinerWalksToThePlayerLaysAMineAtTheBlockEdgeAndDiesAfterThreeRockets() {
		LevelPlay level = new LevelPlay(39);
		EnemyController2 miner = level.actors(EnemyController2.class).get(0);
		assertTrue("it set off towards the player", miner.velocityX < 0);
		for (int i = 0; i < 60 && miner.state < 4; i++)
			level.driver.idle(50);
		// By state 4 it must have turned, with x below 2176 + 64 = 2240 px.
		assertTrue("its foot left the block's edge: it turns", miner.state >= 4 && miner.body.getPosition().x * 32 < 2176 + 64);
		Mine mine = null;
		// A mine in state 1 is the one laid; up to 30 polls give it 1.5 s to appear.
		for (int i = 0; i < 30 && mine == null; i++) {
			level.driver.idle(50);
			for (Object each : miner.bullets)
				if (((Mine) each).state == 1)
					mine = (Mine) each;
		}
		assertTrue("it laid a mine", mine != null);
		for (int i = 0; i < 60 && mine.body.getPosition().y * 32 > 160; i++)
			level.driver.idle(50);
		assertTrue("and laid an armed mine that fell to the floor", mine.state == 1 && mine.body.getPosition().y * 32 < 160 && miner.velocityX > 0);
		level.placePlayer(mine.body.getPosition().x * 32 - 30, 178);
		// Up to 1 s for the mine to leave state 1; health must then read 2 and the explosion sound
		// appear in the report.
		for (int i = 0; i < 20 && mine.state == 1; i++)
			level.driver.idle(50);
		assertEquals("the mine hurts the player", 2, level.health());
		String sounds = level.driver.audio();
		assertTrue(sounds, sounds.contains("mExplosion2.mp3"));

		// Waiting out hitState first keeps the blinking player from affecting the shots.
		level.recover();
		int score = level.score();
		for (int shot = 0; shot < 3; shot++) {
			float x = miner.body.getPosition().x * 32;
			// Left of 2368 px the player stands 200 px to the miner's right and faces left;
			// otherwise 200 px to its left, facing right. The key then fires with X.
			level.placePlayer(x < 2368 ? x + 200 : x - 200, 306);
			level.driver.idle(100);
			level.driver.run(x < 2368 ? "key DPAD_LEFT" : "key DPAD_RIGHT");
			level.driver.run("key X");
			level.driver.idle(400);
		}
		// The score taken before the shots, plus 200.
		assertEquals("three rockets kill it for 200 points", score + 200, level.score());
		level.driver.idle(800);
		assertTrue("its burst is over and it is gone", miner.state == 11 && !miner.sprite.z() && !miner.body.isActive());
	}
}
