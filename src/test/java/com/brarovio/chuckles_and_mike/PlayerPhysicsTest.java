/*
 * Loads level 4 and follows the player's body: the world type and gravity, a fall from y 600, and
 * coming to rest on the floor. It then checks walking right and left under the direction keys, and
 * stopping when a key is released. Placement is given in pixels while the body reports units,
 * hence 600 / 32f.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayerPhysicsTest {
	@Test
	public void thePlayersBodyFallsInTheLevelsWorldRestsOnTheFloorAndWalksOnInput() {
		LevelPlay level = new LevelPlay(4);
		Body body = PlayerSprite.instance.body2;
		assertTrue(GameScene.instance.world instanceof org.andengine.d.a.a.a);
		assertEquals(-39.2266f, body.getWorld().getGravity().y, 1e-4);
		level.placePlayer(400, 600);
		level.driver.idle(300);
		assertTrue("falling: " + body.getPosition(), body.getPosition().y < 600 / 32f && body.getLinearVelocity().y < 0);
		level.driver.idle(1500);
		// 5.57 units × 32 ≈ 178 pixels, the height that other tests pass to placePlayer to set the
		// player on the floor.
		assertEquals("it rests with its feet on the floor, whose top is at y 128", 5.57f, body.getPosition().y, 0.02f);
		assertEquals(0, body.getLinearVelocity().len(), 0.01f);
		assertEquals(400, ((org.andengine.c.a_2) PlayerSprite.instance.sprite).E(), 1);
		level.play("down DPAD_RIGHT; wait 500");
		assertTrue("walks right: " + body.getLinearVelocity(), body.getPosition().x > 14 && body.getLinearVelocity().x > 10);
		level.play("up DPAD_RIGHT; wait 500");
		float stoppedAt = body.getPosition().x;
		// The left walk is measured from the x reached after releasing right, so it must cover
		// more than 2 units on its own.
		level.play("down DPAD_LEFT; wait 300; up DPAD_LEFT; wait 500");
		assertTrue("walks back left", body.getPosition().x < stoppedAt - 2 && ((org.andengine.c.e.a_2) PlayerSprite.instance.sprite).m());
		assertEquals("and stops when the key is let go", 0, body.getLinearVelocity().x, 0.01f);
	}
}
