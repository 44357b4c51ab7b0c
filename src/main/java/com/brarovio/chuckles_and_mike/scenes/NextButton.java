package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressButton;

class NextButton extends PressButton {

	NextButton(PauseScene scene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c region) {
		super(x, y, width, height, region);

		this.scene = scene;
	}

	/**
	 * The action that fires when the button is pressed.
	 */
	@Override
	public void onFire() {
		//go on to the next level
		scene.restartRequested = false;
		// The enter handler's next-level branch needs nextLevelRequested and
		// LevelTable.isAvailable.
		scene.nextLevelRequested = true;
		scene.resumeRequested = true;
		scene.onShow();
	}

	//the scene that had created this button
	PauseScene scene;
}
