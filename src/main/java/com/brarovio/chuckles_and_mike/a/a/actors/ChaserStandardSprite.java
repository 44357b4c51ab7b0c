/*
 * Sprite that drives a ChaserEnemy2: whenever b runs, it calls the base b and then advances the
 * owner's update by the same elapsed seconds, so the enemy only runs while this sprite is updated.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;


class ChaserStandardSprite extends org.andengine.c.e.a_2
{
    final ChaserEnemy2 owner;

    ChaserStandardSprite(ChaserEnemy2 owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {			
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		this.owner=owner;
	}
    
    @Override
    protected void b(float pSecondsElapsed) 
	{
		super.b(pSecondsElapsed);
		
		 owner.update(pSecondsElapsed); // performs mob update   
	}
}
