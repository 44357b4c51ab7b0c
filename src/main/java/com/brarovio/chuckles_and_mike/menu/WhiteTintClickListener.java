/*
 * Two callbacks for SplashScreen: a(...) passes SplashScreen.logoModifier to logoSprite.a, and
 * b(...) calls owner.a with a new a(1f, 1f, 1f).
 */
package com.brarovio.chuckles_and_mike.menu;

import org.andengine.c.c_2;
import org.andengine.c.c.a.a;
import org.andengine.g.g.e;
import org.andengine.g.g.g;

class WhiteTintClickListener implements g<c_2>{
	final SplashScreen owner;
	WhiteTintClickListener(SplashScreen owner) {
		this.owner = owner;
	}

	@Override
	public void a(e pModifier, c_2 pItem) {
		SplashScreen.logoSprite.a(SplashScreen.logoModifier);
	}

	@Override
	public void b(e pModifier,
			c_2 pItem) {
		owner.a(new a(1f, 1f, 1f));
	}
}
