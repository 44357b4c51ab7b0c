/*
 * Forwards each b tick to a BossController after super.b, passing the same seconds value, while
 * a() marks the controller as STATE_DEAD.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class BulletResetTimer extends a_2 {

    final BossController arena;

    BulletResetTimer(BossController arena, float min, float max, float start, float limit, org.andengine.opengl.c.c.c pVertexBufferObjectManager, org.andengine.opengl.d.e pVertexShaderProgram) {
        super(min, max, start, limit, pVertexBufferObjectManager, pVertexShaderProgram);
        this.arena = arena;
    }

    @Override
    public void a() {
        // Clearing rayHits drops every point BulletRayCallback recorded, and minions is emptied as
        // well.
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
