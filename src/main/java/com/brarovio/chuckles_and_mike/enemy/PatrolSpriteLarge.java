/*
 * Sprite for PatrolEnemy4 on theme 3. After the superclass b runs, it calls the enemy's
 * updateState, and its a() forces the enemy into stateRecover.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.opengl.c.c.c;

class PatrolSpriteLarge extends org.andengine.c.e.a_2 {
	final PatrolEnemy4 patrol;
	
	PatrolSpriteLarge(PatrolEnemy4 patrolSprite, float pX, float pY, float pWidth, float pHeight, c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		patrol=patrolSprite;
	}
	
	@Override
	protected void b(float pSecondsElapsed){
		super.b(pSecondsElapsed);
		patrol.updateState(pSecondsElapsed);
	}
	
	@Override
	public void a(){
		patrol.state=patrol.stateRecover;
	}
	
}
