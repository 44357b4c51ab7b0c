/*
 * Pausable scene base whose resume calls onResume only while the inherited suspended flag is set.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.PausableScene;

public abstract class MenuBaseScene extends PausableScene {

	public MenuBaseScene(float backgroundBrightness) {
		super(backgroundBrightness);
	}

	@Override
	public void resume() {
		if (suspended)
			onResume();
	}
}
