/*
 * Animated sprite that Bumper uses for theme 3; it keeps a back-reference to its bumper and adds
 * nothing to the base update.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;


class BumperSpriteAlt extends org.andengine.c.e.a_2 {
    final Bumper bumper;

    BumperSpriteAlt(Bumper bumper,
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
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
    }
}
