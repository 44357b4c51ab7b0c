/*
 * Abstract tiled button whose e index follows isToggled(): e(0) when it is true and e(1) when it
 * is false. The index is set in the constructor from initialState and reset in b whenever
 * isToggled() changes. Touch handling follows PressableButton, but a move counts only for a touch
 * that began inside, and a release inside plays the click sound. Each frame, b queues
 * ToggleOnModifier or ToggleOffModifier by comparing pressed with held. The off modifier calls
 * onReleased when triggered is set.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.e.b.a_2;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public abstract class ToggleButton extends org.andengine.c.e.f {
	public boolean enabled = true;
	private float scale = 1.0f;
	private float releaseScale = 1.4f;
	private boolean pressed = false;
	boolean held = false;
	boolean triggered = false;
	private boolean touchInside = false;
	/**
	 * Cached result of isToggled(); b compares against it so e is called only on a change.
	 */
	private boolean toggled;

	public ToggleButton(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, boolean initialState) {
		super(pX, pY, textureRegion, ResourceManager.getActivity().k());
		toggled = initialState;
		if(toggled) {
			e(0);
		} else {
			e(1);
		}
	}
	
	public void setPressScales(float min, float max) {
		this.scale = min;
		this.releaseScale = max;
		
		j(scale);
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX,	final float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.e() == 0){
			if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
				touchInside = false;
			} else {
				touchInside = true;
			}
			if(enabled){ pressed = true; }
		} else if(pSceneTouchEvent.e() == 2){
			// A touch that began outside is ignored on move, so dragging in from outside never
			// presses.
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
				triggered = true;
				touchInside = false;
				// The click plays at release; onReleased runs later, when ToggleOffModifier
				// finishes.
				SoundManager.playSound(SoundManager.click, 1.0F, 0.7f);
				
			}			
		}
	    return true;
    }

	@Override
	protected void b(final float pSecondsElapsed) {		
		super.b(pSecondsElapsed);
				
		if(!held && pressed){
			this.a(new ToggleOnModifier(this, 0.05f, scale, releaseScale));
		}else if(held && !pressed){
			this.a(new ToggleOffModifier(this, 0.05f, releaseScale, scale));			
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
		
		// isToggled() is polled every frame, so the subclass holds the real state, and any change
		// in what it returns shows within one frame.
		if(toggled != isToggled()) {
			toggled = isToggled();
			if(toggled) {
				e(0);
			} else {
				e(1);
			}
		}
	}
	
	public abstract void onReleased();
	public abstract boolean isToggled();
}
