package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stage 3 sprite for ChaserEnemy2. Each b() call runs the superclass first, then passes the same
 * elapsed seconds to owner.update().
 */
class ChaserVariantSprite extends org.andengine.c.e.a_2
{
    final ChaserEnemy2 owner;

    ChaserVariantSprite(ChaserEnemy2 owner, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {			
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
