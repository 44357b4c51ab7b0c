/*
 * Drives a BossController from an a_2 subclass: each b call runs super.b and then advances the
 * controller by the same seconds, and a() switches the controller to STATE_DEAD.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class BulletDelayTimer extends a_2 {

    final BossController arena;

    BulletDelayTimer(BossController arena, float min, float max, float start, float limit, org.andengine.opengl.c.c.c pVertexBufferObjectManager, org.andengine.opengl.d.e pVertexShaderProgram) {
        super(min, max, start, limit, pVertexBufferObjectManager, pVertexShaderProgram);
        this.arena = arena;
    }

    @Override
    public void a() {
        // Besides the state change, a() empties rayHits, the list BulletRayCallback appends to,
        // and the minions list.
        arena.state = arena.STATE_DEAD;
        arena.rayHits.clear();
        arena.minions.clear();
    }

    @Override
    protected void b(float seconds) {
        super.b(seconds);
        arena.update(seconds);
    }
}
