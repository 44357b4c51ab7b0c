/*
 * Title button that moves the shared main menu into LevelSelector and hands 0.25f j objects to the
 * title layer, the level selector layer and the grid's first page.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.IndexedButton;

class LevelSelectButton extends IndexedButton {

	final MainMenuScene menu;

	LevelSelectButton(MainMenuScene menu, float x, float y, org.andengine.opengl.c.c.c region, byte index) {
		super(x, y, region, index);
		this.menu = menu;
	}

	@Override
	public void onFire() {
		if (menu.currentState == MenuState.Title) {
			// movement modifiers
			menu.currentState = MenuState.LevelSelector;
			menu.titleLayer.a(new org.andengine.c.a.j(0.25f, menu.titleLayer.E(),
					menu.titleLayer.F(), -MainMenuScene.screenWidth, 0));
			menu.levelSelectorLayer.a(new org.andengine.c.a.j(0.25f,
					menu.levelSelectorLayer.E(), menu.levelSelectorLayer.F(), 0, 0));
			// Only page 0 gets a j; goToTitle and goToCredits call c(2*screenWidth, 0) on the
			// other pages.
			menu.levelList.pages.get(0).a(
					new org.andengine.c.a.j(0.25f, menu.levelList.pages.get(0).E(), menu.levelList.pages
							.get(0).F(), 0, 0));
		}
	}

}
