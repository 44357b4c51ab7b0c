/*
 * A sprite subclass holding its Chaser: each b call runs the superclass b and then Chaser.update
 * with the same seconds value.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class ChaserBodySprite extends a_2
{
    final Chaser owner;
    
    ChaserBodySprite(final Chaser owner, final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    protected void b(final float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        // This value becomes update's dt, which advances the pause clock toward 2.5.
        this.owner.update(pSecondsElapsed);
    }
}
