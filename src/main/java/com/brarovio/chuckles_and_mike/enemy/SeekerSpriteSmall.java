/*
 * Sprite for SeekerEnemy on every theme but 3. After the superclass b runs, it calls the seeker's
 * updateState, so the enemy logic advances once per such call.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.opengl.c.c.c;

class SeekerSpriteSmall extends org.andengine.c.e.a_2 {
	final SeekerEnemy seeker;
	
	SeekerSpriteSmall(SeekerEnemy seekerEnemy, float pX, float pY, float pWidth, float pHeight, c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		seeker=seekerEnemy;
	}
	
	@Override
	protected void b(float pSecondsElapsed){
		super.b(pSecondsElapsed);
		//call this enemy objects update function
		seeker.updateState(pSecondsElapsed);
	}
}
