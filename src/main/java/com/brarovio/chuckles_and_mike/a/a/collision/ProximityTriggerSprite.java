/*
 * Token sprite whose b override runs the superclass step first and then passes the same
 * pSecondsElapsed to ProximityTrigger.update, so the trigger's logic advances only through this
 * sprite.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class ProximityTriggerSprite extends a_2 {
	
	final ProximityTrigger owner;
	
	ProximityTriggerSprite(ProximityTrigger owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, spriteVertexBufferObject);
		this.owner = owner;
	}
	
	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		
		owner.update(pSecondsElapsed);
	}
}
