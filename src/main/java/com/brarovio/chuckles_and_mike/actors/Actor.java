/*
 * Base for game objects backed by Box2D bodies: an Actor keeps one or two bodies, a sprite and a
 * joint, and stores itself as each body's user data so that contact callbacks can reach it. The
 * begin, end and post-solve callbacks forward to the abstract hooks at most once until a(float)
 * clears the guards. Pre-solve forwards on every call. scheduleDestroy queues one DestroyTask on
 * the activity and marks the actor removed.
 */
package com.brarovio.chuckles_and_mike.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.b.b.c;
import org.andengine.c.d.a;
import org.andengine.d.a.a.b;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public abstract class Actor implements ContactListener, c
	{
	/**
	 * A single dispatcher shared by all actors; it finds each actor through body user data.
	 */
	public static ContactListener sharedContactListener = new ContactDispatcher();
	
	public Body body;
	public Body secondBody = null;
	
	public a sprite;

	public b joint;
	public GameScene game;
	public org.andengine.d.a.a.e world;
	
	public boolean removed = false;
	
	private boolean beganContact = false;
	private boolean endedContact = false;
	private boolean postSolved = false;
	
	/**
	 * Clears the three once-only guards, so each guarded hook can fire once more before the next
	 * call.
	 */
	@Override
	public void a(float dt)
		{ 
		// reset flags
		beganContact = false;
		endedContact = false;
		postSolved = false;
		}

	/**
	 * body2 must be non-null because its user data is set without a check. game.world must already
	 * be set, since it is copied into world here.
	 */
	public void initWithBodies(Body body, Body body2, a sprite, b joint, GameScene game)
		{
		this.body = body;
		this.secondBody = body2;
		this.sprite = sprite;
		this.joint = joint;
		this.game = game;
		this.world = this.game.world;

		this.body.setUserData(this);
		this.secondBody.setUserData(this);
		this.sprite.a(this);
		}

	public void initWithBody(Body body, a sprite, b joint, GameScene game)
		{
		this.body = body;
		this.sprite = sprite;
		this.joint = joint;
		this.game = game;
		this.world = this.game.world;

		this.body.setUserData(this);
		this.sprite.a(this);
		}

	public abstract void onBeginContact(Contact contact);
	public abstract void onPostSolve(Contact contact, ContactImpulse impulse);
	public abstract void onPreSolve(Contact contact, Manifold manifold);
	public abstract void onEndContact(Contact contact);

	@Override
	public void b_()
	{ }

	@Override
	public void beginContact(Contact contact)
		{
		// If several contacts begin before the guards are reset, only the first one reaches
		// onBeginContact.
		if (!beganContact)
			{ beganContact = true;
			onBeginContact(contact); }

		}

	public void scheduleDestroy()
		{ 
		// The removed flag means only the first call queues a DestroyTask; later calls just set
		// the flag to true again.
		if(!removed)
		{
			ResourceManager.getActivity().a(new DestroyTask(this)); 
		}
		
		removed = true;
		}

	@Override
	public void endContact(Contact contact)
		{
			if (!endedContact)
				{ endedContact = true;
				onEndContact(contact); }
	
			}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse)
		{ 
		if (!postSolved)
			{ postSolved = true;
			onPostSolve(contact, impulse); }
		
		}
	
	@Override
	public void preSolve(Contact contact, Manifold oldManifold)
		{
		onPreSolve(contact, oldManifold);
		}

	}
