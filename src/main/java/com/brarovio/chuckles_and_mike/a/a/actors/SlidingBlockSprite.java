/*
 * Sprite that drives a SlidingBlock: whenever b runs, it calls the base b and then the owner's
 * update, so the block's state machine advances once per sprite update.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;


class SlidingBlockSprite extends org.andengine.c.e.a_2
{
    final SlidingBlock owner;

    SlidingBlockSprite(SlidingBlock owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {			
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		this.owner=owner;
	}
    
    @Override
    protected void b(float pSecondsElapsed) 
	{
		super.b(pSecondsElapsed);
		
		 owner.update(); // performs mob update  
	}
}
