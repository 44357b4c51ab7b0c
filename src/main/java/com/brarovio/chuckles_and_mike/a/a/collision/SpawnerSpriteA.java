/*
 * Spawner's sprite for theme 3 levels. b() runs the base update and then Spawner.update with the
 * same elapsed seconds. The a() override calls c(true) on the owner's sprite and empties the
 * owner's spawned list.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class SpawnerSpriteA extends a_2 {
    final Spawner owner;

    SpawnerSpriteA(Spawner owner, float px, float py, float width, float height,
                   c mAnimationTextureRegion, e mAnimationTextureBuffer) {
        super(px, py, width, height, mAnimationTextureRegion, mAnimationTextureBuffer);
        this.owner = owner;
    }

    @Override
    public void a() {
        ((a_2) owner.sprite).c(true);
        owner.spawned.clear();
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.update(pSecondsElapsed);
    }
}
