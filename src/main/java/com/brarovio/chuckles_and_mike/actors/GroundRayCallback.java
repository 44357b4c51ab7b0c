/*
 * Ray-cast callback for Player. It sets player.turnPending when the ray hits a fixture that has
 * user data and filter group -2 and whose body is not a PatrolBody. For every other fixture it
 * returns 0, which in Box2D ends the cast. Returning the hit fraction clips the ray at that hit,
 * so any closer hits are still reported.
 */
package com.brarovio.chuckles_and_mike.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.enemy.PatrolBody;

class GroundRayCallback implements RayCastCallback
	{ 
	final Player player;

	GroundRayCallback(Player player)
		{ 
		this.player = player;
		}

	@Override
	public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction)
		{ 

		if (fixture.getUserData() != null)
			{ 
			// Example: a group -2 fixture on a body that is not a PatrolBody sets the flag and
			// keeps the ray. A group -1 fixture stops the cast without setting the flag.
			if (fixture.getFilterData().groupIndex == -2 && !(fixture.getBody().getUserData() instanceof PatrolBody))
				{ 
				this.player.turnPending = true;
				
				}
			else
				{ 
				fraction = 0;
			
				}

			}
		else
			{ 
			fraction = 0;
			
			}

		return fraction;
		}

	}
