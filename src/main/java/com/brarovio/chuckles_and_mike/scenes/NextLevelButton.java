package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressButton;

class NextLevelButton extends PressButton {

	NextLevelButton(LevelCompleteScene scene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c region) {
		super(x, y, width, height, region);

		this.scene = scene;

	}

	/**
	 * The action that fires when the button is pressed.
	 */
	@Override
	public void onFire() {
		//restart the level
		scene.restartRequested = true;
		// restartRequested is checked first by the enter handler, which then stops music and calls
		// restartLevel.
		scene.nextLevelRequested = false;
		scene.onShow();
	}

	//the scene that had created this button
	LevelCompleteScene scene;
}
