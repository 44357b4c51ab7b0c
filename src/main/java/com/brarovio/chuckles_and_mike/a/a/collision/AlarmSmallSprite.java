/*
 * Alarm sprite for levels other than theme 3. It drives ProximityAlarm.updateAlarm from b and also
 * lets a touch arm the alarm, the same change onBeginContact makes when the player makes contact.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

/**
 * Simple container for the sprite to be attached to a ProximityAlarm.
 */
class AlarmSmallSprite extends a_2 {

    final ProximityAlarm owner;

    AlarmSmallSprite(ProximityAlarm owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbo) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
        this.owner = owner;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // action 0: touch down
        if(pSceneTouchEvent.e() == 0) {
            // Only idle moves to armed, so touching an alarm that is already armed neither
            // restarts its timer nor replays its sequence.
            if (owner.state == owner.idleState)
                owner.state = owner.armedState;
        }
        // Returns true for every event, including ones that change nothing.
        return true;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.updateAlarm(pSecondsElapsed);
    }
}
