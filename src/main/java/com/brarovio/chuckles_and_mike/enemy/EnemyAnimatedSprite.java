/*
 * Sprite used for every theme except 3: its b(delta) runs the base step and then
 * Enemy.updateState, and its a() override puts the enemy back in idleState and calls c(true) on
 * the enemy's sprite.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class EnemyAnimatedSprite extends a_2
{
    final Enemy enemy;

    EnemyAnimatedSprite(Enemy enemyIn, float vX, float vY, float width, float height, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager)
    {
        super(vX, vY, width, height, textureRegion, vertexBufferObjectManager);
        enemy = enemyIn;
    }

    @Override
    public void a()
    {
        // Return the enemy to its idle state
        enemy.state = enemy.idleState;
        ((a_2)enemy.sprite).c(true);
    }

    @Override
    protected void b(float delta)
    {
        // The base step runs first, so updateState sees the sprite after that step.
        super.b(delta);
        enemy.updateState(delta);
    }
}
