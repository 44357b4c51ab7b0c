/*
 * Counts calls to a(float); once frameCounter exceeds 2, on the third call, it passes
 * SplashScreen.camModifier to camSprite.a and passes itself to owner.self.b.
 */
package com.brarovio.chuckles_and_mike.menu;

import org.andengine.b.b.c;

class DelayedSceneSwitcher implements c{

	final SplashScreen owner;
	int frameCounter;
	
	DelayedSceneSwitcher(SplashScreen owner){
		this.owner = owner;
		this.frameCounter = 0;
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		frameCounter++;
		if(frameCounter > 2){
			SplashScreen.camSprite.a(SplashScreen.camModifier);
			owner.self.b(this);
		}
		
	}

	@Override
	public void b_() {}
}
