/*
 * Default-theme body sprite for Patroller. Whenever b(float) is called, it runs the base b first
 * and then forwards the elapsed seconds to its owner's updateState.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.c.e.a_2;

class PatrollerSprite extends a_2 {
    final Patroller owner;

    PatrollerSprite(Patroller patroller, float x, float y, float width, float height,
                           org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height, textureRegion, vertexBufferObjectManager);
        this.owner = patroller;
    }


    @Override
    protected void b(final float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        this.owner.updateState(pSecondsElapsed);
    }
}
