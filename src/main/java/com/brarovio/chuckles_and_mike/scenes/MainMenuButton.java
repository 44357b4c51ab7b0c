package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressButton;

class MainMenuButton extends PressButton {

	MainMenuButton(LevelCompleteScene scene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c region) {
		super(x, y, width, height, region);

		this.scene = scene;
	}

	/**
	 * The action that fires when the button is pressed.
	 */
	@Override
	public void onFire() {
		// This leads to nextLevel only when LevelTable.isAvailable holds for the level. Otherwise
		// the main menu branch runs.
		scene.restartRequested = false;
		scene.nextLevelRequested = true;
		scene.onShow();
	}

	//the scene that had created this button
	LevelCompleteScene scene;
}
