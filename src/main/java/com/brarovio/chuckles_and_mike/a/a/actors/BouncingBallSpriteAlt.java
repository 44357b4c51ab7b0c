/*
 * Links a BouncingBall to its sprite for every theme other than 3. Each call of b runs the
 * superclass b first, then ball.updateState, so the ball advances once per call.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.c.e.a_2;

class BouncingBallSpriteAlt extends a_2 {
	final BouncingBall ball;

	BouncingBallSpriteAlt(BouncingBall pBall, float pX, float pY, float width,
			float height, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e deviceSpecificIndexBufferObject) {
		super(pX, pY, width, height, pTextureRegion, deviceSpecificIndexBufferObject);
		this.ball = pBall;
	}

	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		ball.updateState();
	}
}
