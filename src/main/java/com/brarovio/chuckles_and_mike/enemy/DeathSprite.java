/*
 * Hooks a sprite to a PatrolEnemy: the overridden a() sets the owner's state to dead, and each b()
 * call runs the superclass step and then the owner's update.
 */
package com.brarovio.chuckles_and_mike.enemy;


class DeathSprite extends org.andengine.c.e.a_2{
	final PatrolEnemy owner;
	
	DeathSprite(final PatrolEnemy o, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		owner = o;
	}

	@Override
	public void a(){
		owner.state = owner.STATE_DEAD;
	}
	
	@Override
	protected void b(float pSecondsElapsed){
		super.b(pSecondsElapsed);
		
		owner.update(pSecondsElapsed);
	}
}
