/*
 * Drives level 4's on-screen joystick with raw touch events. Pushing the knob right moves the
 * player right even when the finger is slightly higher, and returning it to the centre stops him.
 * Pushing it left walks left, and lifting the finger stops him too.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class JoystickTest {
	@Test
	public void theKnobPushedToASideWalksThatWayEvenSlightlyUpAndTheCentreStops() {
		LevelPlay level = new LevelPlay(4);
		Body body = PlayerSprite.instance.body2;
		float startX = body.getPosition().x;
		// The control's base is centred at (170, 125) in the HUD, that is (170, 595) on the screen.
		level.driver.touch(MotionEvent.ACTION_DOWN, "170", "595");
		// 80 to the right of the base centre and 15 higher.
		level.driver.touch(MotionEvent.ACTION_MOVE, "250", "580");
		level.driver.idle(600);
		// After 600 ms the body must be more than 4 units on and moving faster than 10.
		assertTrue("walks right: " + body.getLinearVelocity(), body.getPosition().x > startX + 4 && body.getLinearVelocity().x > 10);
		level.driver.touch(MotionEvent.ACTION_MOVE, "170", "595");
		level.driver.idle(300);
		// Back at the centre, the horizontal velocity must fall to 0 within 0.01.
		assertEquals(0, body.getLinearVelocity().x, 0.01f);
		float stoppedAt = body.getPosition().x;
		// 80 to the left of the centre and 15 lower.
		level.driver.touch(MotionEvent.ACTION_MOVE, "90", "610");
		level.driver.idle(300);
		level.driver.touch(MotionEvent.ACTION_UP, "90", "610");
		// Checked before the final wait, so the left move happened while the knob was held.
		assertTrue("walks left", body.getPosition().x < stoppedAt - 1);
		level.driver.idle(300);
		assertEquals("a released knob stops the player", 0, body.getLinearVelocity().x, 0.01f);
	}
}
