/*
 * Advances a BossEnemy on each b tick after super.b, with the same seconds, and on a() puts it in
 * STATE_RESET rather than a dead state.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class ReloadTimer extends a_2 {

    final BossEnemy level;

    ReloadTimer(BossEnemy level, float min, float max, float start, float limit, org.andengine.opengl.c.c.c pVertexBufferObjectManager, org.andengine.opengl.d.e pVertexShaderProgram) {
        super(min, max, start, limit, pVertexBufferObjectManager, pVertexShaderProgram);
        this.level = level;
    }

    @Override
    public void a() {
        level.state = level.STATE_RESET;
        // rayHits is the list BeamRayCallback appends to, and both it and minions are emptied.
        level.rayHits.clear();
        level.minions.clear();
    }

    @Override
    protected void b(float seconds) {
        super.b(seconds);
        level.update(seconds);
    }
}
