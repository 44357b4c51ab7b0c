/*
 * Title button whose fire ends the whole Java process with exit status 0 through System.exit.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.IndexedButton;

class ExitButton extends IndexedButton {

	final MainMenuScene menu;

	ExitButton(MainMenuScene menu, float x, float y, org.andengine.opengl.c.c.c region, byte index) {
		super(x, y, region, index);
		this.menu = menu;
	}

	@Override
	public void onFire() {
		System.exit(0);
	}

}
