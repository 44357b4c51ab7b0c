/*
 * Animated sprite for Bumper that keeps a back-reference to its bumper; its per-update hook adds
 * nothing to the base behaviour.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;


class BumperSprite extends org.andengine.c.e.a_2 {
    final Bumper bumper;

    BumperSprite(Bumper bumper,
            float pX, float pY,
            float pWidth, float pHeight,
            org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pAnimatedSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion,
                pAnimatedSpriteVertexBufferObject);
        this.bumper = bumper;
    }

    /**
     * This only forwards to the base class, so the bumper field is never read here.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
    }
}
