/*
 * Title button that sets the shared main menu to Credits and hands the title and credits layers
 * each a 0.25f j built from that layer's E() and F().
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.IndexedButton;

class CreditsButton extends IndexedButton {

	final MainMenuScene menu;

	CreditsButton(MainMenuScene menu, float x, float y, org.andengine.opengl.c.c.c region, byte index) {
		super(x, y, region, index);
		this.menu = menu;
	}

	@Override
	public void onFire() {
		// The state is set to Credits at once, so a repeated fire does nothing.
		if (menu.currentState == MenuState.Title) {
			// movement modifiers
			menu.currentState = MenuState.Credits;
			menu.titleLayer.a(new org.andengine.c.a.j(0.25f, menu.titleLayer.E(),
					menu.titleLayer.F(), -MainMenuScene.screenWidth, 0));
			menu.creditsLayer.a(new org.andengine.c.a.j(0.25f, menu.creditsLayer.E(),
					menu.creditsLayer.F(), 0, 0));
		}
	}

}
