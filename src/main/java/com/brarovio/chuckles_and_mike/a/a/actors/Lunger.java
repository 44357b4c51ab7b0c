/*
 * Models a thrown hazard driven by a numeric state machine. launch stores direction, start
 * position and level-scaled speeds. updateState is called from the body sprite subclass and moves
 * through the states: state 2 places the body and picks the throw velocity, state 3 activates the
 * body and sets its velocity, and state 5 waits for a hit or eight seconds. The hasHit path then
 * stops the body and shows sprite10, until state 4 returns to 1. onBeginContact feeds contacts in
 * by setting hasHit, which the next updateState acts on.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.AmbushTrap;
import com.brarovio.chuckles_and_mike.a.a.collision.Barrier;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Turret;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.andengine.c.e.a_2;

public class Lunger extends Actor{

    public byte stateIdle = 0;
    public byte stateWindup = 1;
    public byte stateLunge = 2;
    public byte stateRecover = 3;

    public float baseSpeedX = 0.5f;
    public float baseSpeedY = 38f;
    
    /**
     * Seconds spent in state 5; past 8 the timeout forces hasHit, so a throw that touches nothing
     * still ends.
     */
    float stateTimer = 0;
	
	/**
	 * Starts at 1, which no branch of updateState handles, so nothing happens until launch stores
	 * 2 to begin a throw.
	 */
	public int state = 1;
	
	/**
	 * Set by onBeginContact or the eight-second timeout, and cleared by the updateState call that
	 * runs the detonation block.
	 */
	public boolean hasHit = false;
	
	public boolean armed = false;
	
	public boolean facingLeft = false;
	
	float maxRange = 10;
	
	float frameStep = 1/60f;
	float aimX = 0;
	float aimY = 0;
	/**
	 * Throw velocity chosen in state 2 from facing and base speeds; state 3 gives the body a
	 * quarter of it, negated when facing left.
	 */
	float velocityX = 0;
	float velocityY = 0;
	float speed = 0;
	float angle = 0;
	float lastDelay = 0;
	float launchForce = 0;
	float distX = 0;
	float distY = 0;

	/**
	 * Passed to setTransform in state 2 as the body's starting position.
	 */
	public float posX;
	public float posY;

	private static final long[] FRAME_DURATIONS = new long[]{80,80,80,80,80,80};
    /**
     * Added to the scene by the constructor and shown in place of the body sprite after a hit;
     * state 4 waits until both sprites' j() return false.
     */
    a_2 sprite10;

	public Lunger(float pX, float pY, float pWidth, float pHeight,
			final GameScene S_GameScene) {
    
		a_2 bodySprite;
        // Theme 3 uses the blue body texture and LungerAltSprite; sprite10 is built the same way
        // in both branches.
        if (S_GameScene.levelInfo.theme == 3) {
            sprite10 = new a_2(pX, pY, 64, 64, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
            bodySprite = new LungerAltSprite(this, pX, pY, pWidth, pHeight, ResourceManager.mineMikeBlueTexture, ResourceManager.getActivity().k());
        } else {
            sprite10 = new a_2(pX, pY, 64, 64, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
            bodySprite = new LungerSprite(this, pX, pY, pWidth, pHeight, ResourceManager.mineMikeTexture, ResourceManager.getActivity().k());
        }
		bodySprite.e(0);
		bodySprite.b(true);
		bodySprite.a(false);
		
        FixtureDef S_Lunger = org.andengine.d.a.a.d.a(1F, 0.0F, 0.1f);
        Body s_LungerBody = org.andengine.d.a.a.d.a(S_GameScene.world, bodySprite, BodyType.DynamicBody, S_Lunger);
        Filter filter = new Filter();
        // bodies sharing a negative group index never collide with each other
        filter.groupIndex = -1;
        s_LungerBody.getFixtureList().get(0).setFilterData(filter);
        // A gravity scale of 0.45 gives a flatter arc than a body under full gravity.
        s_LungerBody.setGravityScale(0.45f);
        // An inactive Box2D body takes no part in collisions, so nothing can set hasHit before
        // state 3 activates it; bullet mode asks Box2D for continuous collision checks on this
        // fast body.
        s_LungerBody.setActive(false);
        s_LungerBody.setBullet(true);
    
        org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(bodySprite, s_LungerBody, true, true);

        initWithBody(s_LungerBody, bodySprite, connector, S_GameScene);
        S_GameScene.world.a(connector);
    
        //create explosion sprite graphic
		sprite10.j(1.1f);
		sprite10.a(false);
		sprite10.e(0);
		sprite10.b(true);
		S_GameScene.d(sprite10);

	}

	@Override
	public void onBeginContact(Contact S_Contact) {
        // If either body has null user data, nothing happens. Branches are tried in order and the
        // first matching type wins, so when a Mine touches a type listed earlier, such as a Wall,
        // its state is not set to 2; user data of any unlisted type leaves hasHit unchanged.
        Object a = S_Contact.getFixtureA().getBody().getUserData();
		Object b = S_Contact.getFixtureB().getBody().getUserData();
		
		if( a != null && b != null )
        {
			if ( b instanceof Wall == true || a instanceof Wall )
			{
				hasHit = true;
			}
			
			else if ( b instanceof Barrier == true || a instanceof Barrier )
			{
				hasHit = true;
			}
			
			else if ( b instanceof Gate == true || a instanceof Gate )
			{
				hasHit = true;
			}

			else if ( b instanceof MovingPlatform == true || a instanceof MovingPlatform )
			{
				hasHit = true;
			}
			
			else if ( b instanceof Spawner == true || a instanceof Spawner )
			{
				hasHit = true;
			}
			
			else if ( b instanceof SpawnedHazard == true || a instanceof SpawnedHazard )
			{
				hasHit = true;
			}
			
			else if ( b instanceof Turret == true || a instanceof Turret )
			{
				hasHit = true;
			}
			
			else if ( b instanceof Walker == true || a instanceof Walker )
			{
				hasHit = true;
			}
			
			else if ( b instanceof AmbushTrap == true || a instanceof AmbushTrap )
			{
				hasHit = true;
			}
			
			else if ( b instanceof BouncingBall == true || a instanceof BouncingBall )
			{
				hasHit = true;
			}
			
			else if ( b instanceof SeekerEnemy == true || a instanceof SeekerEnemy )
			{
				hasHit = true;
			}

            else if ( a instanceof Mine )
            {
                hasHit = true;
                ((Mine) a).state = 2;
            }

            else if ( b instanceof Mine )
            {
                hasHit = true;
                ((Mine) b).state = 2;
            }
			
			else if ( a instanceof TimedPlatform )
			{
				// A paused TimedPlatform does not set hasHit.
				if ( !((TimedPlatform) a).paused )
				{
					hasHit = true;
				}
			}
			
			else if ( b instanceof TimedPlatform )
			{
				if ( !((TimedPlatform) b).paused )
				{
					hasHit = true;
				}
			}
        }
		
	}

	@Override
	public void onEndContact(Contact S_Contact)
	{
		
	}

	@Override
	public void onPreSolve(Contact S_Contact, Manifold S_Oldmanifold)
	{
		
	}

	@Override
	public void onPostSolve(Contact S_Contact, ContactImpulse S_Impulse)
	{

	}
	
	/**
	 * The base speeds are reset before the level bonus is added, so repeated launches do not build
	 * up: level 2 gives baseSpeedX 0.5 + 2.2 = 2.7 and baseSpeedY 38 + 2.5 = 40.5. state_in is
	 * stored as given, and 2 makes the next updateState start the throw.
	 */
	public void launch( boolean facingLeft_in, int state_in, float posX_in, float posY_in, int currentLevel )
	{
		facingLeft = facingLeft_in;
		state = state_in;
		posX = posX_in;
		posY = posY_in;

		baseSpeedX = 0.5f;
		baseSpeedY = 38f;

		baseSpeedX += (currentLevel * 1.1f);
		baseSpeedY += (currentLevel * 1.25f);
	}

	/**
	 * The state branches form one if/else-if chain, but the hasHit block, the state-4 check and
	 * the timeout are separate ifs. So one call can detonate and run the state-4 check in the same
	 * pass.
	 */
	public void updateState(float pSecondsElapsed)
    {
		if ( state == 2 )
		{
			// At level 0, facing right gives velocityX 30.5 and velocityY 56, and facing left
			// gives 29.5 and -56.
			if (facingLeft ) {
                velocityX  = 30 - baseSpeedX;
                velocityY = -18 - baseSpeedY;
                ((a_2) sprite).f(true);
                body.setTransform(posX, posY, 0);
			}
			else if ( facingLeft == false)
			{
                velocityX = baseSpeedX + 30;
                velocityY = 18 + baseSpeedY;
                ((a_2) sprite).f(false);
                body.setTransform(posX, posY, 0);
			}
			
			// State 2 lasts a single call. hasHit and the timer are cleared so that a contact or
			// time left from an earlier throw cannot end this one.
			state = 3;
			
			hasHit = false;
			
			stateTimer = 0;
		}

		else if  ( state == 3 && !hasHit )
		{		
			// speed and angle only rebuild the vector. The velocity set below equals (velocityX/4,
			// velocityY/4) facing right and its negative facing left: at level 0, right gives
			// (7.625, 14) and left gives (-7.375, 14).
			speed = (float) Math.sqrt( velocityX * velocityX + velocityY * velocityY );
			angle = (float) Math.atan2( velocityY, velocityX );

            // The body is activated only now, after state 2 has placed it with setTransform.
            body.setActive(true);

            if (!((a_2) sprite).z()) {
                ((a_2) sprite).c(body.getPosition().x * 32, body.getPosition().y * 32);
                ((a_2) sprite).a(true);
                ((a_2) sprite).a(FRAME_DURATIONS, 0, 5, true);
            }

			if (!facingLeft) {
                body.setLinearVelocity(new Vector2(-(-speed * (float) Math.cos(angle) / 4), -(-speed * (float) Math.sin(angle) / 4)));
			} else {
                body.setLinearVelocity(new Vector2(-speed * (float) Math.cos(angle) / 4, -speed * (float) Math.sin(angle) / 4));
            }

            // The velocity is set once here and the physics world moves the body from then on; in
            // state 5 only the timer runs.
            state = 5;
		}
		
		if ( hasHit )
		{
			// The explosion sound plays only within 30 of the player on x and 24 on y. For
			// example, distances of 20 and 20 play it, but 40 on x does not.
			distX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
			distY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
			
			if ( distX <=  30 && distY <= 24 )
			{
				SoundManager.playSound(SoundManager.rocketExplosion, 1f, 0.8F);
			}
			
			// Zeroing the velocity and deactivating the body stop it where it hit and keep it out
			// of further contacts until the next throw.
			body.setLinearVelocity(0f, 0f);
			body.setActive(false);
			
			((a_2) sprite).k();
			hasHit = false;

			// sprite10 is shown in place of the body sprite, and state 4 waits for it.
			sprite10.c(sprite);
            ((a_2) sprite).a(false);
            sprite10.a(true);
			sprite10.a(75L, false);
			state = 4;
		}

		// Back in state 1, the resting state, only launch can start a new throw.
		if ( ((a_2) sprite).j() == false && hasHit == false && state == 4 && !sprite10.j() )
		{
            sprite10.a(false);
			state = 1;
		}
		
		else if ( state == 5 )
		{
			stateTimer += pSecondsElapsed;
		}

        // The timer grows only in state 5 and is cleared in state 2, so the eight-second limit
        // counts flight time only; setting hasHit here makes the next call run the detonation
        // block.
        if ( stateTimer > 8 )
        {
            hasHit = true;
            stateTimer = 0;
        }
	}
	
}
