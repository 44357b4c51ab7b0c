/*
 * Keeps an EnemyController running from an a_2 subclass: b calls super.b and then room.update with
 * the same seconds, and a() sets the FINISHED state.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class ChargeTimer extends a_2 {

    final EnemyController room;

    ChargeTimer(EnemyController room, float min, float max, float start, float limit, org.andengine.opengl.c.c.c pVertexBufferObjectManager, org.andengine.opengl.d.e pVertexShaderProgram) {
        super(min, max, start, limit, pVertexBufferObjectManager, pVertexShaderProgram);
        this.room = room;
    }

    @Override
    public void a() {
        // After a(), the room holds FINISHED with empty shots and spikes lists, whatever it held
        // before.
        room.state = room.FINISHED;
        room.shots.clear();
        room.spikes.clear();
    }

    @Override
    protected void b(float seconds) {
        super.b(seconds);
        room.update(seconds);
    }
}
