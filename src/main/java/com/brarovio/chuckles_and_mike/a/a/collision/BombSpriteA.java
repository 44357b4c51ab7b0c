/*
 * Subclass of a_2 that Bomb builds when the level theme is 3; each call to b runs the superclass b
 * first, then the owning Bomb's updateTrigger, which applies pending hits, explosions and resets.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class BombSpriteA extends a_2 
{
				final Bomb owner;
				
	BombSpriteA(Bomb owner, float p_pX, float p_pY, float p_pWidth, float p_pHeight, org.andengine.opengl.c.c.c p_pTextureRegion, org.andengine.opengl.d.e p_pVertexBufferObjectManager) {
		super(p_pX, p_pY, p_pWidth, p_pHeight, p_pTextureRegion, p_pVertexBufferObjectManager);

		this.owner = owner;
	}
	
	@Override
	protected void b(float delta) 
	{
		super.b(delta);
		
		owner.updateTrigger();
	} 
}
