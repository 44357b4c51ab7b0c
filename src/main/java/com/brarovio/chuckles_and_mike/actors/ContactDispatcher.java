/*
 * Forwards each Box2D contact callback to the Actor stored as user data on the body of fixture A
 * and on the body of fixture B. A body with null user data is skipped. Any non-null user data must
 * be an Actor, because the cast runs before the null check.
 */
package com.brarovio.chuckles_and_mike.actors;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

class ContactDispatcher implements ContactListener
	{ 
	@Override
	public void beginContact(Contact contact)
		{ 
		Actor A = (Actor)contact.getFixtureA().getBody().getUserData();
		Actor B = (Actor)contact.getFixtureB().getBody().getUserData();

		// Both sides are notified. When both fixtures belong to one actor with two bodies, that
		// actor gets the call twice, and Actor's once-only guards drop the second begin, end or
		// post-solve call.
		if (A != null)
			{ A.beginContact(contact); }

		if (B != null)
			{ B.beginContact(contact); }

		}

	@Override
	public void endContact(Contact contact)
		{ 
		Actor A = (Actor)contact.getFixtureA().getBody().getUserData();
		Actor B = (Actor)contact.getFixtureB().getBody().getUserData();

		if (A != null)
			{ A.endContact(contact); }

		if (B != null)
			{ B.endContact(contact); }

		}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse)
		{ 
		Actor A = (Actor)contact.getFixtureA().getBody().getUserData();
		Actor B = (Actor)contact.getFixtureB().getBody().getUserData();

		if (A != null)
			{ A.postSolve(contact, impulse); }

		if (B != null)
			{ B.postSolve(contact, impulse); }
		}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold)
		{
		Actor A = (Actor)contact.getFixtureA().getBody().getUserData();
		Actor B = (Actor)contact.getFixtureB().getBody().getUserData();

		if (A != null)
			{ A.preSolve(contact, oldManifold); }

		if (B != null)
			{ B.preSolve(contact, oldManifold); }
		}
	}
