/*
 * Runs an EnemyController alongside an a_2 subclass, where a() ends the room in FINISHED and b
 * advances it.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class FireTimer extends a_2 {

    final EnemyController room;

    FireTimer(EnemyController room, float min, float max, float start, float limit, org.andengine.opengl.c.c.c pVertexBufferObjectManager, org.andengine.opengl.d.e pVertexShaderProgram) {
        super(min, max, start, limit, pVertexBufferObjectManager, pVertexShaderProgram);
        this.room = room;
    }

    @Override
    public void a() {
        room.state = room.FINISHED;
        room.shots.clear();
        room.spikes.clear();
    }

    @Override
    protected void b(float seconds) {
        // super.b is called before room.update, and both receive the same seconds value.
        super.b(seconds);
        room.update(seconds);
    }
}
