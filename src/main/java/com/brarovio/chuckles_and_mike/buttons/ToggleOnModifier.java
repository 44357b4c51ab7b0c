/*
 * Modifier that ToggleButton queues to grow from scale to releaseScale; its a method sets held,
 * after which b stops queueing grow modifiers.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.c_2;

class ToggleOnModifier extends org.andengine.c.a.m {
	
	final ToggleButton owner;
	
	ToggleOnModifier(ToggleButton button, float pDuration, float pFromFactor, float pToFactor) {
		super(pDuration, pFromFactor, pToFactor);
		owner = button;
	}
	
	@Override
	protected void a(final Object pItem) {
		this.a(((c_2) pItem));
	}
	
	protected void a(final c_2 pSplineScaleModifierListener) {
		super.a(pSplineScaleModifierListener);
		owner.held = true;
	}
}
