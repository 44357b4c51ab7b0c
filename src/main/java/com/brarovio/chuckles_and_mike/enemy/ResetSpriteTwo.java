/*
 * Binds a sprite to one PatrollingEnemy: a() resets the enemy's state to idle, and b(f) drives the
 * enemy's update with f.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ResetSpriteTwo extends a_2 {

    /**
     * The enemy reset by a() and updated by b; it is supplied at construction and never changed.
     */
    final PatrollingEnemy owner;

    ResetSpriteTwo(final PatrollingEnemy owner, final float pX, final float pY, final float width, final float height, final c pTextureRegion, final e pVertexBufferObjectManager){
        super(pX, pY, width, height, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public void a() {
        // sets state back to idle
        owner.state = owner.idleState;
    }

    @Override
    protected void b(float f){
        // The superclass processes f first, and only then does the owner's update run with the
        // same value.
        super.b(f);
        owner.update(f);
    }
}
