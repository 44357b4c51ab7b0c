package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Ray callback that switches the enemy to pursuit when the ray meets a fixture tagged "p".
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
        if (fixture.getUserData() != null)
        {
            if(fixture.getUserData().equals("p"))
            {
                enemy.state = 2;
            }
            else
            {
                // Returning 0 ends the cast, so any other tagged fixture blocks the ray. Returning
                // v clips it to this hit.
                return 0;
            }
        }
        else
        {
            return 0;
        }
        return v;
    }
}
