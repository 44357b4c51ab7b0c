/*
 * Binds a sprite to one Boss: a() returns the boss to stateIdle and empties its four lists, and
 * b(f) runs the base step and then updateAi.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class WorldResetSprite extends a_2 {

    final Boss world;

    WorldResetSprite(final Boss world, float pX, float pY, float width, float height, c pTextureRegion, e pVertexBufferObjectManager){
        super(pX, pY, width, height, pTextureRegion, pVertexBufferObjectManager);
        this.world = world;
    }

    @Override
    public void a() {
        // sets state back to idle
        world.state = world.stateIdle;
        // This drops the ray-hit points that RayCastReporter added, so a reset leaves no stale
        // targets.
        world.candidates.clear();
        world.spikes.clear();
        world.fragments.clear();
        world.minions.clear();
    }

    @Override
    protected void b(float f){
        super.b(f);
        world.updateAi(f);
    }
}
