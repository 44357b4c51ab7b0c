package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressButton;

class QuitButton extends PressButton {

	QuitButton(PauseScene scene, float x, float y, float width, float height,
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
		// restartRequested is checked first by the enter handler, so this press ends in stopMusic
		// and restartLevel.
		scene.nextLevelRequested = false;
		scene.resumeRequested = false;
		scene.onShow();
	}

	//the scene that had created this button
	PauseScene scene;
}
