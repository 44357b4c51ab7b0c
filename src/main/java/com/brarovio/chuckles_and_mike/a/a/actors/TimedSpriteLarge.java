package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that runs its owner's update with the same frame time, right after its own update.
 */
class TimedSpriteLarge extends org.andengine.c.e.a_2 
{
	final Walker2 owner;
	
	
	TimedSpriteLarge(final Walker2 owner, 
					 final float pX, 
					 final float pY, 
					 final float pWidth, 
					 final float pHeight,	
					 final ITiledTextureRegion pTiledTextureRegion, 
					 final VertexBufferObjectManager pTiledSpriteVertexBufferObject) 
	{
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	
		this.owner = owner;
	}


	@Override
	protected void b(final float secondsElapsed) 
	{
		super.b(secondsElapsed);
		
		// The owner must not be null; the owner's timing follows this sprite's updates.
		this.owner.update(secondsElapsed);
	}

}
