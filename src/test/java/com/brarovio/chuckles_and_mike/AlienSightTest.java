/*
 * Checks on level 38 that a wall blocks the alien's sight. A box body is added to the physics
 * world of the first EnemyController, the player is put beyond it, and the alien must still be in
 * state 0 after a 300 ms wait.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.enemy.EnemyController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AlienSightTest {
	@Test
	public void theAlienDoesNotSeeThePlayerBehindAWall() {
		LevelPlay level = new LevelPlay(38);
		EnemyController alien = level.actors(EnemyController.class).get(0);
		Vector2 eye = alien.body.getPosition();
		BodyDef wall = new BodyDef();
		wall.position.set(eye.x - 5, eye.y);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.5f, 3);
		alien.body.getWorld().createBody(wall).createFixture(shape, 0);
		// Body positions are in world units and placePlayer takes pixels, so multiplying by 32
		// puts the player 8 units left of the eye, 3 units past the wall centred at 5.
		level.placePlayer((eye.x - 8) * 32, eye.y * 32);
		level.play("wait 300");
		assertEquals("idle while the wall hides the player", 0, alien.state);
	}
}
