/*
 * Runs a ground enemy as a state machine driven by one byte field. The constructor builds a
 * dynamic Box2D body, adds a flat sensor and two lower-edge sensors, tags the four fixtures "pg",
 * "s", "ps", "ps" by list index, picks a sprite class and adds a ProximityTrigger. Contact
 * callbacks, the three ray-cast callbacks and update share the fields state, canAttack,
 * turnRequested, attackDirection and turnDone. The callbacks only set flags and state. update is
 * called from the sprite's step hook and acts on those flags, moving through idle, chase and
 * patrol, windup, strike, recover and pause, and dying, dead and removed.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.ProximityTrigger;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import org.andengine.c.e.a_2;

public class PatrolEnemy3 extends Actor
{
	/**
	 * State codes are instance bytes compared with the state field, so each value must stay
	 * distinct; hurtState is read only in update.
	 */
	byte idleState = 0;
	byte windupState = 1;
	byte recoverState = 2;
	byte strikeState = 7;
	byte chaseState = 3;
	byte patrolState = 4;
	byte dyingState = 5;
	byte deadState = 6;
	byte removedState = 8;
	byte hurtState = 9;
	byte pauseState = 10;
	/**
	 * The enemy starts idle, where update keeps probing the ground to each side until
	 * GroundProbeCallback switches it to chase.
	 */
	public byte state = idleState;

	Vector2 scratchVector = new Vector2();
	float baseSpeed = 7.5f;
	/**
	 * The sign of speed sets the direction of travel: negative moves left and positive moves
	 * right. Its size is set from maxSpeed in chase.
	 */
	public float speed = 7.5f;
	float maxSpeed = 7.5f;
	/**
	 * Lets the chase branch with canAttack true pick a direction once; that branch clears it.
	 */
	boolean canTurn = true;
	
	ProximityTrigger speechBubble;
	
	/**
	 * Seconds of patrol with canAttack false before update sets canAttack back to true.
	 */
	float maxWaitTime = 6.0f;
	/**
	 * Counts time spent in pauseState; it is reset whenever pause is left or entered from hurt.
	 */
	float stateTimer = 0;
	
	/**
	 * Set by onEndContact when an edge sensor leaves a Wall; the patrol block in update reverses
	 * speed and clears it.
	 */
	boolean turnRequested = false;
	/**
	 * 0 means no probe hit yet, so both probes run; 1 and 2 are set by the probe callbacks and
	 * limit update to a single probe side. A wall turn resets it to 0.
	 */
	byte attackDirection = 0;
	
	public float pauseLimit = 0.25f;
	/**
	 * Makes the probe-driven turn in update run only once per "cc" hit; the probe callbacks clear
	 * it again.
	 */
	boolean turnDone = false;
	
	/**
	 * Overwritten by the constructor's enemyHealth, and decremented by enemy contacts and by
	 * hurtState.
	 */
	byte lives = 3;
	
	boolean hidden = false;
	boolean inactive = false;
	
	/**
	 * With canAttack false, chase steers toward the player; with it true, chase steers away.
	 */
	boolean canAttack = true;
	/**
	 * Grows only in patrol while canAttack is false, and resets when it passes maxWaitTime.
	 */
	float waitTimer = 0;
	
	public PatrolEnemy3(float pX, float pY, float pWidth, float pHeight,byte enemyHealth,float enemyShape,GameScene gameScene)
	{
		lives = enemyHealth;
		// A shape value of 8 or more starts with canAttack off, so the first chase heads toward
		// the player.
		if(enemyShape >= 8)
		{
			canAttack = false;
			state = idleState;
		}
		
		a_2 s;
		// Theme 3 uses TallEnemySprite with the blue texture; every other theme uses
		// ShortEnemySprite. Both call update on each step.
		if(gameScene.levelInfo.theme == 3)
		{
			s = new TallEnemySprite(this, pX, pY, pWidth, pHeight, ResourceManager.golemPlantBlueTexture, ResourceManager.getActivity().k());
		}
		else
		{
			s = new ShortEnemySprite(this, pX, pY, pWidth, pHeight,ResourceManager.golemPlantTexture, ResourceManager.getActivity().k());
		}
		
		
		s.b(true);
		s.e(22);
		
		org.andengine.c.b.b r = new org.andengine.c.b.b(pX, pY, 83, 115, ResourceManager.getActivity().k());
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1, 0.01f, 0.4f);
		Body b = org.andengine.d.a.a.d.a(gameScene.world, r, BodyDef.BodyType.DynamicBody, fixtureDef);
		
		// Keeps the body upright while its velocity is set directly.
		b.setFixedRotation(true);
		
		// wide, flat sensor used to spot the player
		FixtureDef sensorDef = org.andengine.d.a.a.d.a(0, 0, 0);
		PolygonShape sensor = new PolygonShape();
		r = new org.andengine.c.b.b(pX, pY, 300, 0.1f, ResourceManager.getActivity().k());
		// setAsBox takes half-extents, hence the factor 0.5; the division by 32 scales the
		// rectangle's values down before they become the box size.
		sensor.setAsBox(r.G() * 0.5f / 32, r.I() * 0.5f / 32);
		sensorDef.shape = sensor;
		sensorDef.isSensor = true;
		// createFixture clones the shape into the body, which is why the shape can be disposed
		// right after and the FixtureDef reused.
		b.createFixture(sensorDef);
		sensor.dispose();
		
		// small sensors at the lower left and right edges
		FixtureDef attackFixture = org.andengine.d.a.a.d.a(0, 0, 0);
		PolygonShape attackShape = new PolygonShape();
		r = new org.andengine.c.b.b(pX, pY, 10, 5, ResourceManager.getActivity().k());
		// Centred at (1.8, -1.9) from the body centre; the next sensor uses the same size at
		// (-1.8, -1.9).
		attackShape.setAsBox(r.G() * 0.5f / 32, r.I() * 0.5f / 32, new Vector2(1.8f, -1.9f), 0);
		attackFixture.shape = attackShape;
		attackFixture.isSensor = true;
		b.createFixture(attackFixture);
		attackShape.dispose();
		
		attackShape = new PolygonShape();
		attackShape.setAsBox(r.G() * 0.5f / 32, r.I() * 0.5f / 32, new Vector2(-1.8f, -1.9f), 0);
		attackFixture.shape = attackShape;
		attackFixture.isSensor = true;
		b.createFixture(attackFixture);
		attackShape.dispose();
		
		// fixtures sharing a negative group index never collide with each other
		Filter f = new Filter();
		f.groupIndex = -2;
		
		// All four fixtures get the same negative group, so the body's own sensors never collide
		// with each other.
		b.getFixtureList().get(0).setFilterData(f);
		b.getFixtureList().get(1).setFilterData(f);
		b.getFixtureList().get(2).setFilterData(f);
		b.getFixtureList().get(3).setFilterData(f);
		
		// onBeginContact matches "pg" and "s", and onEndContact matches "ps".
		b.getFixtureList().get(0).setUserData("pg");
		b.getFixtureList().get(1).setUserData("s");
		b.getFixtureList().get(2).setUserData("ps");
		b.getFixtureList().get(3).setUserData("ps");
		
		
		org.andengine.d.a.a.b c = new org.andengine.d.a.a.b(s, b, true, false);
		
		initWithBody(b, s, c, gameScene);
		gameScene.world.a(c);
		
		// A 300 by 300 trigger created at the spawn point and added to the scene; windupState
		// later moves it relative to the sprite and strikeState sets its triggered flag.
		speechBubble = new ProximityTrigger(pX, pY, 300f, 300f, gameScene, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
		speechBubble.a(false);
		speechBubble.e(0);
		speechBubble.b(true);
		gameScene.d(speechBubble);
		
	}
	
	@Override
	public void onBeginContact(Contact contact) 
	{
		// Both body user data values must be non-null, or the contact is ignored.
		Object a = contact.getFixtureA().getBody().getUserData();
		Object b = contact.getFixtureB().getBody().getUserData();
		
		// the other body may be on either side of the contact, so each type is checked both ways
		if(a != null && b != null)
		{
			// A Walker2 touching the "pg" fixture wakes an idle enemy, sets Walker2.turned and
			// costs one life. For example, with lives 3, the third such contact takes it to 0 and
			// switches to dying, unless it is already dying or dead.
			if(a instanceof Walker2)
			{
				if(contact.getFixtureB().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Walker2 enemy = (Walker2)a;
					enemy.turned = true;
					lives--;
					if(lives <= 0 && this.state != dyingState && this.state != deadState)
						this.state = dyingState;
				}
				
			}
			else if(b instanceof Walker2)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Walker2 enemy = (Walker2)b;
					enemy.turned = true;
					lives--;
					if(lives <= 0 && this.state != dyingState && this.state != deadState)
						this.state = dyingState;
				}
				
			}
			else if(a instanceof Lunger)
			{
				if(contact.getFixtureB().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Lunger enemy = (Lunger)a;
					enemy.hasHit = true;
					lives--;
					if(lives <= 0 && this.state != dyingState && this.state != deadState)
						this.state = dyingState;
				}
				
			}
			else if(b instanceof Lunger)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Lunger enemy = (Lunger)b;
					enemy.hasHit = true;
					lives--;
					if(lives <= 0 && this.state != dyingState && this.state != deadState)
						this.state = dyingState;
				}
				
			}
			else if(a instanceof Patroller)
			{
				if(contact.getFixtureB().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Patroller enemy = (Patroller)a;
					enemy.hit = true;
					lives--;
					if(lives <= 0 && this.state != dyingState && this.state != deadState)
						this.state = dyingState;
				}
				
			}
			else if(b instanceof Patroller)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Patroller enemy = (Patroller)b;
					enemy.hit = true;
					lives--;
					if(lives <= 0 && this.state != dyingState && this.state != deadState)
						this.state = dyingState;
				}
				
			}
			else if(a instanceof PlayerSprite)
			{
				if(contact.getFixtureB().getUserData().toString().equals("s") && this.state != dyingState && this.state != deadState)
				{
					this.state = chaseState;
					canAttack = false;
				}
				else if(contact.getFixtureA().getUserData().toString().equals("p") && contact.getFixtureB().getUserData().toString().equals("pg") && this.state != dyingState && this.state != deadState)
				{
					if(PlayerSprite.instance.hitState == false)
						GameScene.healthBar.takeHit();
					else
						contact.setEnabled(false);
					
					if(state != dyingState && state != deadState)
						this.state = windupState;
				}
			}
			else if(b instanceof PlayerSprite)
			{
				if(contact.getFixtureA().getUserData().toString().equals("s") && this.state != dyingState && this.state != deadState)
				{
					this.state = chaseState;
					canAttack = false;
				}
				else if(contact.getFixtureB().getUserData().toString().equals("p") && contact.getFixtureA().getUserData().toString().equals("pg") && this.state != dyingState && this.state != deadState)
				{
					if(PlayerSprite.instance.hitState == false)
						GameScene.healthBar.takeHit();
					else
						contact.setEnabled(false);
					
					if(state != dyingState && state != deadState)
						this.state = windupState;
				}
			}
			else if(a instanceof Player)
			{
				if(contact.getFixtureB().getUserData().toString() == "pg")
				{
					Player p = (Player)a;
					p.health--;
				}
			}
			else if(b instanceof Player)
			{	
				if(contact.getFixtureA().getUserData().toString() == "pg")
				{
					Player p = (Player)b;
					p.health--;
				}
			}
			else if(a instanceof Crusher)
			{
				if(contact.getFixtureB().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Crusher enemy = (Crusher)a;
					enemy.hitPending = true;
					enemy.state = 0;
				}
			}
			else if(b instanceof Crusher)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Crusher enemy = (Crusher)b;
					enemy.hitPending = true;
					enemy.state = 0;
				}
			}
			else if(a instanceof Bomb)
			{
				if(contact.getFixtureB().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Bomb enemy = (Bomb)a;
					enemy.triggered = true;
					enemy.remainingHits = 0;
				}
			}
			else if(b instanceof Bomb)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Bomb enemy = (Bomb)b;
					enemy.triggered = true;
					enemy.remainingHits = 0;
				}
			}
			else if(a instanceof Grenade)
			{
				if(contact.getFixtureB().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Grenade enemy = (Grenade)a;
					enemy.hit = true;
					enemy.fuse = 0;
				}
			}
			else if(b instanceof Grenade)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("pg"))
				{
					if(this.state == idleState)
						this.state = patrolState;
					
					Grenade enemy = (Grenade)b;
					enemy.hit = true;
					enemy.fuse = 0;
				}
			}
		}
		
	}

	@Override
	public void onEndContact(Contact contact) 
	{
		Object a = contact.getFixtureA().getBody().getUserData();
		Object b = contact.getFixtureB().getBody().getUserData();
		
		if(a != null && b != null)
		{
			// When an edge sensor stops touching a Wall, a turn is requested. If canAttack was
			// false it is restored and state becomes chase, so the next chase picks the direction
			// away from the player.
			if(a instanceof Wall)
			{
				if(contact.getFixtureB().getUserData().toString().equals("ps"))
				{
					if(this.canAttack)
					{
						turnRequested = true;
					}
					else
					{
						canAttack = true;
						turnRequested = true;
						this.state = chaseState;
					}
				}
			}
			else if(b instanceof Wall)
			{	
				if(contact.getFixtureA().getUserData().toString().equals("ps"))
				{
					if(this.canAttack)
					{
						turnRequested = true;
					}
					else
					{
						canAttack = true;
						turnRequested = true;
						this.state = chaseState;
					}
				}
			}
		}
		
	}

	/**
	 * Both solve hooks are empty but still required by the contact-listener interface.
	 */
	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold)
	{

	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse)
	{

	}

	public void update(float dt)
	{
		// A removed enemy does nothing more, and stateTimer stops too.
		if(state == removedState)
			return;
		
		if(state == idleState && ((a_2)sprite).j() == false)
		{
			((a_2)sprite).a(new long[]{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,  80, 80, 80, 80}, 11, 25, false);
			
			// Probes 12 units to the left first; the right probe runs only if the left one left
			// the enemy idle.
			world.a(groundCallback, body.getPosition(), new Vector2(body.getPosition().x - 12, body.getPosition().y));
			if(state == idleState)
				world.a(groundCallback, body.getPosition(), new Vector2(body.getPosition().x + 12, body.getPosition().y));
		}
		
		// Chase lasts one pass: it sets speed from the player's side, then switches to patrol, and
		// the patrol block below moves the body in this same call. For example, with the player to
		// the right and canAttack false, speed becomes +7.5. If the two x values are equal, speed
		// keeps its old value.
		if(state == chaseState)
		{
			if(canAttack == false)
			{
				if(PlayerSprite.instance.position.x > body.getPosition().x)
				{
					((a_2)sprite).f(true);
					speed = maxSpeed;
				}
				else if(PlayerSprite.instance.position.x < body.getPosition().x)
				{
					((a_2)sprite).f(false);
					speed = -maxSpeed;
				}
			}
			else
			{
				if(PlayerSprite.instance.position.x > body.getPosition().x && canTurn)
				{
					((a_2)sprite).f(false);
					speed = -maxSpeed;
					canTurn = false;
				}
				else if(PlayerSprite.instance.position.x < body.getPosition().x && canTurn)
				{
					((a_2)sprite).f(true);
					speed = maxSpeed;
					canTurn = false;
				}
			}
			
			state = patrolState;
			
			((a_2)sprite).a(new long[]{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,  80, 80, 80, 80}, 11, 25, false);
		}
		else if(state == patrolState && ((a_2)sprite).j() == false)
		{
			if(waitTimer > maxWaitTime && canAttack == false)
			{
				canAttack = true;
				waitTimer = 0;
			}
			
			
			this.state = chaseState;
		}
		else if(state == windupState)
		{
			((a_2)sprite).a(new long[]{95, 95, 85, 85}, 26, 29, false);
			
			speechBubble.c(((a_2)sprite).E() + 10, ((a_2)sprite).F() - 30);
			state = strikeState;
		}
		else if(state == strikeState && ((a_2)sprite).j() == false)
		{
			((a_2)sprite).a(new long[]{85, 85, 85, 85, 85, 85, 85, 85}, 30, 37, false);
			speechBubble.a(true);
			speechBubble.triggered = true;
			state = recoverState;
		}
		else if(state == recoverState && ((a_2)sprite).j() == false)
		{
			((a_2)sprite).e(22);
			speechBubble.a(false);
			state = pauseState;
		}
		else if(state == hurtState && lives > 0)
		{
			lives--;
			if(lives <= 0)
				state = dyingState;
			else
			{
				state = pauseState;
				((a_2)sprite).k();
				((a_2)sprite).e(14);
				stateTimer = 0;
			}
			
			body.setLinearVelocity(0, body.getLinearVelocity().y);
		}
		else if(state == pauseState && stateTimer > pauseLimit)
		{
			state = chaseState;
			stateTimer = 0;
		}
		else if(state == dyingState)
		{
			// Runs once: deadState is set before the kill is reported, so showScorePopup fires a
			// single time.
			speechBubble.a(false);
			lives = 0;
			state = deadState;
			
			// Deactivating the body takes it out of the simulation, so no further contacts arrive
			// while dying.
			body.setLinearVelocity(0, 0);
			body.setActive(false);
			
			// Awards 150 points at the sprite.
			game.showScorePopup(sprite, 150);
			
			((a_2)sprite).a(new long[]{180, 180, 120, 120, 80, 80, 80, 80, 80, 80, 80}, 0, 10, false);
		}
		else if(state == deadState && ((a_2)sprite).j() == false)
		{
			((a_2)sprite).a(false);
			lives = 1;
			state = removedState;
		}
		
		// Runs after the state chain, so a chase that just switched to patrol moves in the same
		// call.
		if(state == patrolState)
		{
			if(canAttack == false)
			{
				waitTimer += dt;
			}
			
			// A wall turn stops horizontal motion, flips the sign of speed and clears
			// attackDirection, so both probes run again.
			if(turnRequested)
			{
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				speed *= -1;
				((a_2)sprite).d(0);
				attackDirection = 0;
				turnRequested = false;
			}
			
			if(speed < 0)
				((a_2)sprite).f(false);
			else
				((a_2)sprite).f(true);
			
			// Sets only the horizontal velocity and keeps the current vertical velocity.
			body.setLinearVelocity(speed, body.getLinearVelocity().y);
			
			
			// Probes 2 units on each allowed side. A "cc" hit on the left segment sets
			// attackDirection 2, and on the right segment sets 1. The enemy then probes only the
			// side it now faces and reverses again at the next "cc".
			if(attackDirection == 0 || attackDirection == 1)
			{
				world.a(leftProbeCallback, body.getPosition(), new Vector2(body.getPosition().x - 2, body.getPosition().y));
			}
			
			if(attackDirection == 0 || attackDirection == 2)
			{
				world.a(rightProbeCallback, body.getPosition(), new Vector2(body.getPosition().x + 2, body.getPosition().y));
			}
			
			// For direction 1, speed becomes negative (moving left); for direction 2 it becomes
			// positive. turnDone limits this to one turn per hit.
			if(attackDirection == 1 && turnDone == false)
			{
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				
				speed = Math.abs(speed);
				speed *= -1;
				
				((a_2)sprite).f(((a_2)sprite).m() == true ? false : true);
				((a_2)sprite).d(0);
				turnDone = true;
			}
			else if(attackDirection == 2 && turnDone == false)
			{
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				
				speed = Math.abs(speed);
				
				((a_2)sprite).f(((a_2)sprite).m() == true ? false : true);
				((a_2)sprite).d(0);
				turnDone = true;
			}
		}
		
		// The timer grows after the chain, so the 0.25 s check sees it on the next update.
		if(state == pauseState)
			stateTimer += dt;
		
	}
	
	/**
	 * Field initializers run before the constructor body, so each callback already holds this
	 * object.
	 */
	RayCastCallback groundCallback = new GroundProbeCallback(this);
	/**
	 * leftProbeCallback is a RightAttackProbeCallback, so it sets attackDirection 2;
	 * rightProbeCallback is a LeftAttackProbeCallback and sets 1.
	 */
	RayCastCallback leftProbeCallback = new RightAttackProbeCallback(this);
	RayCastCallback rightProbeCallback = new LeftAttackProbeCallback(this);
}
