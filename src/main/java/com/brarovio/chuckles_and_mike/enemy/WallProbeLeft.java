/*
 * Enemy casts this callback toward +x while its direction is 0 or 2. A fixture tagged "cc" sets
 * direction 1 and clears switched, so the next updateState call sends the enemy toward -x.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

class WallProbeLeft implements RayCastCallback
{

    final Enemy enemy;

    WallProbeLeft(Enemy enemyIn)
    {
        enemy = enemyIn;
    }

    @Override
    public float reportRayFixture(Fixture fixture, Vector2 vector2, Vector2 vector21, float v)
    {
        // Return information to enemy update
        if (fixture.getUserData() != null)
        {
            if(fixture.getUserData().equals("cc"))
            {
                enemy.direction = 1;
                enemy.switched = false;
            }
            else
            {
                // Any other fixture, tagged or not, returns 0 and ends the cast, so a "cc" fixture
                // is seen only if it is reported before any other.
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
