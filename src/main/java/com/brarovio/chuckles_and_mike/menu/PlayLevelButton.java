/*
 * Main menu toggle that, when released, asks the scene manager to show the OptionsScene singleton
 * with flags false, false, true; isToggled returns that scene's open field.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.ToggleButton;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.scenes.OptionsScene;

class PlayLevelButton extends ToggleButton {

	final MainMenuScene menu;

	PlayLevelButton(MainMenuScene mainMenuScene, float x, float y, org.andengine.opengl.c.c.c textureRegion,
			boolean enabled) {
		super(x, y, textureRegion, enabled);
		menu = mainMenuScene;
	}

	@Override
	public void onReleased() {
		SceneManager.getInstance().showScene(OptionsScene.getInstance(), false, false, true);
	}

	@Override
	public boolean isToggled() {
		return OptionsScene.getInstance().open;
	}

}
