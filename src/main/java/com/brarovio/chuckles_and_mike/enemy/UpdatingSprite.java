package com.brarovio.chuckles_and_mike.enemy;


/**
 * Forwards each onManagedUpdate to the owning PatrolEnemy's update() right after the superclass
 * step, so the enemy's state machine advances on every frame the sprite updates.
 */
class UpdatingSprite extends org.andengine.c.e.a_2{
	final PatrolEnemy owner;
	
	UpdatingSprite(final PatrolEnemy o, final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.c pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager){
			super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
			owner = o;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		super.onManagedUpdate(pSecondsElapsed);
		
		owner.update(pSecondsElapsed);
	}
}
