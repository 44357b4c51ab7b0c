/*
 * Sprite that ProximityAlarm uses on theme 3 levels; each b call runs super.b and then passes the
 * same elapsed seconds to owner.updateAlarm. It has no touch override, so only physics contact
 * arms this alarm.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

/**
 * Simple container for the sprite to be attached to a ProximityAlarm.
 */
class AlarmLargeSprite extends a_2 {

    final ProximityAlarm owner;

    AlarmLargeSprite(ProximityAlarm owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbo) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
        this.owner = owner;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.updateAlarm(pSecondsElapsed);
    }
}
