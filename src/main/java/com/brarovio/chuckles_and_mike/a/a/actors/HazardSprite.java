/*
 * Drives a Hazard's cycle from its sprite's b. After the superclass step, each call makes at most
 * one transition among IDLE, TELEGRAPH, ACTIVE, RETRACT and DONE, then adds the elapsed seconds
 * while the state is ACTIVE. The hazard's body is switched on at IDLE and off when RETRACT ends.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.brarovio.chuckles_and_mike.timing.FrameTimings;

import org.andengine.c.e.a_2;

class HazardSprite extends a_2 {
	final Hazard hazard;

	HazardSprite(Hazard pSpringBoard, float pX, float pY, float width, float height,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e deviceSpecificIndexBufferObject) {
		super(pX, pY, width, height, pTextureRegion, deviceSpecificIndexBufferObject);
		this.hazard = pSpringBoard;
	}

	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		if(hazard.state == hazard.IDLE) {
			hazard.body.setActive(true);
			// If z() returns false, the sprite is first moved to the body position, multiplied by
			// 32 to get sprite coordinates, and then given a(true).
			if(!((a_2) hazard.sprite).z()) {
				((a_2) hazard.sprite).c(hazard.body.getPosition().x * 32, hazard.body.getPosition().y * 32);
				((a_2) hazard.sprite).a(true);
			}
			((a_2) hazard.sprite).a(FrameTimings.frames90x16Alt, 0, 15, false);
			hazard.state = hazard.TELEGRAPH;
		} else if(hazard.state == hazard.TELEGRAPH) {
			// TELEGRAPH and RETRACT each wait for j() to return false before moving on.
			if(!j()) {
				((a_2) hazard.sprite).a(FrameTimings.frames80x10Alt2, 6, 15, true);
				hazard.state = hazard.ACTIVE;
				// elapsed restarts so ACTIVE is timed from this call. For example, with 0.5 s
				// calls and j() true throughout, the check sees 3.0 (not over 3.0) and then 3.5,
				// so RETRACT starts seven calls after ACTIVE began.
				hazard.elapsed = 0;
			}
		} else if(hazard.state == hazard.ACTIVE && hazard.elapsed > hazard.activeDuration) {
			((a_2) hazard.sprite).a(FrameTimings.frames80x7Alt, new int[]{6, 5, 4, 3, 2, 1, 0}, false);
			hazard.state = hazard.RETRACT;
			hazard.elapsed = 0;
		} else if(hazard.state == hazard.RETRACT) {
			if(!j()) {
				a(false);
				hazard.state = hazard.DONE;
				// With the body off at DONE, no contacts arise until the state is set back to
				// IDLE.
				hazard.body.setActive(false);
			}
		}
		
		// The active phase is timed only while its animation runs
		if(hazard.state == hazard.ACTIVE && j()) {
			hazard.elapsed += pSecondsElapsed;
		}
	}
}
