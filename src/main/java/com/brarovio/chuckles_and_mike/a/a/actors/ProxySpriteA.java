/*
 * Sprite that drives a Walker: each call of b runs the superclass's step first, then
 * Walker.update.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ProxySpriteA extends a_2
{
    final Walker owner;

    ProxySpriteA(Walker walker, float spawnX, float spawnY, float width, float height, c textureRegion, e vertexBufferObjectManager)
    {
        super(spawnX, spawnY, width, height, textureRegion, vertexBufferObjectManager);
        this.owner = walker;
    }

    @Override
    protected void b(float pSecondsElapsed)
    {
        super.b(pSecondsElapsed);

        // The elapsed seconds are not passed on, because update takes no argument.
        owner.update();
    }
}
