/*
 * Alternate jumping-enemy sprite, used for theme 3, that forwards the elapsed seconds from each b
 * call to its enemy's update.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class JumpingEnemyAltSprite extends a_2 {
    final JumpingEnemy enemy;

    JumpingEnemyAltSprite(JumpingEnemy enemy, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
        this.enemy = enemy;
    }

    @Override
    protected void b(float pSecondsElapsed) {
        // The enemy's update runs after super.b, with the same elapsed seconds.
        super.b(pSecondsElapsed);
        this.enemy.update(pSecondsElapsed);
    }
}
