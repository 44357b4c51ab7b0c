/*
 * Switch sprite whose b override runs the superclass step and then calls SwitchTrigger2.update
 * with the same pSecondsElapsed, which drives the switch's timer and gate state.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class SwitchTriggerSprite extends a_2 {
	final SwitchTrigger2 owner;
	
	SwitchTriggerSprite(SwitchTrigger2 owner, float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, spriteVertexBufferObject);
		this.owner = owner;
	}
	
	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		
		owner.update(pSecondsElapsed);
	}
}
