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
		float fractionResult;
		
	    // Any fixture not tagged "p" returns 0, which ends the whole cast. A "p" fixture clips the
	    // ray and sets ATTACK.
	    if (fixture.getUserData() != null){
	    	
	    	 if (fixture.getUserData().equals("p")){
	    		 fractionResult = fraction;
	    		 owner.state = owner.ATTACK;
	    		 
	    	 } else {
	    			fractionResult = 0;
	    	  }
	     } else {
			fractionResult = 0;
		}
	 
   return fractionResult;
	   

}
}
