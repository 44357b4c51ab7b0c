package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.PointData;

/**
 * Records each fixture the beam's ray reports into level.rayHits, tagged by what its body holds.
 * Every hit clips the ray, so nearer fixtures are still reported.
 */
class BeamRayCallback implements RayCastCallback {

    final BossEnemy level;

    BeamRayCallback(BossEnemy level) {
        this.level = level;
    }

    // hit types: 0 = blocking, 1 = player, 2 = enemy
    @Override
    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
        // Only the fixture's user data is tested for null; the type checks below look at the
        // body's user data.
        if (fixture.getUserData() != null)
            if (fixture.getBody().getUserData() instanceof PlayerSprite || fixture.getBody().getUserData() instanceof Player) {
                level.rayPending = true;
                level.rayHits.add(new PointData(point.x, point.y, (byte) 1));
            } else if (fixture.getBody().getUserData() instanceof BossEnemy || fixture.getBody().getUserData() instanceof PatrollingEnemy) {
                level.rayHits.add(new PointData(point.x, point.y, (byte) 2));
            } else {
                level.rayHits.add(new PointData(point.x, point.y, (byte) 0));
            }
        else {
            level.rayHits.add(new PointData(point.x, point.y, (byte) 0));
        }
        // Returning fraction clips the ray at every hit, so nearer fixtures may still be reported
        // afterwards, in any order.
        return fraction;
    }
}
