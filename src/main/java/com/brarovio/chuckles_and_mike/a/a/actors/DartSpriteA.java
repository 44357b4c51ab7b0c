/*
 * Dart sprite used when the level theme is 3. After its superclass's b step it passes the same
 * elapsed seconds to DartEnemy.updateDart.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class DartSpriteA extends a_2 {
    final DartEnemy owner;

    DartSpriteA(DartEnemy owner, float pX, float pY, float width, float height, c textureRegion, e vertexBufferObjectManager) {
        super(pX, pY, width, height, textureRegion, vertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        // Called after super.b, so the dart logic runs on the sprite as the superclass left it.
        owner.updateDart(pSecondsElapsed);
    }
}
