package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Ray callback for the idle look-around. Finding the player's "p" fixture switches the owner to
 * chase with attacks disabled.
 */
class GroundProbeCallback implements RayCastCallback
{
	final PatrolEnemy3 owner;

	GroundProbeCallback(PatrolEnemy3 owner)
	{
		this.owner = owner;
	}

	@Override
	public float reportRayFixture(Fixture fixture, Vector2 arg1, Vector2 arg2, float arg3)
	{
		if(fixture.getUserData() != null && fixture.getUserData().equals("p"))
		{
			owner.canAttack = false;
			owner.state = owner.chaseState;
		}
		else
			owner.state = owner.idleState;
		// Returning the fraction clips the ray at every hit, so each later report is nearer and
		// the last one decides: any other fixture hides the player.
		return arg3;
	}
}
