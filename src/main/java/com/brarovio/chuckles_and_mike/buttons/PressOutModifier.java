/*
 * Modifier that PressableButton queues to shrink from releaseScale back to pressScale; its a
 * method clears held and, when a release inside set triggered, calls onPressed once and clears
 * triggered.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.c_2;

class PressOutModifier extends org.andengine.c.a.m {
	
	final PressableButton owner;
	
	PressOutModifier(PressableButton button, float pDuration, float pFromFactor, float pToFactor) {
		super(pDuration, pFromFactor, pToFactor);
		owner = button;
	}	

	@Override
	protected void a(final Object pItem) {
		this.a(((c_2) pItem));
	}
	
	protected void a(final c_2 pSplineScaleModifierListener) {
		super.a(pSplineScaleModifierListener);
		owner.held = false;
		if(owner.triggered) {
			owner.onPressed();
			owner.triggered = false;
		}
	}
}
