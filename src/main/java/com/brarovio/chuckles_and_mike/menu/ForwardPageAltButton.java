/*
 * Pressing it plays the nextPrev sound and gives the page at index currentPage - 1 a new j(0.25f,
 * E(), F(), -tileWidth, 0). The page at index currentPage gets one ending in 0, 0, and then
 * currentPage increments; on page 1, indices 0 and 1 move and currentPage becomes 2.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.a.j;
import org.andengine.opengl.c.c.b;

class ForwardPageAltButton extends PressableButton{
	final LevelGridScene gridScene;
	
	ForwardPageAltButton(LevelGridScene owner, float pX, float pY, b pTextureRegion){
		super(pX, pY, pTextureRegion);
		this.gridScene = owner;
	}

	@Override
	public void onPressed() {
		SoundManager.playSound(SoundManager.nextPrev, 1.0f, 1.0f);
		((TilePage)gridScene.pages.get(gridScene.currentPage-1)).a(
			new j(0.25f, 
					 ((TilePage)gridScene.pages.get(gridScene.currentPage-1)).E(),
					 ((TilePage)gridScene.pages.get(gridScene.currentPage-1)).F(),
					 -LevelGridScene.tileWidth, 0)
		);
		((TilePage)gridScene.pages.get(gridScene.currentPage)).a(
			new j(0.25f, 
					 ((TilePage)gridScene.pages.get(gridScene.currentPage)).E(),
					 ((TilePage)gridScene.pages.get(gridScene.currentPage)).F(),
					 0, 0)
		);
		// Needs a page at index currentPage; LevelGridScene adds forward buttons only to pages
		// that another page follows.
		gridScene.currentPage++;
	}
	
}
