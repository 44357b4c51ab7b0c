/*
 * When its a(c_2) override runs, it calls the superclass and then sets tile.activated, which stops
 * LevelTile from queueing another ActivateTileModifier while the press lasts.
 */
package com.brarovio.chuckles_and_mike.menu;

import org.andengine.c.c_2;
import org.andengine.c.a.m;

class ActivateTileModifier extends m {
	final LevelTile tile;
	
	ActivateTileModifier(LevelTile tile, final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale);
		this.tile = tile;
	}

	@Override
	protected void a(c_2 pTarget) {
		super.a(pTarget);
		tile.activated = true;
	}
}
