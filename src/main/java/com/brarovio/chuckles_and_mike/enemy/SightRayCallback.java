/*
 * Ray-cast callback for ChuckBrain's scans. Each fixture Box2D reports becomes a PointData in
 * owner.hits, with type 1 for a player body and 0 otherwise.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.PointData;

class SightRayCallback implements RayCastCallback {
    final ChuckBrain owner;

    SightRayCallback(ChuckBrain owner) {
        this.owner = owner;
    }

    @Override
    public float reportRayFixture(Fixture fixture, com.badlogic.gdx.math.Vector2 point, com.badlogic.gdx.math.Vector2 normal, float fraction) {
        // Type 1 needs non-null fixture user data and a body owned by PlayerSprite or Player; only
        // then is hitFlag raised.
        if( fixture.getUserData() != null && ((fixture.getBody().getUserData() instanceof PlayerSprite) || (fixture.getBody().getUserData() instanceof Player)) ) {
            owner.hitFlag = true;

            owner.hits.add( new PointData( point.x, point.y, (byte)1 ) );
        }
        else{
            owner.hits.add( new PointData( point.x, point.y, (byte)0 ) );
        }

        // Returning fraction clips the ray at this point, so Box2D then reports only closer
        // fixtures, and hits may hold several entries.
        return fraction;
    }
}
