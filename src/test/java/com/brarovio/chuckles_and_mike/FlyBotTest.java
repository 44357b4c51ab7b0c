/*
 * Drives level 31's Chaser by moving the player with placePlayer instead of walking. Placing the
 * player beside it must start a chase (state 0), and contact must cost one health bar and set
 * state 2. Two rockets fired from 250 to its left must then empty hitsLeft and add 100 to the
 * score. Members are read by name through LevelPlay.number and LevelPlay.field.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.Chaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 31 places a flying bot with 2 hit points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FlyBotTest {
	@Test
	public void theFlyBotPatrolsChasesThePlayerItSensesHurtsOnTouchAndDiesAfterTwoRockets() {
		LevelPlay level = new LevelPlay(31);
		Chaser bot = level.actors(Chaser.class).get(0);
		// The patrol speed is 2 in either direction, hence the absolute value.
		assertEquals("it patrols at its speed", 2, Math.abs(bot.body.getLinearVelocity().x), 0.01);
		// Body positions are multiplied by 32 to give the coordinates placePlayer takes.
		float x = bot.body.getPosition().x * 32, y = bot.body.getPosition().y * 32;
		// 100 to the bot's left at its height, close enough for its sensor to react within a 50 ms
		// step.
		level.placePlayer(x - 100, y);
		level.driver.idle(50);
		assertEquals("its sensor felt the player: it chases", 0, number(bot, "state"));
		// Polls for at most 20 × 50 ms = 1 s and stops as soon as health leaves 3, so the next
		// check sees the first hit only.
		for (int i = 0; i < 20 && level.health() == 3; i++)
			level.driver.idle(50);
		assertEquals("touching the player costs a bar", 2, level.health());
		assertEquals("and it pauses", 2, number(bot, "state"));
		int score = level.score();
		// Re-read after the chase, because the bot has moved since the first reading.
		x = bot.body.getPosition().x * 32;
		y = bot.body.getPosition().y * 32;
		for (int shot = 0; shot < 2; shot++) {
			// The player is placed and turned right with a key step that idles 100 ms. He is then
			// placed again, so the rocket starts exactly 250 to the bot's left whatever the turn
			// did.
			level.placePlayer(x - 250, y);
			level.driver.run("key DPAD_RIGHT");
			level.placePlayer(x - 250, y);
			level.driver.run("key X");
			// 400 ms per shot lets each rocket reach the bot before the next is fired.
			level.driver.idle(400);
		}
		assertEquals("two rockets on its body", 0, number(bot, "hitsLeft"));
		// After the second hit, z() must be false, the body inactive, and exactly 100 added.
		assertTrue("it bursts for 100 points", !bot.sprite.z() && !bot.body.isActive() && level.score() == score + 100);
		level.driver.idle(800);
		// sprite3 is read by name; 800 ms later its z() must also be false.
		assertFalse("the burst is over", ((org.andengine.c.a_2) LevelPlay.field(bot, "sprite3")).z());
	}
}
