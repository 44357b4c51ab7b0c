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
		//resume the game
		scene.restartRequested = false;
		// These are the same flags ResumeButton sets, so the enter handler takes its keep-playing
		// branch.
		scene.nextLevelRequested = false;
		scene.resumeRequested = true;
		scene.onShow();
	}

	//the scene that had created this button
	PauseScene scene;
}
