/*
 * Per-frame handler that raises panel.F() by 3000 per second until it reaches half the screen
 * height plus half of panel.I(). Once there, it marks the options scene open, passes itself to
 * camera.b and clears the scene.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SceneManager;

/**
 * Enter Animation
 *
 */
class EnterAnimation implements org.andengine.b.b.c {
	final OptionsScene owner;

	EnterAnimation(OptionsScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(float secondsElapsed) {
		float panelWidth = owner.panel.I();
		// Example: screenHeight 800 and I() 600 give a target of 700. F() at 650 with 0.02 s
		// elapsed becomes min(710, 700) = 700, and the finish branch runs on the next call.
		if(owner.panel.F() < ResourceManager.getInstance().screenHeight/2.0f + panelWidth/2.0f) {
			owner.panel.c(Math.min(owner.panel.F() + 3000.0f * secondsElapsed, ResourceManager.getInstance().screenHeight/2.0f + panelWidth/2.0f));
		}
		else {
			owner.open = true;
			// This is the same object as OptionsScene.enterHandler, so the instance given to
			// camera.a in onShow is the one passed here.
			ResourceManager.getInstance().camera.b(this);
			SceneManager.getInstance().clearScene();
		}
	}

	@Override
	public void b_() {
		//nothing
	}
}
