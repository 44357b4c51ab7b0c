/*
 * Used by Mine for every theme other than 3. Each call of b runs the superclass b first and then
 * mine.updateState, so the mine's states advance once per call.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.c.e.a_2;

class MineSpriteAlt extends a_2 {
	final Mine mine;

	MineSpriteAlt(Mine pMine, float pX, float pY, float width, float height,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e deviceSpecificIndexBufferObject) {
		super(pX, pY, width, height, pTextureRegion,
				deviceSpecificIndexBufferObject);
		this.mine = pMine;
	}

	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		mine.updateState();
	}
}
