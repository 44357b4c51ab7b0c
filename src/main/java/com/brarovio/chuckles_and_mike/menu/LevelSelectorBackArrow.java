/*
 * Back arrow on the level selector layer; a press calls goToTitle on the main menu only while it
 * is in the LevelSelector state.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;

class LevelSelectorBackArrow extends PressableButton {

	final MainMenuScene menu;

	LevelSelectorBackArrow(MainMenuScene mainMenuScene, float x, float y,
			org.andengine.opengl.c.c.b textureRegion) {
		super(x, y, textureRegion);
		menu = mainMenuScene;
	}

	@Override
	public void onPressed() {
		if (menu.currentState == MenuState.LevelSelector) {
			menu.goToTitle();
		}
	}

}
