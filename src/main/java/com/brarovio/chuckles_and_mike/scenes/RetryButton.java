package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressButton;

class RetryButton extends PressButton {

	RetryButton(PauseScene scene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c region) {
		super(x, y, width, height, region);

		this.scene = scene;
	}

	/**
	 * The action that fires when the button is pressed.
	 */
	@Override
	public void onFire() {
		// With all three flags false, the enter handler falls to its last branch: setupStory,
		// stopMusic and showMainMenu.
		scene.restartRequested = false;
		scene.nextLevelRequested = false;
		scene.resumeRequested = false;
		scene.onShow();
	}

	//the scene that had created this button
	PauseScene scene;
}
