/*
 * Ray-cast callback that, when the ray meets a fixture tagged "cc", sets its owner's
 * attackDirection to 1 and clears turnDone; a fixture with any other tag or none returns 0, which
 * ends the ray cast.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

class LeftAttackProbeCallback implements RayCastCallback
{
	final PatrolEnemy3 owner;

	LeftAttackProbeCallback(PatrolEnemy3 owner)
	{
		this.owner = owner;
	}

	@Override
	public float reportRayFixture(Fixture fixture, Vector2 arg1, Vector2 arg2, float arg3)
	{
		if(fixture.getUserData() != null)
		{
			if(fixture.getUserData().equals("cc"))
			{
				owner.attackDirection = 1;
				owner.turnDone = false;
			}
			else
				arg3 = 0;
		}
		else
			arg3 = 0;
		return arg3;
	}
}
