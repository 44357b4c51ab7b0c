package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Drives its SlidingBlock: every b() call runs the superclass first, then owner.update(), once per
 * sprite update.
 */
class SlidingBlockSprite extends org.andengine.c.e.a_2
{
    final SlidingBlock owner;

    SlidingBlockSprite(SlidingBlock owner, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {			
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
