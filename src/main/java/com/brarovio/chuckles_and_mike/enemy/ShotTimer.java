/*
 * Links a BossEnemy to an a_2 subclass: b passes its seconds to level.update after super.b, and
 * a() resets the enemy.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class ShotTimer extends a_2 {

    final BossEnemy level;

    ShotTimer(BossEnemy level, float min, float max, float start, float limit, org.andengine.opengl.c.c.c pVertexBufferObjectManager, org.andengine.opengl.d.e pVertexShaderProgram) {
        super(min, max, start, limit, pVertexBufferObjectManager, pVertexShaderProgram);
        this.level = level;
    }

    @Override
    public void a() {
        // STATE_RESET is set first, then the rayHits from BeamRayCallback and the minions list are
        // cleared, leaving both empty.
        level.state = level.STATE_RESET;
        level.rayHits.clear();
        level.minions.clear();
    }

    @Override
    protected void b(float seconds) {
        super.b(seconds);
        level.update(seconds);
    }
}
