/*
 * Checks on level 53, where the player has spriteType 2, that holding C lifts the body far above
 * its starting height in state FLYING. Adding DPAD_RIGHT must switch to FLYSIDE, and releasing
 * both must drop the body back to the same floor height.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FlightTest {
	@Test
	public void withArmourTwoHoldingJumpFliesHigherThanAJumpUntilLetGo() {
		LevelPlay level = new LevelPlay(53);
		assertEquals(2, PlayerSprite.instance.spriteType);
		// body2 is the Box2D body whose position and velocity every check reads.
		Body body = PlayerSprite.instance.body2;
		// The starting height serves as the floor for both the 10-unit climb check and the landing
		// check.
		float floor = body.getPosition().y;
		level.play("down C; wait 2000");
		assertEquals(PlayerState.FLYING, PlayerSprite.instance.state);
		assertTrue("far above a jump's top: " + body.getPosition(), body.getPosition().y > floor + 10);
		// After two seconds of flight, the fly sound's text must mention "played".
		assertTrue(SoundManager.fly.toString(), SoundManager.fly.toString().contains("played"));
		level.play("down DPAD_RIGHT; wait 300");
		assertEquals("flying sideways", PlayerState.FLYSIDE, PlayerSprite.instance.state);
		// Releasing the direction and C together, then waiting 700 ms, must leave the body falling
		// with flying cleared.
		level.play("up DPAD_RIGHT; up C; wait 700");
		assertTrue("falls once let go", body.getLinearVelocity().y < 0 && !PlayerSprite.instance.flying);
		// Four seconds are allowed for the fall to end back on the floor, matched within 0.02.
		level.driver.idle(4000);
		assertEquals(floor, body.getPosition().y, 0.02f);
	}
}
