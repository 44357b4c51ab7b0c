package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

class GroundRayCallback implements RayCastCallback {
	
	final EnemyController owner;
	
	GroundRayCallback (EnemyController owner) {
		this.owner = owner;
	}
	
	@Override
    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
	    // Every fixture clips the ray, so each later report is nearer and the last one decides. A
	    // "p" fixture sets ATTACK; anything else hides the player and keeps IDLE.
	    if (fixture.getUserData() != null && fixture.getUserData().equals("p")){
	    	 owner.state = owner.ATTACK;
	     } else {
	    	 owner.state = owner.IDLE;
	     }
	 
   return fraction;
	   

}
}
