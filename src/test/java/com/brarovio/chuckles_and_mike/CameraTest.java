/*
 * Checks on level 4 how ChaseCamera moves. After a walk right it stays centred on the player, and
 * a drag to the left shifts it more than 150 pixels ahead. Once the drag is let go it comes back,
 * and pinches hold camera.u() between 0.89 and 1.5.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CameraTest {
	@Test
	public void theCameraFollowsThePlayerLooksAheadWhileDraggedAndZoomsWithinItsBounds() {
		LevelPlay level = new LevelPlay(4);
		ChaseCamera camera = level.driver.game.camera;
		org.andengine.c.a_2 player = (org.andengine.c.a_2) PlayerSprite.instance.sprite;
		// 0.89 is both the starting value and the lower bound the last pinch must come back to.
		assertEquals(0.89f, camera.u(), 0.001f);
		level.play("down DPAD_RIGHT; wait 1500; up DPAD_RIGHT; wait 1000");
		assertTrue(player.E() > 900);
		assertEquals("centred on the player", player.E(), camera.k(), 2);
		// A touch goes down at x 900 and moves left in 20-pixel steps to 500: 21 events 20 ms
		// apart, a 400-pixel drag.
		for (int x = 900; x >= 500; x -= 20) {
			level.driver.touch(x == 900 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, "" + x, "300");
			level.driver.idle(20);
		}
		assertTrue("dragging left looks ahead to the right: " + camera.k(), camera.k() > player.E() + 150);
		level.driver.touch(MotionEvent.ACTION_UP, "500", "300");
		level.driver.idle(1000);
		assertEquals("back on the player once let go", player.E(), camera.k(), 2);
		// Each pinch is wide enough that the result rests on the bound, 1.5 or 0.89, and not on
		// the gesture's size.
		level.play("pinch 640 300 100 400; wait 2000");
		assertEquals("zoomed in up to 1.5", 1.5f, camera.u(), 0.001f);
		level.play("pinch 640 300 400 50; wait 2000");
		assertEquals("zoomed out down to 0.89", 0.89f, camera.u(), 0.001f);
	}
}
