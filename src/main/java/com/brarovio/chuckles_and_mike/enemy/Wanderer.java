/*
 * A flying enemy that moves back and forth along its starting direction, calls the health bar's
 * takeHit when its body touches the player, and explodes after enough body contacts with Walker2,
 * Lunger or Patroller bodies. The constructor builds the sprite, a Box2D body whose first fixture
 * is tagged "b", and an explosion-textured sprite. onBeginContact adjusts hitsLeft and the other
 * parties' fields, and update drives the patrol and the death sequence.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.c.e.a_2;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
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

public class Wanderer extends Actor  {	
	/**
	 * Body contacts with Walker2, Lunger or Patroller bodies left before update's death check can
	 * pass; the constructor overwrites the default 2.
	 */
	int hitsLeft = 2;
	/**
	 * Patrol distance gathered since the last turn, reset to 0 each time it passes interval.
	 */
	float timer = 0.0f;
	float speed = 6.0f;
	public float interval = 0.0f;
	
	/**
	 * Patrol velocity, the constructor's direction arguments times speed; update negates it at
	 * each turn.
	 */
	com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();
	
	com.badlogic.gdx.math.Vector2 offset = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 target = new com.badlogic.gdx.math.Vector2();
	
	float stateTime = 0.0f;
	
	boolean facingRight = true;
	boolean hit = false;
	boolean stopped = false;
	
	/**
	 * Explosion-textured sprite built once in the constructor and passed to game.d, so the death
	 * sequence only reuses it.
	 */
	org.andengine.c.e.a_2 sprite4;
	
	byte state = 2;
	
	/**
	 * Takes the same arguments as Chaser minus the type. Theme 3 picks WandererShadowSprite with
	 * the blue texture, and anything else picks WandererBodySprite.
	 */
	public Wanderer(float pX, float pY, float width, float height, float velX, float velY, float interval, float speed, int hitsLeft, GameScene game)
	{
		org.andengine.c.e.a_2 spr;
		if(game.levelInfo.theme == 3) spr = new WandererShadowSprite(this, pX, pY, width, height, ResourceManager.flySawBotBlueTexture, ResourceManager.getActivity().k());
		else spr = new WandererBodySprite(this, pX, pY, width, height, ResourceManager.flySawBotTexture, ResourceManager.getActivity().k());
		spr.e(0);
		spr.b(true);
		spr.f(true);
		this.interval = interval;
		this.speed = speed;
		this.hitsLeft = hitsLeft;
		velocity.x = velX*speed;
		velocity.y = velY*speed;		
		final FixtureDef circleFixtureDef = org.andengine.d.a.a.d.a(0.8f, 0.02f, 0.25f);
		// The body comes from a fixed 105 by 105 rectangle, whatever width and height the sprite
		// gets.
		final org.andengine.c.b.b circleRect = new org.andengine.c.b.b(pX, pY, 105f, 105f, ResourceManager.getActivity().k());
		final Body body = org.andengine.d.a.a.d.a(game.world, circleRect, BodyType.DynamicBody, circleFixtureDef);
		// Fixed rotation and zero gravity leave the body moving only by the velocity update sets.
		body.setFixedRotation(true);
		body.setGravityScale(0f);
		// Unlike Chaser no sensor is added, so only fixture 0 is filtered and tagged "b".
		Filter cFilter = new Filter();
		// fixtures sharing a negative group never collide with each other
		cFilter.groupIndex = -2;
		body.getFixtureList().get(0).setFilterData(cFilter);
		body.getFixtureList().get(0).setUserData("b");
		final org.andengine.d.a.a.b C = new org.andengine.d.a.a.b(spr, body, true, false);
		
		// update reads the inherited body, sprite and game fields rather than these locals.
		initWithBody(body, spr, C, game);
		game.world.a(C);

		((a_2)sprite).a(100L);
		
		sprite4 = new a_2(pX, pY, 64, 64, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
		sprite4.j(1.4f);
		sprite4.a(false);
		sprite4.e(1);
		sprite4.b(true);
		game.d(sprite4);
	}
	
	/**
	 * Both bodies must carry user data, and only the first matching type in the chain is handled.
	 * Enemy branches act only when the opposite fixture is tagged "b", flagging the enemy and
	 * costing one hit; any other fixture is ignored.
	 */
	@Override
	public void onBeginContact(final Contact contact) {
		final Object userDataA = contact.getFixtureA().getBody().getUserData();
		final Object userDataB = contact.getFixtureB().getBody().getUserData();
		if(userDataA == null || userDataB == null) return;
		if(userDataA instanceof Walker2)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Walker2)userDataA).turned = true; hitsLeft--; }
		}
		else if(userDataB instanceof Walker2)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Walker2)userDataB).turned = true; hitsLeft--; }
		}
		else if(userDataA instanceof Lunger)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Lunger)userDataA).hasHit = true; hitsLeft--; }
		}
		else if(userDataB instanceof Lunger)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Lunger)userDataB).hasHit = true; hitsLeft--; }
		}
		else if(userDataA instanceof Patroller)
		{
			if(contact.getFixtureB().getUserData().toString().equals("b")) { ((Patroller)userDataA).hit = true; hitsLeft--; }
		}
		else if(userDataB instanceof Patroller)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { ((Patroller)userDataB).hit = true; hitsLeft--; }
		}		
		else if(userDataA instanceof PlayerSprite)
		{			
			// Touching the player only calls healthBar.takeHit(), or disables the contact while the
			// player is in hitState so they pass through. Unlike Chaser, it does not pause.
			if(contact.getFixtureB().getUserData().toString().equals("b")) { if(!PlayerSprite.instance.hitState) { GameScene.healthBar.takeHit(); } else contact.setEnabled(false); if(PlayerSprite.instance.state == PlayerState.DYING) hit = false; }					
		}
		else if(userDataB instanceof PlayerSprite)
		{
			if(contact.getFixtureA().getUserData().toString().equals("b")) { if(!PlayerSprite.instance.hitState) { GameScene.healthBar.takeHit(); } else contact.setEnabled(false); if(PlayerSprite.instance.state == PlayerState.DYING) hit = false; }
		}
		else if(userDataA instanceof Bomb)
		{
			// Setting off a Bomb, Grenade or Crusher with the body costs this enemy no hit.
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
		else if(userDataA instanceof Player)
		{
			((Player)userDataA).health--;
			// A Player contact lowers its health without any fixture-tag check, unlike the
			// PlayerSprite branches, and is tested only after every other type fails to match.
			state = 2;
		}
		else if(userDataB instanceof Player)
		{
			((Player)userDataB).health--;
			state = 2;
		}
	}

	@Override
	public void onEndContact(final Contact contact) {
	}

	@Override
	public void onPreSolve(final Contact contact, final Manifold oldManifold) {
		
	}

	@Override
	public void onPostSolve(final Contact contact, final ContactImpulse impulse) {
		
	}

	/**
	 * Movement ignores state and hit, so every call advances the patrol and then checks for death.
	 */
	public void update(float dt)
	{
		// Same per-call rule as Chaser. With velocity (0, 4) timer gains 0.068 a call, so interval
		// 2 gives a turn on the 30th call (2.04 > 2). The sprite is not flipped on a turn.
		timer += velocity.len() * 0.017f;
		if(timer > interval)
		{
			velocity.scl(-1.0f);
			timer = 0.0f;
		}
		// Reapplied every call, so any speed change from collisions is overwritten.
		body.setLinearVelocity(velocity);
		
		// Besides running out of hits, death needs the sprite's z() to be true. It shows a score
		// popup with 100 and deactivates the body, which then leaves the simulation and takes no
		// further contacts.
		if(hitsLeft <= 0 && ((a_2)sprite).z())
		{
			game.showScorePopup(sprite, 100);
			sprite4.c(sprite);
			((a_2)sprite).a(false);
			body.setActive(false);
			sprite4.a(true);
			sprite4.a(FrameTimings.frames80x9, 0, 8, false);
			state = 0;
		}
		else if(sprite4.z() && !sprite4.j()) sprite4.a(false);	
	}
}
