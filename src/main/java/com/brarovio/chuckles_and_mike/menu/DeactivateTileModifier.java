/*
 * Ends a tile's activated state: after the superclass a(c_2) runs, it clears tile.activated. When
 * a touch release has set pendingSound, it also stops the music and switches to a new GameScene
 * for LevelTable.findLevel(tile.levelNumber).
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

import org.andengine.c.c_2;
import org.andengine.c.a.m;

class DeactivateTileModifier extends m {
				
	final LevelTile tile;
				
	DeactivateTileModifier(LevelTile tile, final float pDuration, final float pFromScale, final float pToScale) {
	super(pDuration, pFromScale, pToScale);
	this.tile = tile;
	}

	@Override
	protected void a(c_2 pTarget) {
		super.a(pTarget);
		tile.activated = false;
		if(tile.pendingSound){
			SoundManager.stopMusic();
			SceneManager.getInstance()
			.switchGameScene(new GameScene(LevelTable.findLevel(tile.levelNumber)));
			
			// Cleared after the switch, so each release starts the level only once.
			tile.pendingSound = false;
		}
	}
}
