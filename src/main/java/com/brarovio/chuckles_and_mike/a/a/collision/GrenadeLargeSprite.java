/*
 * Sprite that Grenade picks on theme 3 levels. After super.b it calls owner.updateGrenade,
 * dropping the elapsed seconds because that method takes none.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

/**
 * Simple container for the sprite to be attached to a Grenade.
 */
class GrenadeLargeSprite extends a_2 {

    final Grenade owner;

    GrenadeLargeSprite(Grenade owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbo) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
        this.owner = owner;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.updateGrenade();
    }
}
