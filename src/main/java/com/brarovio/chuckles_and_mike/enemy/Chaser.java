/*
 * A flying enemy that patrols back and forth along one line and starts chasing the player once its
 * sensor fixture is touched. It pauses after hitting the player or after setting off a Bomb,
 * Grenade or Crusher, and explodes after enough body contacts with Walker2, Lunger or Patroller
 * bodies. The constructor builds the sprite, a Box2D body with a solid "b" fixture and an "s"
 * sensor, and a spare explosion-textured sprite. onBeginContact records events in hit, state,
 * stateTime and hitsLeft, and update, called from each Chaser sprite class's b override, turns
 * those fields into velocities and the death sequence.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.c.e.a_2;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public class Chaser extends Actor  {	
	/**
	 * Body-fixture contacts with Walker2, Lunger or Patroller bodies left before update starts the
	 * death sequence; the constructor overwrites the default 2.
	 */
	int hitsLeft = 2;
	/**
	 * Patrol distance gathered since the last turn, reset to 0 each time it passes interval.
	 */
	float timer = 0.0f;
	float speed = 6.0f;
	/**
	 * Patrol threshold compared against timer, which grows by speed times 0.017 on each update
	 * call.
	 */
	public float interval = 0.0f;
	
	/**
	 * Patrol velocity, the constructor's direction arguments times speed, e.g. (1, 0) at speed 6
	 * gives (6, 0); update negates it at each turn.
	 */
	com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();
	
	/**
	 * Last known player position; it keeps its old value on calls where PlayerSprite.instance is
	 * null.
	 */
	com.badlogic.gdx.math.Vector2 offset = new com.badlogic.gdx.math.Vector2();
	/**
	 * Chase velocity computed in update; its angle is reused to orient the sprite when a pause
	 * begins.
	 */
	com.badlogic.gdx.math.Vector2 target = new com.badlogic.gdx.math.Vector2();
	
	/**
	 * Seconds spent paused; update ends the pause once this exceeds 2.5.
	 */
	float stateTime = 0.0f;
	
	boolean facingRight = true;
	/**
	 * Set when a contact starts a chase; chasing needs both hit and state 0, and a dying player
	 * clears it.
	 */
	boolean hit = false;
	/**
	 * Guards the one-time halt at the start of each pause.
	 */
	boolean stopped = false;
	
	/**
	 * Explosion-textured sprite built once in the constructor and passed to game.d, so the death
	 * sequence in update only reuses it.
	 */
	org.andengine.c.e.a_2 sprite3;
	
	// 0 chasing, 1 patrolling, 2 paused, 3 dying, 4 dead
	byte state = 1;
	
	/**
	 * velX and velY give the patrol direction and speed scales it. Type 2 selects
	 * ChaserBodySprite; otherwise theme 3 selects ChaserLargeSprite and anything else
	 * ChaserPlainSprite. Each of these calls update from its b override.
	 */
	public Chaser(float pX, float pY, float width, float height, float velX, float velY, float interval, float speed, int hitsLeft, byte type, GameScene game)
	{		
		org.andengine.c.e.a_2 spr;
		if(type == 2) spr = new ChaserBodySprite(this, pX, pY, width, height, ResourceManager.flyBot2Texture, ResourceManager.getActivity().k());
		else if(game.levelInfo.theme == 3) spr = new ChaserLargeSprite(this, pX, pY, width, height, ResourceManager.flyBotBlueTexture, ResourceManager.getActivity().k());
		else spr = new ChaserPlainSprite(this, pX, pY, width, height, ResourceManager.flyBotTexture, ResourceManager.getActivity().k());
		spr.e(0);
		spr.b(true);
		spr.f(true);
		this.interval = interval;
		this.speed = speed;
		this.hitsLeft = hitsLeft;
		velocity.x = velX * speed;
		velocity.y = velY * speed;
		final FixtureDef circleFixtureDef = org.andengine.d.a.a.d.a(0.8f, 0.02f, 0.25f);
		final org.andengine.c.b.b circleRect = new org.andengine.c.b.b(pX, pY, 105f, 105f, ResourceManager.getActivity().k());
		// The physics body is built from a fixed 105 by 105 rectangle, whatever width and height
		// the sprite gets.
		final Body body = org.andengine.d.a.a.d.a(game.world, circleRect, BodyType.DynamicBody, circleFixtureDef);
		// Fixed rotation and zero gravity let update steer the body by linear velocity alone.
		body.setFixedRotation(true);
		body.setGravityScale(0f);
		// A sensor circle reports contacts without any collision response, so touching it can
		// start a chase without pushing anything.
		CircleShape sensor = new CircleShape();
		sensor.setRadius(5.3125f);
		sensor.setPosition(new com.badlogic.gdx.math.Vector2(0, 0));
		FixtureDef sensorDef = org.andengine.d.a.a.d.a(0, 0, 0);
		sensorDef.shape = sensor;
		sensorDef.isSensor = true;
		body.createFixture(sensorDef);
		// Box2D copies the shape into the fixture, so the native shape can be disposed right after
		// createFixture.
		sensor.dispose();
		Filter cFilter = new Filter();
		// fixtures sharing a negative group never collide with each other
		cFilter.groupIndex = -2;
		// Index 0 is the fixture created with the body and index 1 the sensor added above; the "b"
		// and "s" tags below rely on this order.
		body.getFixtureList().get(0).setFilterData(cFilter);
		body.getFixtureList().get(1).setFilterData(cFilter);
		// "b" marks the body fixture, "s" the sensor
		body.getFixtureList().get(0).setUserData("b");
		body.getFixtureList().get(1).setUserData("s");
		final org.andengine.d.a.a.b C = new org.andengine.d.a.a.b(spr, body, true, false);
		
		// update reads the inherited body, sprite and game fields rather than these locals.
		initWithBody(body, spr, C, game);
		game.world.a(C);

		((a_2)sprite).a(100L);
		
		sprite3 = new a_2(pX, pY, 64, 64, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
		sprite3.j(1.4f);
		sprite3.a(false);
		sprite3.e(1);
		sprite3.b(true);
		game.d(sprite3);
	}
	
	/**
	 * Both bodies must carry user data. Each branch tests the other party's type and the tag of
	 * the fixture on the opposite side of the contact, and only the first matching type in the
	 * chain is handled.
	 */
	@Override
	public void onBeginContact(final Contact contact) {
		final Object userDataA = contact.getFixtureA().getBody().getUserData();
		final Object userDataB = contact.getFixtureB().getBody().getUserData();
		if(userDataA == null || userDataB == null) return;
		// Enemy contacts: against a "b" fixture the enemy is flagged and one hit is lost, and
		// against any other fixture a chase starts.
		if(userDataA instanceof Walker2)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Walker2)userDataA).turned = true; hitsLeft--; }
			else { hit = true; state = 0; }
		}
		else if(userDataB instanceof Walker2)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Walker2)userDataB).turned = true; hitsLeft--; }
			else { hit = true; state = 0; }
		}
		else if(userDataA instanceof Lunger)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Lunger)userDataA).hasHit = true; hitsLeft--; }
			else { hit = true; state = 0; }
		}
		else if(userDataB instanceof Lunger)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Lunger)userDataB).hasHit = true; hitsLeft--; }
			else { hit = true; state = 0; }
		}
		else if(userDataA instanceof Patroller)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Patroller)userDataA).hit = true; hitsLeft--; }
			else { hit = true; state = 0; }
		}
		else if(userDataB instanceof Patroller)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Patroller)userDataB).hit = true; hitsLeft--; }
			else { hit = true; state = 0; }
		}		
		else if(userDataA instanceof PlayerSprite)
		{
			// The player touching the sensor starts a chase. Touching the body with the player's
			// "p" fixture calls takeHit and pauses, unless the player is in hitState, in which
			// case the contact is disabled and they pass through.
			if(contact.getFixtureB().getUserData().toString().equals("s")) { hit = true; state = 0; }
			else if(((contact.getFixtureB().getUserData().toString().equals("b")) && (contact.getFixtureA().getUserData().toString().equals("p")))) { if(!PlayerSprite.instance.hitState) { GameScene.healthBar.takeHit(); state = 2; } else contact.setEnabled(false); if(PlayerSprite.instance.state == PlayerState.DYING) hit = false; }	
		}
		else if(userDataB instanceof PlayerSprite)
		{
			if(contact.getFixtureA().getUserData().toString().equals("s")) { hit = true; state = 0; }
			else if(((contact.getFixtureA().getUserData().toString().equals("b")) && (contact.getFixtureB().getUserData().toString().equals("p")))) { if(!PlayerSprite.instance.hitState) { GameScene.healthBar.takeHit(); state = 2; } else contact.setEnabled(false); if(PlayerSprite.instance.state == PlayerState.DYING) hit = false; }
		}
		else if(userDataA instanceof Bomb)
		{
			// Setting off a Bomb, Grenade or Crusher costs no hit but starts a shorter pause.
			// stateTime starts at 1, so the pause ends after about 1.5 more seconds of dt instead
			// of 2.5.
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Bomb)userDataA).triggered = true; ((Bomb)userDataA).remainingHits = 0; state = 2; stateTime = 1; }
		}
		else if(userDataB instanceof Bomb)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Bomb)userDataB).triggered = true; ((Bomb)userDataB).remainingHits = 0; state = 2; stateTime = 1; }
		}
		else if(userDataA instanceof Grenade)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Grenade)userDataA).hit = true; ((Grenade)userDataA).fuse = 0; state = 2; stateTime = 1; }
		}
		else if(userDataB instanceof Grenade)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Grenade)userDataB).hit = true; ((Grenade)userDataB).fuse = 0; state = 2; stateTime = 1; }
		}
		else if(userDataA instanceof Crusher)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Crusher)userDataA).hitPending = true; ((Crusher)userDataA).state = 0; state = 2; stateTime = 1; }
		}
		else if(userDataB instanceof Crusher)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Crusher)userDataB).hitPending = true; ((Crusher)userDataB).state = 0; state = 2; stateTime = 1; }
		}
	}

	/**
	 * The remaining contact callbacks are empty, so only contact begin events change this enemy.
	 */
	@Override
	public void onEndContact(final Contact contact) {
	}

	@Override
	public void onPreSolve(final Contact contact, final Manifold oldManifold) {
		
	}

	@Override
	public void onPostSolve(final Contact contact, final  ContactImpulse impulse) {
		
	}

	/**
	 * Runs at most one of chase, pause exit or patrol, then the death check, then the pause
	 * bookkeeping.
	 */
	public void update(float dt)
	{
		// The direction is recomputed on every call, so the enemy keeps homing for as long as hit
		// stays true and state stays 0.
		if(hit && state == 0)
		{
			if(PlayerSprite.instance != null) offset.set(PlayerSprite.instance.position);
			((a_2)sprite).f(true);
			target.set(offset);
			// Player at (10, 0) and body at (7, 4) give a difference of (3, -4), normalised to
			// (0.6, -0.8) and scaled by speed 6 to (3.6, -4.8).
			target.sub(body.getPosition()).nor().scl(speed);
			body.setLinearVelocity(target);
			((a_2)sprite).g(-target.angleDeg());
			state = 0;
			stopped = false;
		}	
		else if(stateTime > 2.5f && state == 2)
		{
			// Leaving a pause goes straight to chasing, and resetting stateTime makes a later
			// player-triggered pause last the full 2.5 seconds.
			state = 0;
			stateTime = 0;
			stopped = false;
		}
		else if(!hit && state == 1)
		{
			// Counted per call, not by dt. With velocity (6, 0) timer gains 0.102 a call, so with
			// interval 3 the turn comes on the 30th call (3.06 > 3).
			timer += velocity.len() * 0.017f;
			if(timer > interval)
			{
				// A turn flips the facing and reverses the velocity, so the robot heads back along
				// the same line.
				facingRight = !facingRight;
				((a_2)sprite).f(facingRight);
				velocity.scl(-1.0f);
				timer = 0.0f;
			}
			// Reapplied every call, so any speed change from collisions is overwritten.
			body.setLinearVelocity(velocity);
		}
		
		// The death sequence runs once because state 3 blocks re-entry, and states 3 and 4 skip
		// every movement branch above. The deactivated body leaves the simulation and takes no
		// further contacts.
		if(hitsLeft <= 0 && state != 3 && state != 4)
		{
			game.showScorePopup(sprite, 100);
			sprite3.c(sprite);
			sprite3.a(true);
			((a_2)sprite).a(false);
			body.setActive(false);
			sprite3.a(FrameTimings.frames80x9, 0, 8, false);
			state = 3;
		}
		else if(sprite3.z() && !sprite3.j()) { sprite3.a(false); state = 4; }
		
		// The clock advances only after the exit check above, so the pause ends on the call after
		// stateTime first passes 2.5.
		if(state == 2)
		{
			stateTime += dt;
			// Only the first paused call halts the body and passes the negated angle of the last
			// chase velocity to the sprite.
			if(!stopped) 
			{
				body.setLinearVelocity(0.0f, 0.0f);
				org.andengine.g.d.a.d("" + ((a_2)sprite).K());
				((a_2)sprite).g(-target.angleDeg());
				stopped = true;
			}
		}
	}
}
