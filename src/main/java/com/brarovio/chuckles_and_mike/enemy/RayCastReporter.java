package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.a.b;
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
    public float reportRayFixture(Fixture fixture, b point, b normal, final float fraction) {
        if (fixture.getUserData() != null) {
            if (fixture.getBody().getUserData() instanceof PlayerSprite || fixture.getBody().getUserData() instanceof Player) {
                // if player hit first
                world.recalcTarget = true;
                world.candidates.a(new PointData(point.g_3, point.h, (byte) 1));
            }else {
                // anything else stops the ray
                world.candidates.a(new PointData(point.g_3, point.h, (byte) 0));
                return 0;
            }
        }else{
            // fixtures without user data stop the ray
            world.candidates.a(new PointData(point.g_3, point.h, (byte) 0));
            return 0;
        }
        // Returning fraction clips the ray at the player hit, so Box2D still reports nearer
        // fixtures.
        return fraction;
    }
}
