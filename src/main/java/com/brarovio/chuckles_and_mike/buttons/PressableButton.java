/*
 * Abstract sprite button that animates presses and reports a completed tap. The touch method a
 * turns event codes 0, 2 and 1 into the pressed, touchInside and triggered flags. Each frame, b
 * compares pressed with held and queues PressInModifier or PressOutModifier. The out modifier
 * calls onPressed, so the subclass action runs only after the shrink animation finishes.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.e.b.a_2;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public abstract class PressableButton extends org.andengine.c.e.e {
	public boolean enabled = true;
	private float pressScale = 1.0f;
	private float releaseScale = 1.4f;
	private boolean pressed = false;
	boolean held = false;
	boolean triggered = false;
	private boolean touchInside = false;

	public PressableButton(float pX, float pY, org.andengine.opengl.c.c.b textureRegion) {
		super(pX, pY, textureRegion, ResourceManager.getActivity().k());
	}
	
	public void setPressScales(float min, float max) {
		this.pressScale = min;
		this.releaseScale = max;
		
		j(pressScale);
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX,	final float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.e() == 0){
			// A point counts as outside when it lies beyond 0 to G() across or 0 to I() down; a
			// point on an edge counts as inside.
			if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
				touchInside = false;
			} else {
				touchInside = true;
			}
			// A disabled button still records touchInside but never sets pressed, so it cannot
			// trigger.
			if(enabled){ pressed = true; }
		} else if(pSceneTouchEvent.e() == 2){
			if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
				if(pressed){
					pressed = false;
				}
			} else if(touchInside && !pressed && enabled) {
				pressed = true;
			}
		} else if (pSceneTouchEvent.e() == 1) {
			if(pressed && touchInside){
				pressed = false;
				// Only triggered is set here; onPressed waits for PressOutModifier to finish.
				triggered = true;
				touchInside = false;
			}			
		}
	    return true;
    }

	@Override
	protected void b(final float pSecondsElapsed) {		
		super.b(pSecondsElapsed);
				
		// held follows pressed one animation behind. Clearing held here stops a second
		// out-modifier from being queued on the next frame.
		if(!held && pressed){
			this.a(new PressInModifier(this, 0.05f, pressScale, releaseScale));
		}else if(held && !pressed){
			this.a(new PressOutModifier(this, 0.05f, releaseScale, pressScale));			
			held = false;
		}
		
		// q is called only when N() differs from the target: 1.0 while enabled, 0.5 while
		// disabled.
		if(enabled) {
			if (this.N() != 1.0f) {
				this.q(1.0f);
			}
		} else {
			if (this.N() != 0.5f) {
				this.q(0.5f);
			}
		}
	}
	
	public abstract void onPressed();
}
