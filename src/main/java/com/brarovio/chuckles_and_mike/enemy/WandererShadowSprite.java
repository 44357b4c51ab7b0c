/*
 * Second sprite type holding a Wanderer; like the body sprite, its b forwards the elapsed seconds
 * to the wanderer's update.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class WandererShadowSprite extends a_2 {
    final Wanderer wanderer;

    WandererShadowSprite(Wanderer wanderer, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
        this.wanderer = wanderer;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        // super.b runs first, then update, which receives the elapsed seconds unchanged.
        super.b(pSecondsElapsed);
        this.wanderer.update(pSecondsElapsed);
    }
}
