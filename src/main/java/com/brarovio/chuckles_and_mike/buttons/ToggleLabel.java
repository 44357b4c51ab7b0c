/*
 * Abstract text label that works as a toggle. It shows textOn or textOff to match isToggled(),
 * calling a(1, 1, 0) with the on text and a(0.8, 0.8, 0.8) with the off text. This happens at
 * construction from initialState and again in b whenever isToggled() changes. Touch handling
 * matches ToggleButton, including the click on a release inside. Each frame, b queues
 * FlagSetModifier or FlagClearModifier by comparing pressed with held.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.f.b_2;
import org.andengine.opengl.a.a_2;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public abstract class ToggleLabel extends b_2 {
	public boolean enabled = true;
	private float scale = 1.0f;
	private float releaseScale = 1.4f;
	private boolean pressed = false;
	final public CharSequence textOn;
	final public CharSequence textOff;
	boolean held = false;
	boolean triggered = false;
	private boolean touchInside = false;
	/**
	 * Caches isToggled(); the text and the a(r, g, b)-style call are redone only when the two
	 * differ.
	 */
	private boolean showingOn;

	public ToggleLabel(float x, float y, CharSequence textOn, CharSequence textOff,	a_2 font, boolean initialState) {
		// The superclass gets empty text and the longer of the two lengths, so texts of lengths 2
		// and 3 pass 3, since both are shown in turn.
		super(x, y, font, "", Math.max(textOn.length(), textOff.length()), ResourceManager.getActivity().k());
		this.textOn = textOn;
		this.textOff = textOff;
		showingOn = initialState;
		if(showingOn) {
			a(this.textOn);
			a(1.0f, 1.0f, 0.0f);
		} else {
			a(this.textOff);
			a(0.8f, 0.8f, 0.8f);
		}
	}
	
	public void setPressScales(float min, float max) {
		this.scale = min;
		this.releaseScale = max;
		
		j(scale);
	}
	
	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,	final float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.e() == 0){
			if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
				touchInside = false;
			} else {
				touchInside = true;
			}
			if(enabled){ pressed = true; }
		} else if(pSceneTouchEvent.e() == 2){
			// Moves are ignored for touches that began outside, so dragging in never presses.
			if(touchInside) {
				if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
				
					if(pressed){
						pressed = false;
					}
				} else if(!pressed && touchInside && enabled) {
					pressed = true;
				}
			}
		} else if (pSceneTouchEvent.e() == 1) {
			if(pressed && touchInside){
				pressed = false;
				// triggered is not read in this class; it is left for the modifiers that b queues.
				triggered = true;
				touchInside = false;
				SoundManager.playSound(SoundManager.click, 1.0F, 0.7f);
				
			}			
		}
	    return true;
    }

	@Override
	protected void b(final float pSecondsElapsed) {		
		super.b(pSecondsElapsed);
				
		// The grow modifier is queued while pressed and not yet held; the shrink modifier is
		// queued once held and no longer pressed.
		if(!held && pressed){
			this.a(new FlagSetModifier(this, 0.05f, scale, releaseScale));
		}else if(held && !pressed){
			this.a(new FlagClearModifier(this, 0.05f, releaseScale, scale));			
			// Cleared here so only one shrink modifier is queued per release.
			held = false;
		}
		
		if(enabled) {
			if (N() != 1.0f) {
				q(1.0f);
			}
		} else {
			if (N() != 0.5f) {
				q(0.5f);
			}
		}
		
		// Polled every frame, so changes made anywhere to the toggled state appear here on the
		// next b.
		if(showingOn != isToggled()) {
			showingOn = isToggled();
			if(showingOn) {
				a(textOn);
				a(1.0f, 1.0f, 0.0f);
			} else {
				a(textOff);
				a(0.8f, 0.8f, 0.8f);
			}
		}
	}
	
	public abstract void onReleased();
	public abstract boolean isToggled();
}
