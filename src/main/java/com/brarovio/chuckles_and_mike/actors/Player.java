/*
 * A companion actor that follows the main player, fires pooled Lunger and Patroller projectiles,
 * and reappears near the player after dying or falling behind. update is called from its sprite's
 * per-frame hook and runs a byte state machine. SPAWNING leads to ATTACKING, where it follows the
 * player and casts rays. A hit or a ray result moves it to PURSUING, where it follows and fires,
 * and two pool wraps send it back to ATTACKING. Zero health leads through DYING to IDLE, while
 * RESETTING or drifting too far leads through RESPAWNING back to SPAWNING. This class only reads
 * and clears hitFlag.
 */
package com.brarovio.chuckles_and_mike.actors;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.d;

public class Player extends Actor
	{ 
	public byte health = 5;
	float attackInterval = 0.4f;
	float cooldown = 0;
	float attackRange = attackInterval * 8;
	float attackTimerA = 0;
	float attackTimerB = 0;
	byte hitCount = 6;
	float speed = 9.0f;
	public byte state = STATE_IDLE;
	/**
	 * Counts wraps of either chain index. Both chains add to it, so two wraps in total end
	 * PURSUING.
	 */
	byte cycles = 0;
	/**
	 * Set by GroundRayCallback during a cast; castLeft and castRight read it and clear it.
	 */
	boolean turnPending = false;
	
	public boolean hitFlag = false;
	
	static byte STATE_IDLE = 0;
	static byte STATE_SPAWNING = 1;
	static byte STATE_ATTACKING = 2;
	static byte STATE_PATROL = 3;
	static byte STATE_DYING = 4;
	static byte STATE_RESETTING = 5;
	static byte STATE_RESPAWNING = 6;
	static byte STATE_PURSUING = 7;
	
	/**
	 * Restored on respawn, so after the first respawn health is 10 rather than the starting 5.
	 */
	byte maxHealth = 10;
	
	public Vector2 tmpVector = new Vector2();
	private float stateTimer = 0.0f;
	
	/**
	 * Number of pooled projectiles in each chain; it also sets where each chain index wraps.
	 */
	int chainLength = 12;
	private int chainIndexA = 0;
	private int chainIndexB = 0;
	
	Vector2 tmpVectorA = new Vector2();
	Vector2 velocity = new Vector2();
	Vector2 target = new Vector2();
	Vector2 tmpVectorB = new Vector2();
	
	Array chainA = new Array();
	Array chainB = new Array();
	
	float distanceX = 0;
	float distanceY = 0;
	
	RayCastCallback rayCallback = new GroundRayCallback(this);
	
	public Player(float px, float py, float radiusX, float radiusY, GameScene scene)
	{ 
		a_2 mySprite;
		
		// Theme 3 gets the large sprite with the blue texture; every other theme gets the small
		// sprite.
		if(scene.levelInfo.theme == 3)
		{
			mySprite = new PlayerSpriteLarge(this, px, py, radiusX, radiusY, ResourceManager.mikeProbeBlueTexture, ResourceManager.getActivity().k());
		}
		else
		{
			mySprite = new PlayerSpriteSmall(this, px, py, radiusX, radiusY, ResourceManager.mikeProbeTexture, ResourceManager.getActivity().k());
		}
		
		
		mySprite.j(1.15f);
		mySprite.e(28);
		mySprite.b(true);
		
		final org.andengine.c.b.b myRect = new org.andengine.c.b.b(px, py, 50, 80, ResourceManager.getActivity().k());
		

		final FixtureDef myFixture = d.a(0.0f, 0.0f, 0.1f);
		
		final Body myBody = d.a(scene.world, myRect, BodyType.DynamicBody, myFixture);
		
		myBody.setFixedRotation(true);
		
		// With zero gravity scale, the body moves only through the setLinearVelocity calls in
		// update.
		myBody.setGravityScale(0.0f);
		
		myBody.getFixtureList().get(0).setUserData("mp");

		Filter myFilter = new Filter();
		
		// In Box2D, fixtures that share a negative group index never collide with each other, so
		// other group -1 fixtures pass through this one.
		myFilter.groupIndex = -1;
		
		myBody.getFixtureList().get(0).setFilterData(myFilter);

		final org.andengine.d.a.a.b myJoint = new org.andengine.d.a.a.b(mySprite, myBody, true, false);
		
		super.initWithBody(myBody, mySprite, myJoint, scene);
		
		scene.world.a(myJoint);
		
		((a_2)this.sprite).a(false);
		
		// The body starts inactive while state is STATE_IDLE. update does nothing in IDLE, so the
		// companion stays still until state is changed outside update.
		this.body.setActive(false);
		
		//Initialize pseudo-projectiles
		for (int i = 0; i < chainLength; i++)
		{
			// Pooled projectiles are parked at a negated x that grows by 64 per slot. With body x
			// = 10 and i = 2, x is -(10 + 128) = -138. Their bodies stay inactive until they are
			// launched.
			Lunger a = new Lunger(-(myBody.getPosition().x + i * 64), myBody.getPosition().y, 50, 50, scene);
			((a_2)a.sprite).a(false);
			a.body.setActive(false);
			chainA.add(a);
			scene.d(a.sprite);
		}
		
		for (int i = 0; i < chainLength; i++)
		{
			Patroller b = new Patroller(-(myBody.getPosition().x + i * 64), myBody.getPosition().y, 50, 50, scene);
			((a_2)b.sprite).a(false);
			b.body.setActive(false);
			chainB.add(b);
			scene.d(b.sprite);
		}
		
	}
	
	private void castLeft()
	{
		// Casts from the body 15 units to the left and 0.25 down. A qualifying hit during the cast
		// sets turnPending, which moves ATTACKING to PURSUING; in any other state the flag is just
		// cleared.
		this.world.a(this.rayCallback, this.body.getPosition(), new Vector2(this.body.getPosition().x - 15, this.body.getPosition().y - 0.25f));
		
		if(turnPending)
		{
			if(this.state == this.STATE_ATTACKING)
			{
				this.state = this.STATE_PURSUING;
			}
			
			turnPending = false;
		}
	}
	
	private void castRight()
	{
		this.world.a(this.rayCallback, this.body.getPosition(), new Vector2(this.body.getPosition().x + 15, this.body.getPosition().y - 0.25f));
		
		if(turnPending)
		{
			if(this.state == this.STATE_ATTACKING)
			{
				this.state = this.STATE_PURSUING;
			}
			
			turnPending = false;
		}
	}
	
	@Override
	public void onBeginContact(Contact contact)
	{ 
	
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold)
	{ 
	
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse)
	{ 
	
	}

	@Override
	public void onEndContact(Contact contact)
	{ 
			
	}
	
	/**
	 * Only one branch of the if/else chain runs per call, chosen in the listed order, so a state
	 * change takes effect on the next call.
	 */
	public void update(float pSecondsElapsed)
	{
		if((this.state == this.STATE_ATTACKING || this.state == this.STATE_PURSUING) && this.health > 0)
		{
			stateTimer += pSecondsElapsed;
			
			// Checked once per elapsed second against PlayerSprite.instance. Example: dx = 50
			// exceeds 42, so the sprite's k() is called and the state becomes RESPAWNING. dx = 30
			// with dy = 10 keeps the current state.
			if(stateTimer > 1.0f)
			{
				distanceX = Math.abs(PlayerSprite.instance.position.x - this.body.getPosition().x);
				distanceY = Math.abs(PlayerSprite.instance.position.y - this.body.getPosition().y);
				
				if(distanceX > 42 || distanceY > 24)
				{
					((a_2)this.sprite).k();
					this.state = this.STATE_RESPAWNING;
				}
				stateTimer = 0.0f;
			}
		}
		
		if(this.state == this.STATE_SPAWNING)
		{
			if(ResourceManager.getCurrentScene().b(game.sceneAssets.player.sprite))
			{
				SoundManager.playSound(SoundManager.mikeSpawn, 1.0f, 1.0f);
			}
			
			// SPAWNING lasts one call: the body is activated, frames 10 down to 0 are played, and
			// the state moves straight to ATTACKING.
			this.body.setActive(true);
			((a_2)this.sprite).a(true);
			((a_2)this.sprite).a( FrameTimings.frames100x11, new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0}, false);
			this.state = this.STATE_ATTACKING;
		}
		else if(this.state == this.STATE_ATTACKING && this.health > 0)
		{
			if(this.game.sceneAssets.player != null)
			{
				if(!((a_2)this.sprite).j())
				{
					((a_2)this.sprite).a(FrameTimings.frames90x4, 24, 27, true);
				}
				
				// The target is 4 units behind the player's last facing direction and 0.5 units
				// up. Facing RIGHT puts it at player.x - 4.
				target.set(this.game.sceneAssets.player.position);
				
				((a_2)this.sprite).f(((a_2)PlayerSprite.instance.sprite).m());
				
				if(this.game.sceneAssets.player.lastDirection == Direction.RIGHT)
				{
					target.x -= 4;
				}
				
				if(this.game.sceneAssets.player.lastDirection == Direction.LEFT)
				{
					target.x += 4;
				}
				
				target.y += 0.5f;
				
				// The min equals 42 only when the distance is at least 42, so speed is capped at
				// 42. Otherwise speed is distance × 9; for example, distance 2 gives speed 18.
				if(Math.min(42, this.body.getPosition().dst(target)) == 42)
				{
					speed = 42;
				}
				else
				{
					speed = this.body.getPosition().dst(target) * 9;
				}
				
				// The velocity is the offset times speed times dt, so below the cap it grows with
				// the square of the distance. Example: distance 2, speed 18 and dt 0.016 give
				// length 0.576. Any length above 36 is rescaled to 36.
				velocity.set(target).sub(this.body.getPosition()).scl(speed * pSecondsElapsed);
								
				if(velocity.len() > 36)
				{
					velocity.nor().scl(36);
				}
				
				this.body.setLinearVelocity(velocity);
			
				// A hit in ATTACKING costs one health and switches to PURSUING; that frame skips
				// the ray casts.
				if(this.hitFlag)
				{
					this.hitFlag = false;
					this.state = this.STATE_PURSUING;
					health--;
				}
				else
				{
					castLeft();
					castRight();
				}
			}
		}
		else if(this.state == this.STATE_PURSUING)
		{
			// A hit while pursuing costs health but does not change the state.
			if(this.hitFlag)
			{
				this.hitFlag = false;
				health--;
			}
			
			if(!((a_2)this.sprite).j())
			{
				((a_2)this.sprite).a(FrameTimings.frames90x4, 24, 27, true);
			}
			
			target.set(this.game.sceneAssets.player.position);
			
			((a_2)this.sprite).f(((a_2)PlayerSprite.instance.sprite).m());
			
			if(this.game.sceneAssets.player.lastDirection == Direction.RIGHT)
			{
				target.x -= 4;
			}
			
			if(this.game.sceneAssets.player.lastDirection == Direction.LEFT)
			{
				target.x += 4;
			}
			
			target.y += 0.5f;
			
			if(Math.min(42, this.body.getPosition().dst(target)) == 42)
			{
				speed = 42;
			}
			else
			{
				speed = this.body.getPosition().dst(target) * 9;
			}
			
			velocity.set(target).sub(this.body.getPosition()).scl(speed * pSecondsElapsed);
			
			if(velocity.len() > 36)
			{
				velocity.nor().scl(36);
			}
			
			this.body.setLinearVelocity(velocity);
			
			// The Lunger at chainIndexA fires only when its state is 1 and at least attackInterval
			// (0.4 s) has passed since the last shot. If that Lunger is not ready, the chain waits
			// on the same index. After slot 11 of 12 the index wraps to 0 and cycles increases, so
			// one wrap takes at least 12 × 0.4 = 4.8 s.
			if(((Lunger)this.chainA.get(chainIndexA)).state == 1 && attackTimerA >= attackInterval)
			{	
				((a_2)this.sprite).a(new long[]{70, 80, 70}, new int[]{22, 23, 24}, false);
				
				((Lunger)this.chainA.get(chainIndexA)).launch(((a_2)this.sprite).m(), 2, this.body.getPosition().x, this.body.getPosition().y, chainIndexA + 1);
				attackTimerA = 0.0f;
				if(chainIndexA == chainA.size - 1)
				{
					chainIndexA = 0;
					cycles++;
				}
				else
				{
					chainIndexA++;
				}				
			}
			
			if(((Patroller)this.chainB.get(chainIndexB)).state == 1 && attackTimerB >= attackInterval)
			{	
				((a_2)this.sprite).a(new long[]{70, 80, 70}, new int[]{22, 23, 24}, false);
				
				// The Patroller starts 0.4 units to the side chosen by the sprite's m() result and
				// 0.28 units below the body.
				if(((a_2)this.sprite).m())
				{
					((Patroller)this.chainB.get(chainIndexB)).setMotion(((a_2)this.sprite).m(), (byte)2, this.body.getPosition().x + 0.4f, this.body.getPosition().y - 0.28f);
				}
				else
				{
					((Patroller)this.chainB.get(chainIndexB)).setMotion(((a_2)this.sprite).m(), (byte)2, this.body.getPosition().x - 0.4f, this.body.getPosition().y - 0.28f);
				}
				
				attackTimerB = 0.0f;
				if(chainIndexB == chainB.size - 1)
				{
					chainIndexB = 0;
					cycles++;
				}
				else
				{
					chainIndexB++;
				}				
			}
			
			if(cycles >= 2)
			{
				this.state = this.STATE_ATTACKING;
				cycles = 0;
			}
		}
		else if(this.health <= 0 && this.state != this.STATE_DYING && this.state != this.STATE_IDLE && this.state != this.STATE_RESPAWNING)
		{
			this.body.setActive(false);
			SoundManager.playSound(SoundManager.spiderDead, 1.0f, 0.9f);
			((a_2)this.sprite).a(FrameTimings.frames130Bounce11, 11, 21, false);
			this.state = this.STATE_DYING;
		}
		else if(this.state == this.STATE_DYING && !((a_2)this.sprite).j())
		{
			((a_2)this.sprite).a(false);
			this.state = this.STATE_IDLE;
		}
		else if(this.state == this.STATE_RESETTING)
		{
			this.body.setActive(false);
			((a_2)this.sprite).a( FrameTimings.frames100x11, new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0}, false);
			this.state = this.STATE_RESPAWNING;
		}
		else if(this.state == this.STATE_RESPAWNING && !((a_2)this.sprite).j() && this.game.sceneAssets.player != null && this.game.sceneAssets.player.state != PlayerState.SPAWNING)
		{
			target.set(this.game.sceneAssets.player.position);
			
			if(this.game.sceneAssets.player.lastDirection == Direction.RIGHT)
			{
				target.x -= 4;
			}
			
			if(this.game.sceneAssets.player.lastDirection == Direction.LEFT)
			{
				target.x += 4;
			}
			
			target.y += 0.5f;
			
			health = maxHealth;
			this.body.setTransform(target, 0);
			this.state = this.STATE_SPAWNING;
		}
		
		// The fire timers grow only while pursuing and are reset only when a shot fires, so they
		// carry over from one pursuit to the next.
		if(this.state == this.STATE_PURSUING)
		{
			attackTimerA += pSecondsElapsed;
			attackTimerB += pSecondsElapsed;
		}
	}
}
