/*
 * Ties a sprite to its PlayerSprite owner: b forwards its elapsed seconds to owner.update, and a
 * calls c(true) on the owner's sprite when one exists.
 */
package com.brarovio.chuckles_and_mike.actors;

import org.andengine.opengl.c.c.c;

class ActorSpriteC extends org.andengine.c.e.a_2
{
	final PlayerSprite owner;
	
	ActorSpriteC(PlayerSprite c,float pX, float pY, float pWidth, float pHeight,
			c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
		
		owner = c;
	}
	
	@Override
	public void a(){
		if(owner.sprite!=null)
		{
			((org.andengine.c.e.a_2) owner.sprite).c(true);
		}
	}
	
	@Override
	protected void b(float pSecondsElapsed)
	{
		// The superclass b runs first, so the owner updates after it.
		super.b(pSecondsElapsed);
		owner.update(pSecondsElapsed);
	}
}
