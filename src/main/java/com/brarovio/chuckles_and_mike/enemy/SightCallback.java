/*
 * Box2D ray-cast callback. A fixture tagged "p" switches the owner to ATTACK and returns the
 * fraction, clipping the ray at that point. Any other fixture, tagged or not, returns 0, which
 * ends the cast.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

class SightCallback implements RayCastCallback {

	final ShooterEnemy owner;
	
	
	SightCallback(ShooterEnemy owner) {
		this.owner = owner;
	}
	
	@Override
	public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal,
			float fraction) {

		if (fixture.getUserData() != null) {
        	if (fixture.getUserData().equals("p")) {
				owner.state = owner.ATTACK;
			} else {
				fraction = 0.0f;
			}
		} else {
			fraction = 0.0f;
		}	
	    return fraction;
	}

}
