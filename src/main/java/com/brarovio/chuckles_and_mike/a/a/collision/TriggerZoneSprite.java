/*
 * Subclass of a_2 whose b step first runs the superclass step, then passes the same elapsed
 * seconds to its TriggerZone's update, which drives the zone's timer and its writes to the Gate.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;


class TriggerZoneSprite extends org.andengine.c.e.a_2 {

    final TriggerZone owner;
    
	TriggerZoneSprite(final TriggerZone owner, final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);                     
            
            this.owner = owner;
	}
	
	@Override
	protected void b(final float pSecondsElapsed) {
		super.b(pSecondsElapsed);	
		
        owner.update(pSecondsElapsed);
	}
}
