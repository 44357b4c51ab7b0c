package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;

class ResumeButton extends PressableButton {

	ResumeButton(PauseScene scene, float x, float y,
			org.andengine.opengl.c.c.b region) {
		super(x, y, region);

		this.scene = scene;
	}

	/**
	* Defines what will happen when a PressableButton is pressed.
	*/
	@Override
	public void onPressed() {
		//resume the game
		scene.restartRequested = false;
		scene.nextLevelRequested = false;
		scene.resumeRequested = true;
		// Only resumeRequested is set, so once the panel finishes rising the enter handler lets
		// play continue.
		scene.onShow();
	}

	//the scene that had created this button
	PauseScene scene;
}
