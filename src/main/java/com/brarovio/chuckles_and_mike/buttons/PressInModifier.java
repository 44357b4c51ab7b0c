/*
 * Modifier that PressableButton queues to grow from pressScale to releaseScale; its a method sets
 * the owner's held flag, after which b stops queueing press-in modifiers.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.c_2;

class PressInModifier extends org.andengine.c.a.m {
	
	final PressableButton owner;
	
	PressInModifier(PressableButton button, float pDuration, float pFromFactor, float pToFactor) {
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
