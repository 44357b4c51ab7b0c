package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Sight ray for state 1. Box2D reports fixtures in no fixed order. Returning fraction clips the
 * ray at each hit, so each later report is nearer and the last one decides: the player gives
 * state 2, anything else hides him and keeps state 1.
 */
class PlayerSightCallback implements RayCastCallback {
    PlayerSightCallback(PatrollingEnemy PatrollingEnemy) { this.enemy = PatrollingEnemy; }

    @Override
    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
        if (fixture.getUserData() != null && fixture.getUserData().equals("p")) {
            enemy.patrolling = false;
            enemy.state = 2;
        } else {
            enemy.state = 1;
        }
        return fraction;
    }

    final PatrollingEnemy enemy;
}
