package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Ray callback that switches the enemy to pursuit when the nearest fixture the ray meets is tagged
 * "p". The ray is clipped at every hit, so each later report is nearer and the last one decides.
 */
class GroundProbe implements RayCastCallback
{
    final Enemy enemy;

    GroundProbe(Enemy enemyIn)
    {
        enemy = enemyIn;
    }

    @Override
    public float reportRayFixture(Fixture fixture, Vector2 vector2, Vector2 vector21, float v)
    {
        // Return information to enemy update
        if (fixture.getUserData() != null && fixture.getUserData().equals("p"))
        {
            enemy.state = 2;
        }
        else
        {
            // Any other fixture hides the player.
            enemy.state = 1;
        }
        return v;
    }
}
