/*
 * Back arrow on the credits layer; a press calls goToTitle on the main menu, but only while it is
 * in the Credits state.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;

class CreditsBackArrow extends PressableButton {

	final MainMenuScene menu;

	CreditsBackArrow(MainMenuScene mainMenuScene, float x, float y, org.andengine.opengl.c.c.b textureRegion) {
		super(x, y, textureRegion);
		menu = mainMenuScene;
	}

	@Override
	public void onPressed() {
		if (menu.currentState == MenuState.Credits) {
			menu.goToTitle();
		}
	}
}
