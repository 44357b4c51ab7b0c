/*
 * Title button that builds a GameScene from the level stored under the "levels.reached." key, or
 * the level after it, and hands it to the scene manager.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.IndexedButton;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

class LevelReachedButton extends IndexedButton {

	final MainMenuScene menu;

	LevelReachedButton(MainMenuScene menu, float x, float y, org.andengine.opengl.c.c.c region,
			byte index) {
		super(x, y, region, index);
		this.menu = menu;
	}

	@Override
	public void onFire() {
		// A stored value of 104 loads level 104 itself; any other value n loads n+1, so a stored 7
		// loads level 8.
		if (ChucklesAndMike.getInt2("levels.reached.") == 104) {
			SceneManager.getInstance().switchGameScene(
					new GameScene(LevelTable.findLevel(ChucklesAndMike.getInt2("levels.reached."))));
		} else {
			SceneManager
					.getInstance()
					.switchGameScene(
							new GameScene(LevelTable.findLevel(
									ChucklesAndMike.getInt2("levels.reached.") + 1)));
		}
	}

}
