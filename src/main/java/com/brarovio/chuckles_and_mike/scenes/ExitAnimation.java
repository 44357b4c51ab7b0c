/*
 * Per-frame handler that lowers panel.F() by 3000 per second, clamped at 0, then sets the scene's
 * open flag to false.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

/**
 * Exit Animation
 *
 */
class ExitAnimation implements org.andengine.b.b.c {
	final OptionsScene owner;

	ExitAnimation(OptionsScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(float secondsElapsed) {
		if(owner.panel.F() > 0.0f) {
			// Example: F() at 40 with 0.02 s elapsed gives max(-20, 0) = 0, and the next call
			// takes the else branch.
			owner.panel.c(Math.max(owner.panel.F() - 3000.0f * secondsElapsed, 0.0f));
		}
		else {
			owner.open = false;
			ResourceManager.getInstance().camera.b(this);
		}
	}

	@Override
	public void b_() {
		//nothing
	}
}
