/*
 * Modifier that PulseButton queues to grow from pressedScale to releasedScale; its a method sets
 * the owner's expanding flag, which lets b start the charge stages.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.c_2;

class ShowModifier extends org.andengine.c.a.m {	
	final PulseButton owner;	
	ShowModifier(PulseButton button, float pDuration, float pFromFactor, float pToFactor) {
		super(pDuration, pFromFactor, pToFactor);
		owner = button;
	}
	
	@Override
	protected void a(final Object pItem) {
		this.a(((c_2) pItem));
	}
	
	protected void a(final c_2 pSplineScaleModifierListener) {
		super.a(pSplineScaleModifierListener);
		owner.expanding = true;
	}
}
