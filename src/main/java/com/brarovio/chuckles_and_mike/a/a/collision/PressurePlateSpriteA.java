/*
 * Subclass of a_2 that PressurePlate builds when the level theme is 3; each call to b runs the
 * superclass b first, then PressurePlate.update with the same delta, which drives the plate's
 * timer and Gate.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class PressurePlateSpriteA extends a_2 
{
				final PressurePlate pressurePlate;
				
	PressurePlateSpriteA(PressurePlate pressurePlate, float p_pX, float p_pY, float p_pWidth, float p_pHeight, org.andengine.opengl.c.c.c p_pTextureRegion, org.andengine.opengl.d.e p_pVertexBufferObjectManager) 
	{
		super(p_pX, p_pY, p_pWidth, p_pHeight, p_pTextureRegion, p_pVertexBufferObjectManager);
		
		this.pressurePlate = pressurePlate;
	}
	
	@Override
	protected void b(float delta) 
	{
		super.b(delta);
		
		pressurePlate.update(delta);
	}
}
