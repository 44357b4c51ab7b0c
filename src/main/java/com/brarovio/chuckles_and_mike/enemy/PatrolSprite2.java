/*
 * Sprite for type 2 patrollers in theme-3 levels. Its b(float) first runs the superclass step and
 * then advances the PatrolBody through updatePatrol with the same elapsed seconds.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class PatrolSprite2 extends a_2 {

	final PatrolBody patrol;
	
	PatrolSprite2(PatrolBody patrolBody, float XX, float j, float Width, float Height, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {

		super(XX, j, Width, Height, textureRegion, vertexBufferObjectManager);

		this.patrol = patrolBody;

	}

	/**
	 * Calls c(true) on the patrol's inherited sprite field.
	 */
	@Override 
	public void a(){
		((a_2)patrol.sprite).c(true);
	}
	@Override
	protected void b(float secondsElapsedSinceLastFrame) {

		super.b(secondsElapsedSinceLastFrame);  

		patrol.updatePatrol(secondsElapsedSinceLastFrame);
		
	}

}
