/*
 * Ties a sprite to a Walker2: each call to b runs the base class step first, then passes the same
 * elapsed seconds to the owner's update, so the owner advances once per call.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;


class TimedSpriteLarge extends org.andengine.c.e.a_2 
{
	final Walker2 owner;
	
	
	TimedSpriteLarge(final Walker2 owner, 
					 final float pX, 
					 final float pY, 
					 final float pWidth, 
					 final float pHeight,	
					 final org.andengine.opengl.c.c.c pTiledTextureRegion, 
					 final org.andengine.opengl.d.e pTiledSpriteVertexBufferObject) 
	{
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	
		this.owner = owner;
	}


	@Override
	protected void b(final float secondsElapsed) 
	{
		super.b(secondsElapsed);
		
		this.owner.update(secondsElapsed);
	}

}
