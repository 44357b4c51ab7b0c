/*
 * Same forwarding as the theme 3 variant, used by AmbushTrap for every other theme. b runs the
 * superclass step, then the trap's update with the same elapsed seconds, and a() clears the trap's
 * segments list.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;


class AmbushSpriteDefault extends org.andengine.c.e.a_2 {

    final AmbushTrap owner;
    
	AmbushSpriteDefault(final AmbushTrap owner, final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);                     
            
            this.owner = owner;
    }

	@Override
	protected void b(final float pSecondsElapsed) {
            super.b(pSecondsElapsed);
            owner.update(pSecondsElapsed);
	}
	
	@Override
	public void a() {
		owner.segments.clear();
	}
}
