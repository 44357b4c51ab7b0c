/*
 * Modifier that ToggleButton queues to shrink from releaseScale back to scale; its a method clears
 * held and, when a release inside set triggered, calls onReleased once and clears triggered.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.c_2;

class ToggleOffModifier extends org.andengine.c.a.m {
	
	final ToggleButton owner;
	
	ToggleOffModifier(ToggleButton button, float pDuration, float pFromFactor, float pToFactor) {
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
			owner.onReleased();
			owner.triggered = false;
		}
	}
}
