/*
 * Subclass of a_2 whose constructor hands the position, both sizes, the texture and the last
 * argument to the superclass, then calls g with -45 × d (d = 2 gives -90). Its b override only
 * calls super and adds no behaviour.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

public class RotatingAnimatedSprite extends a_2 {

	public RotatingAnimatedSprite(float pX, float pY, float s1, float s2, int d, org.andengine.opengl.c.c.c ttr,
			org.andengine.opengl.d.e vboman) {
		super(pX, pY, s1, s2, ttr, vboman);

		g(-45*d);
		b(true);
		a(110, true);
		b(0);
	}

	@Override
    protected void b(float pSecondsElapsed) {
        // Update base class
        super.b(pSecondsElapsed);
    }
}
