/*
 * Crusher's sprite for every theme other than 3. Each b(pSecondsElapsed) call runs the base class
 * update first and then Crusher.updateState, so the crusher's logic advances once per sprite
 * update.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class CrusherSpriteB extends a_2 {
    final Crusher owner;

    CrusherSpriteB(Crusher owner, float px, float py, float width, float height,
                   c mAnimationTextureRegion, e mAnimationTextureBuffer) {
        super(px, py, width, height, mAnimationTextureRegion, mAnimationTextureBuffer);
        this.owner = owner;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.updateState();
    }
}
