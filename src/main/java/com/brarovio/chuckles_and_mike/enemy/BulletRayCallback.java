package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.PointData;

/**
 * Every fixture other than the player, enemies included, is stored as type 0. As in the beam
 * callback, returning fraction clips the ray at every hit, so nearer fixtures are still reported.
 */
class BulletRayCallback implements RayCastCallback {

    final BossController arena;

    BulletRayCallback(BossController arena) {
        this.arena = arena;
    }

    // hit types: 0 = blocking, 1 = player
    @Override
    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
        if (fixture.getUserData() != null && (fixture.getBody().getUserData() instanceof PlayerSprite || fixture.getBody().getUserData() instanceof Player)) {
            // rayHitPending is only ever set here, never cleared.
            arena.rayHitPending = true;
            arena.rayHits.add(new PointData(point.x, point.y, (byte) 1));
        } else {
            arena.rayHits.add(new PointData(point.x, point.y, (byte) 0));
        }

        return fraction;
    }
}
