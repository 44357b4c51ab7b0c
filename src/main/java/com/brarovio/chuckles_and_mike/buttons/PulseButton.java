/*
 * Tiled button that charges while it is held and fires a bomb when the touch ends. Touch handling
 * sets pressed and touchedDown. Each frame, b queues ShowModifier or HideModifier by comparing
 * pressed with expanding; while expanding and pressed, it steps phase from 0 up to 4 and plays a
 * two-frame pair at each step. Lifting inside, or dragging out, calls reset. reset plays the
 * reached frames backwards and hands phase to PlayerSprite as laidBomb. The constructor stores
 * itself in the static instance, and b and PulseStepListener animate through instance rather than
 * this.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.e.a_2;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class PulseButton extends a_2
{
	/** Singleton instance of the {@link PulseButton} object. */
	public static PulseButton instance = null;
	private float minScale = 0f;
	final GameScene game;
	/**
	 * Charge stage from 0 to 4. Stage 1 plays frames 0 and 1, then 2-3, 4-5 and 6-7; reset sets it
	 * back to 0.
	 */
	byte phase = 0;
	public boolean paused = false;
	/**
	 * When false, touches still set touchedDown but never set pressed, so the button neither
	 * charges nor fires.
	 */
	public boolean autoPress = true;
	private float pressedScale = 1.0f;
	private float releasedScale = 1.2f;
	public boolean pressed = false;
	/**
	 * Set by ShowModifier; cleared by HideModifier, or by b when the press ends while expanded.
	 */
	boolean expanding = false;
	boolean releasing = false;
	private boolean touchedDown = false;
	
	/**
	 * Steps phase the same way b does, but starts phase 0 without waiting on j(), and passes
	 * itself to game.b at phase 4.
	 */
	public org.andengine.b.b.c pulseModifier = new PulseStepListener(this);
	
	public static PulseButton getInstance(){
		return PulseButton.instance;
	}
	
	public PulseButton(final float pX, final float pY, final float pWidth, final float pHeight, 
			final org.andengine.opengl.c.c.c pTextureRegion, final PlayerSprite player, GameScene scene, 
			final org.andengine.opengl.d.e pTiledVertexBufferObject)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pTiledVertexBufferObject);
		this.game = scene;
		// Each construction replaces the static instance.
		PulseButton.instance = this;
	}
	
	public void setPressScales(float min, float max) {
		this.pressedScale = min;
		this.releasedScale = max;
		
		j(pressedScale);
	}
	
	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    {
		
        if(pSceneTouchEvent.e()==0)
        {
        	if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
        		touchedDown = false;
        	} else {
        		touchedDown = true;
        	}
        	if(autoPress){ pressed = true; }
        }
        else if(pSceneTouchEvent.e()==2)
        {
        	if (pTouchAreaLocalX > G() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > I() || pTouchAreaLocalY < 0) {
        		// Dragging out while pressed fires the charge through reset. touchedDown stays
        		// true, so moving back inside presses again and charges from phase 0.
        		if(pressed){
        			pressed = false;
        			reset();
        		}
        	} else if(touchedDown && !pressed && autoPress) {
        		pressed = true;
        	}
        }
        else if (pSceneTouchEvent.e() == 1) {
        	if(pressed && touchedDown){
        		pressed = false;
        		// releasing stays set until HideModifier clears it.
        		releasing = true;
        		touchedDown = false;
        		reset();
        		}
        }        
        return true;
    }
	
	@Override
	protected void b(final float pSecondsElapsed){		
		super.b(pSecondsElapsed);
		if(expanding && pressed){			
			// advance the charge animation one stage whenever the previous stage has finished
			if(phase == 0 && !instance.j()){
				// Each branch moves phase by one, so at most one stage starts per frame. Phase 4
				// has no branch, so the charge stops there.
				instance.a(FrameTimings.frames180x2,new int[] { 0, 1}, false);
				game.sceneAssets.player.sensorSprite.a(65, true);
				phase = 1;
			}
			else if(phase == 1 && !instance.j()){
				instance.a(FrameTimings.frames180x2, new int[] { 2, 3}, false);
				phase = 2;
			}
			else if(phase == 2 && !instance.j()){
				instance.a(FrameTimings.frames180x2, new int[] { 4, 5}, false);
				phase = 3;
			}
			else if(phase == 3 && !instance.j()){
				instance.a(FrameTimings.frames180x2, new int[] { 6, 7}, false);
				phase = 4;
			}
		} else if(!expanding && pressed) {
			// Grows from pressedScale to releasedScale over 0.01; ShowModifier sets expanding when
			// it finishes, and only then can stages advance.
			this.a(new ShowModifier(this, 0.01f, pressedScale, releasedScale));
		} else if(expanding && !pressed) {
			this.a(new HideModifier(this, 0.01f, releasedScale, pressedScale));			
			// Cleared at once so HideModifier is queued only once.
			expanding = false;		
		}		
	}
	
	// plays the charge animation back from the reached stage and hands that stage to the player
	public void reset(){
		// Without a PlayerSprite, no frames play and no bomb is handed over, but phase is still
		// zeroed below.
		if (PlayerSprite.instance != null) {
			PlayerSprite.instance.sensorSprite.k();
			PlayerSprite.instance.sensorSprite.a(false);
			// Plays 2 × phase frames back at 110 each: phase 3 runs frames 5 down to 0, 660 in
			// total. Phase 0 plays nothing, but the sound and laidBomb 0 are still sent.
			if(phase == 1){
				long[] durations = new long[] {110, 110};
				a(durations,new int[] { 1, 0}, false);				
			}	
			else if(phase == 2){
				long[] durations = new long[] {110, 110, 110, 110};
				a(durations,new int[] { 3, 2, 1, 0}, false);				
			}	
			else if(phase == 3){
				long[] durations = new long[] {110, 110, 110, 110, 110, 110};
				a(durations,new int[] { 5, 4, 3, 2, 1, 0}, false);				
			}	
			else if(phase == 4){
				long[] durations = new long[] {110, 110, 110, 110, 110, 110, 110, 110};
				a(durations,new int[] { 7, 6, 5, 4, 3, 2, 1, 0}, false);				
			}	
			SoundManager.playSound(SoundManager.specialBoxLaunch, 1.0F, 0.5f);
			PlayerSprite.instance.dropBomb = true;
			// laidBomb gets the stage reached before phase is zeroed: a release after two steps
			// gives 2, and a quick tap gives 0.
			PlayerSprite.instance.laidBomb = phase;
		}
		phase = 0;
	}
}
