package com.brarovio.chuckles_and_mike.menu;

import org.andengine.c.a_2;

class IntroMoveLayer extends a_2 {

	final MainMenuScene menu;
	/**
	 * This flag makes the slide from screenHeight to 0 start only on the first update. Without it,
	 * every frame would queue the slide again.
	 */
	boolean introPlayed = false;

	IntroMoveLayer(MainMenuScene menu, float x, float y) {
		super(x, y);
		this.menu = menu;
	}

	@Override
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		// on the first update, slide the layer down into view once
		if (!introPlayed) {
			introPlayed = true;
			a(new org.andengine.c.a.j(0.25f, 0, MainMenuScene.screenHeight, 0, 0));
		}
	}

}
