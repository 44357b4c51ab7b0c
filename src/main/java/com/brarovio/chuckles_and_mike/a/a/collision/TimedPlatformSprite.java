/*
 * Sprite that holds a TimedPlatform and, whenever b runs, calls super.b and then hands the same
 * elapsed seconds to owner.update.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

/**
 * Simple container for the sprite to be attached to a TimedPlatform.
 */
class TimedPlatformSprite extends a_2 {

    final TimedPlatform owner;

    TimedPlatformSprite(TimedPlatform owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbo) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
        this.owner = owner;
    }


    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.update(pSecondsElapsed);
    }
}
