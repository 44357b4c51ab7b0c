/*
 * Checks level 18's Wanderer: it flies at speed 2, reverses after its leg, hurts the player on
 * contact and dies to two rockets for 100 points. The player is moved with placePlayer rather than
 * by walking, and private state is read by field name.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.Wanderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 18 places a flying saw bot with 2 hit points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FlySawBotTest {
	@Test
	public void theSawBotGoesBackAndForthHurtsOnTouchAndDiesAfterTwoRockets() {
		LevelPlay level = new LevelPlay(18);
		Wanderer bot = level.actors(Wanderer.class).get(0);
		// The sign of vx records the starting direction, so the reversal can be compared with it.
		float vx = bot.body.getLinearVelocity().x;
		assertEquals("it flies at its speed", 2, Math.abs(vx), 0.01);
		// At speed 2, five seconds cover the 10-unit leg named in the message, so the velocity
		// should now be -vx.
		level.driver.idle(5000);
		assertEquals("its 10-unit leg is over: it turns back", -vx, bot.body.getLinearVelocity().x, 0.01);
		float x = bot.body.getPosition().x * 32, y = bot.body.getPosition().y * 32;
		// 90 to the left of the bot at its current height.
		level.placePlayer(x - 90, y);
		// At most 1 s of polling, ending at the first lost bar.
		for (int i = 0; i < 20 && level.health() == 3; i++)
			level.driver.idle(50);
		assertEquals("touching it costs a bar", 2, level.health());
		int score = level.score();
		for (int shot = 0; shot < 2; shot++) {
			// x is read fresh for each shot because the bot keeps flying, while y stays at the
			// height read before contact.
			level.placePlayer(bot.body.getPosition().x * 32 - 250, y);
			level.driver.run("key DPAD_RIGHT");
			// Placed again after the turn, so the shot leaves from 250 to the bot's left.
			level.placePlayer(bot.body.getPosition().x * 32 - 250, y);
			level.driver.run("key X");
			level.driver.idle(400);
		}
		// Two rockets bring hitsLeft to 0.
		assertEquals("two rockets on its body", 0, number(bot, "hitsLeft"));
		assertTrue("it bursts for 100 points", !bot.sprite.z() && !bot.body.isActive() && level.score() == score + 100);
		level.driver.idle(800);
		// sprite4 is read by name; 800 ms after the burst it must report false from z().
		assertFalse("the burst is over", ((org.andengine.c.a_2) LevelPlay.field(bot, "sprite4")).z());
	}
}
