package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.PointData;

/**
 * Adds each reported hit to the Boss's candidates, flagged 1 for the player and 0 for anything
 * else.
 */
class RayCastReporter implements RayCastCallback {

    final Boss world;

    RayCastReporter(final Boss world){
        this.world = world;
    }

    @Override
    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, final float fraction) {
        if (fixture.getUserData() != null && (fixture.getBody().getUserData() instanceof PlayerSprite || fixture.getBody().getUserData() instanceof Player)) {
            // if player hit first
            world.recalcTarget = true;
            world.candidates.add(new PointData(point.x, point.y, (byte) 1));
        }else{
            // anything else, with or without user data
            world.candidates.add(new PointData(point.x, point.y, (byte) 0));
        }
        // Returning fraction clips the ray at every hit, so Box2D still reports nearer fixtures.
        return fraction;
    }
}
