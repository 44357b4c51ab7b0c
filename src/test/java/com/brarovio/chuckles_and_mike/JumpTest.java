/*
 * Checks on level 4 that holding C jumps from the ground and that pressing C again in the air
 * gives no new lift. The body must come back to its starting height in state NONE, and the
 * on-screen jump button must jump too.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class JumpTest {
	@Test
	public void cAndTheJumpButtonJumpFromTheGroundOnlyAndThePlayerLandsAgain() {
		LevelPlay level = new LevelPlay(4);
		Body body = PlayerSprite.instance.body2;
		float floor = body.getPosition().y;
		// 150 ms after pressing C, the body must be over 1 unit up and still rising.
		level.play("down C; wait 150");
		assertEquals(PlayerState.JUMP, PlayerSprite.instance.state);
		assertTrue("rising: " + body.getLinearVelocity(), body.getPosition().y > floor + 1 && body.getLinearVelocity().y > 0);
		float rising = body.getLinearVelocity().y;
		// Each up and down step idles 50 ms, so the second press comes about 100 ms into the jump.
		level.play("up C; down C");
		// Without a new impulse, the upward velocity must have dropped below the earlier reading.
		assertTrue("no second jump in the air", body.getLinearVelocity().y < rising);
		level.play("up C; wait 2000");
		// After two seconds the body must be back within 0.02 of the floor.
		assertEquals("landed", floor, body.getPosition().y, 0.02f);
		assertEquals(PlayerState.NONE, PlayerSprite.instance.state);
		// The jump button stands at (1203, 72) in the HUD, (1203, 648) on the screen.
		level.play("tap 1203 648; wait 100");
		assertTrue("the button jumps too", body.getPosition().y > floor + 1 && body.getLinearVelocity().y > 0);
		// Two more seconds to come down again.
		level.driver.idle(2000);
		assertEquals(floor, body.getPosition().y, 0.02f);
	}
}
