/*
 * Update callback that PulseButton exposes as pulseModifier. Each call advances the owner's charge
 * phase by one stage while the owner is pressed. Phase 0 starts at once; later stages wait until
 * PulseButton.instance.j() is false. On reaching phase 4, it passes itself to game.b.
 */
package com.brarovio.chuckles_and_mike.buttons;

import com.brarovio.chuckles_and_mike.timing.FrameTimings;

class PulseStepListener implements org.andengine.b.b.c {
	final PulseButton owner;
	
	PulseStepListener(PulseButton button){
		owner = button;
	}

	@Override
	public void a(final float pSecondsElapsed){			
		if(owner.phase == 0 && owner.pressed){
			PulseButton.instance.a(FrameTimings.frames180x2,new int[] { 0, 1}, false);
			owner.game.sceneAssets.player.sensorSprite.a(65, true);
			owner.phase = 1;
		}
		else if(owner.phase == 1 && !PulseButton.instance.j() && owner.pressed){
			PulseButton.instance.a(FrameTimings.frames180x2, new int[] { 2, 3}, false);
			owner.phase = 2;
		}
		else if(owner.phase == 2 && !PulseButton.instance.j() && owner.pressed){
			PulseButton.instance.a(FrameTimings.frames180x2, new int[] { 4, 5}, false);
			owner.phase = 3;
		}
		else if(owner.phase == 3 && !PulseButton.instance.j() && owner.pressed){
			PulseButton.instance.a(FrameTimings.frames180x2, new int[] { 6, 7}, false);
			owner.phase = 4;
			owner.game.b(this);
		}
	}

	@Override
	public void b_(){
		
	}
}
