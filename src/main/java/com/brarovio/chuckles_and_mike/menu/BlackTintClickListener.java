/*
 * Two callbacks for SplashScreen: a(...) passes SplashScreen.audioModifier to audioSprite.a, and
 * b(...) calls owner.a with a new a(0f, 0f, 0f).
 */
package com.brarovio.chuckles_and_mike.menu;

import org.andengine.c.c_2;
import org.andengine.c.c.a.a;
import org.andengine.g.g.e;
import org.andengine.g.g.g;

class BlackTintClickListener implements g<c_2>{
	final SplashScreen owner;
	BlackTintClickListener(SplashScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(e pModifier,
			c_2 pItem) {
		SplashScreen.audioSprite.a(SplashScreen.audioModifier);
	}

	@Override
	public void b(e pModifier,
			c_2 pItem) {
		owner.a(new a(0f, 0f, 0f));
	}

}
