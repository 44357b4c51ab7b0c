/*
 * Animated sprite for Gate whose per-update hook drives the gate's state machine on every managed
 * update.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;


class GateSprite extends org.andengine.c.e.a_2 {
    final Gate gate;

    GateSprite(Gate gate,
            float pX, float pY,
            float pWidth, float pHeight,
            org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pAnimatedSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion,
                pAnimatedSpriteVertexBufferObject);
        this.gate = gate;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // The base update runs first, so updateGate sees the sprite state as this update left it.
        super.onManagedUpdate(pSecondsElapsed);
        gate.updateGate();
    }
}
