package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Probes left for "cc" fixtures. A report records wallSide 2 and clears wallHit so update turns
 * the enemy right; any other fixture ends the cast.
 */
class LeftEdgeCallback implements RayCastCallback {
    final PatrollingEnemy enemy;

    LeftEdgeCallback(PatrollingEnemy PatrollingEnemy){ this.enemy = PatrollingEnemy; }

    @Override
    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
        if (fixture.getUserData() != null) {
            if (fixture.getUserData().equals("cc")) {
                enemy.wallSide = 2;
                enemy.wallHit = false;
            } else {
                //abort the ray cast if anything else is hit
                fraction = 0;
            }

        } else {
            //make the box2d function pointer call once and end
            fraction = 0;
        }
        return fraction;
    }
}
