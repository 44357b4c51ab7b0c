package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

class SightCallback2 implements RayCastCallback{
	final SeekerEnemy enemy;
	
	SightCallback2(SeekerEnemy seekerEnemy) {
		enemy=seekerEnemy;
	}

	/**
	 * Returning fraction clips the ray at every hit, so each later report is nearer and the last
	 * one decides.
	 */
	@Override
	public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
		//a ray reaching the player starts the dive, anything nearer hides him
		// Fixture user data "p" marks the player. Anything else, tagged or not, blocks sight.
		if(fixture.getUserData()!=null && fixture.getUserData().equals("p")){
			enemy.state=enemy.statePrepare;
		}
		else{
			enemy.state=enemy.stateAlert;
		}
		return fraction;
	}
}
