/*
 * Subclass of a_2 holding a SwitchTrigger; each call to b runs the superclass b first and then
 * passes the same delta to that SwitchTrigger's update, so the trigger advances in step with it.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class PlateSpriteB extends a_2
{
				final SwitchTrigger switchTrigger;
				
	PlateSpriteB(SwitchTrigger switchTrigger, float p_pX, float p_pY, float p_pWidth, float p_pHeight, org.andengine.opengl.c.c.c p_pTextureRegion, org.andengine.opengl.d.e p_pVertexBufferObjectManager)
	{
		super(p_pX, p_pY, p_pWidth, p_pHeight, p_pTextureRegion, p_pVertexBufferObjectManager);
		
		this.switchTrigger = switchTrigger;
	}
	
	@Override
	protected void b(float delta) 
	{
		super.b(delta);
		
		switchTrigger.update(delta);
	} 
}
