/*
 * Chaser sprite chosen when the level theme is 3. After its superclass's b step it passes the same
 * elapsed-seconds value to the owning ChaserEnemy.updateChaser.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ChaserSpriteA extends a_2
{
    final ChaserEnemy owner;

    ChaserSpriteA(ChaserEnemy owner, float spawnX, float spawnY, float width, float height, c textureRegion, e vertexBufferObjectManager)
    {
        super(spawnX, spawnY, width, height, textureRegion, vertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    protected void b(float pSecondsElapsed)
    {
        super.b(pSecondsElapsed);

        // Runs after super.b, so the chaser logic sees the sprite after the superclass's step.
        owner.updateChaser(pSecondsElapsed);
    }
}
