/*
 * Scale modifier that PulseButton queues to shrink from releasedScale back to pressedScale; its a
 * method defers to the superclass, then clears the owner's expanding and releasing flags.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.c_2;

class HideModifier extends org.andengine.c.a.m {
	final PulseButton owner;
	
	HideModifier(PulseButton button, float pDuration, float pFromFactor, float pToFactor) {
		super(pDuration, pFromFactor, pToFactor);
		owner = button;
	}	

	@Override
	protected void a(final Object pItem) {
		this.a(((c_2) pItem));
	}
	
	protected void a(final c_2 pSplineScaleModifierListener) {
		super.a(pSplineScaleModifierListener);
		owner.expanding = false;
		if(owner.releasing) {
			owner.releasing = false;
		}
	}
}
