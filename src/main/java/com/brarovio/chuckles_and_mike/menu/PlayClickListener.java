/*
 * Two callbacks for SplashScreen: a(...) asks SceneManager to switch to the main menu, and b(...)
 * does nothing.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.managers.SceneManager;

import org.andengine.c.c_2;
import org.andengine.g.g.e;
import org.andengine.g.g.g;

class PlayClickListener implements g<c_2>{
	final SplashScreen owner;
	
	PlayClickListener(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void a(e pModifier,
			c_2 pItem) {
		SceneManager.getInstance().showMainMenu();
	}

	@Override
	public void b(e pModifier,
			c_2 pItem) {}
}
