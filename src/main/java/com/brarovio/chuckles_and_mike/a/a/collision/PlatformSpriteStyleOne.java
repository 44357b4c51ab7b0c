/*
 * Sprite for a theme-3 platform with nonzero velocityX: after the superclass b step, it passes the
 * elapsed seconds to owner.updateMovement, so the platform moves in step with this sprite's
 * updates.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class PlatformSpriteStyleOne extends a_2 {

	final MovingPlatform owner;

	PlatformSpriteStyleOne(MovingPlatform aThis, float x, float y, float spriteX, float spriteY,
			org.andengine.opengl.c.c.c fontTexture, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, spriteX, spriteY, fontTexture,
                vertexBufferObjectManager);
		owner = aThis;
	}

    @Override
    protected void b(float pSecondsElapsed) {
        // Update base class
        super.b(pSecondsElapsed);


        owner.updateMovement(pSecondsElapsed);
    }
}
