/*
 * Sprite holding a Wanderer whose b override forwards its elapsed seconds to that wanderer's
 * update after the base step.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class WandererBodySprite extends a_2 {
    final Wanderer wanderer;

    WandererBodySprite(Wanderer wanderer, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
        this.wanderer = wanderer;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        // The wanderer is only updated when this b is called.
        super.b(pSecondsElapsed);
        this.wanderer.update(pSecondsElapsed);
    }
}
