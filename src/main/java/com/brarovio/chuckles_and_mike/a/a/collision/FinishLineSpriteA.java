/*
 * Sprite for the theme-3 finish line: each b call runs the superclass step first and then
 * owner.advanceState, so the line's states advance as often as this sprite updates.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class FinishLineSpriteA extends a_2 {

	final FinishLine owner;

	FinishLineSpriteA(FinishLine aThis, float x, float y, float spr1, float spr2,
			org.andengine.opengl.c.c.c fontTexture, org.andengine.opengl.d.e TextureOptions) {
		super(x, y, spr1, spr2, fontTexture,
                TextureOptions);
		owner = aThis;
	}

    @Override
    protected void b(float pSecondsElapsed) {
        // Update base class
        super.b(pSecondsElapsed);

        // Advance the finish line animation
        owner.advanceState();
    }
}
