package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressButton;

class ReplayButton extends PressButton {

	ReplayButton(LevelCompleteScene scene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c region) {
		super(x, y, width, height, region);

		this.scene = scene;
	}

	/**
	 * The action that fires when the button is pressed.
	 */
	@Override
	public void onFire() {
		// Both flags false sends the enter handler to its last branch: stopMusic, setupStory and
		// showMainMenu.
		scene.restartRequested = false;
		scene.nextLevelRequested = false;
		scene.onShow();
	}

	//the scene that had created this button
	LevelCompleteScene scene;
}
