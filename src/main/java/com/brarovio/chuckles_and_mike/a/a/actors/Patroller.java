/*
 * Models a hazard that slides sideways at a fixed speed until it touches something, then shows
 * sprite11 while it finishes. setMotion stores facing, the next state and a vector that state 2
 * uses as the body's position. updateState is called from the body sprite subclass: it activates
 * the body, sets an x velocity of 20 or -20 and waits in state 5. A contact reported through
 * onBeginContact, or eight seconds in state 5, sets hit, and the next update stops the body and
 * swaps in sprite11 until state 4 returns to 1.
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
import com.brarovio.chuckles_and_mike.timing.FrameTimings;

import org.andengine.c.e.a_2;

public class Patroller extends Actor {

	/**
	 * A 25 by 25 rectangle, passed in place of the sprite when the physics body is created.
	 */
	org.andengine.c.b.b bodyRect;
	
	byte stateIdle = 0;
	/**
	 * Starts at 1, which no branch of updateState handles, so the patroller stays idle until
	 * setMotion sets 2.
	 */
	public byte state = 1;

	/**
	 * Overwritten with 20 or -20 in state 3 before it is used, so the initial 40 never reaches the
	 * body.
	 */
	float walkSpeed = 40;
	
	public boolean hit = false;
	
	/**
	 * Holds the vector from setMotion, which state 2 passes to setTransform as the body's position
	 * rather than as a speed.
	 */
	public Vector2 velocity = new Vector2();
	
	boolean facingLeft = false;
	
	/**
	 * Seconds spent in state 5; past 8 the timeout forces hit.
	 */
	float stateTimer = 0;

	float distX = 0;
	float distY = 0;

    a_2 sprite11;

	public Patroller(float pX, float pY, float pWidth, float pHeight, final GameScene S_GameScene) {
		super();

		a_2 bodySprite;
        // Theme 3 switches both sprites to blue textures and uses PatrollerAltSprite.
        if (S_GameScene.levelInfo.theme == 3) {
            sprite11 = new a_2(pX, pY, 64, 64, ResourceManager.miNetBlueTexture, ResourceManager.getActivity().k());
            bodySprite = new PatrollerAltSprite(this, pX, pY, pWidth, pHeight, ResourceManager.ms2BlueTexture, ResourceManager.getActivity().k());
        } else {
            sprite11 = new a_2(pX, pY, 64, 64, ResourceManager.miNetTexture, ResourceManager.getActivity().k());
            bodySprite = new PatrollerSprite(this, pX, pY, pWidth, pHeight, ResourceManager.ms2Texture, ResourceManager.getActivity().k());
        }
		bodySprite.b(true);
		bodySprite.e(0);
		bodySprite.a(false);
        bodySprite.b(11);

		sprite11.j(2f);
		sprite11.b(12);
		sprite11.a(false);
		sprite11.e(1);
		sprite11.b(true);
		S_GameScene.d(sprite11);
		
		FixtureDef S_walkerFixture = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.1f);
		
        bodyRect = new org.andengine.c.b.b(pX, pY, 25, 25, ResourceManager.getActivity().k()) ;
		Body S_body = org.andengine.d.a.a.d.a(S_GameScene.world, bodyRect, BodyType.DynamicBody, S_walkerFixture);
		
		// Fixed rotation and zero gravity keep the body upright and stop it falling, so its own
		// motion is only the x velocity set in state 3.
		S_body.setFixedRotation(true);
		S_body.setGravityScale(0.0f);
		// Inactive, and so out of collisions, until state 2 activates it.
		S_body.setActive(false);
		
		S_body.setBullet(true);

        Filter filter = new Filter();
        // bodies sharing a negative group index never collide with each other
        filter.groupIndex = -1;
        S_body.getFixtureList().get(0).setFilterData(filter);
		
        org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(bodySprite, S_body, true, false);

       	S_GameScene.world.a(connector);
        
        initWithBody(S_body, bodySprite, connector, S_GameScene);
	}

	@Override
	public void onBeginContact(Contact S_Contact) {
        // Uses the same type chain as Lunger's handler. Null user data on either side is ignored,
        // the first matching type wins, a Mine is also put in state 2, and a paused TimedPlatform
        // is not counted.
        Object a = S_Contact.getFixtureA().getBody().getUserData();
		Object b = S_Contact.getFixtureB().getBody().getUserData();
		
		if( a != null && b != null )
        {
			if ( b instanceof Wall == true || a instanceof Wall )
			{
				hit = true;
			}
			
			else if ( b instanceof Barrier == true || a instanceof Barrier )
			{
				hit = true;
			}
			
			else if ( b instanceof Gate == true || a instanceof Gate )
			{
				hit = true;
			}

			else if ( b instanceof MovingPlatform == true || a instanceof MovingPlatform )
			{
				hit = true;
			}
			
			else if ( b instanceof Spawner == true || a instanceof Spawner )
			{
				hit = true;
			}
			
			else if ( b instanceof SpawnedHazard == true || a instanceof SpawnedHazard )
			{
				hit = true;
			}
			
			else if ( b instanceof Turret == true || a instanceof Turret )
			{
				hit = true;
			}
			
			else if ( b instanceof Walker == true || a instanceof Walker )
			{
				hit = true;
			}
			
			else if ( b instanceof AmbushTrap == true || a instanceof AmbushTrap )
			{
				hit = true;
			}
			
			else if ( b instanceof BouncingBall == true || a instanceof BouncingBall )
			{
				hit = true;
			}
			
			else if ( b instanceof SeekerEnemy == true || a instanceof SeekerEnemy )
			{
				hit = true;
			}

            else if ( a instanceof Mine )
            {
                hit = true;
                ((Mine) a).state = 2;
            }

            else if ( b instanceof Mine )
            {
                hit = true;
                ((Mine) b).state = 2;
            }
			
			else if ( a instanceof TimedPlatform )
			{
				if ( !((TimedPlatform) a).paused )
				{
					hit = true;
				}
			}
			
			else if ( b instanceof TimedPlatform )
			{
				if ( !((TimedPlatform) b).paused )
				{
					hit = true;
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
	
	//state gets modifed here
	public void setMotion( boolean left, byte state, float velocity_x, float velocity_y )
	{
		// The parameter state hides the field, hence this.state. velocity_x and velocity_y become
		// the body's position in state 2.
		facingLeft = left;
		this.state = state;
		velocity.x = velocity_x;
		velocity.y = velocity_y;
	}
	
	/**
	 * Unlike Lunger's, every branch here is one if/else-if chain. So each call runs at most one
	 * branch before the timeout check, and a hit set by the timeout is handled on the next call.
	 */
	public void updateState( float pSecondsElapsed )
	{

		if ( state == 2 )
		{
            body.setActive(true);
            body.setTransform(velocity, 0);
			// State 2 lasts one call; clearing hit and the timer keeps a previous run from ending
			// this one.
			state = 3;
			
			hit = false;
			
			stateTimer = 0;
		}
		else if  ( state == 3 && !hit )
		{
            ((a_2) sprite).f(facingLeft);
			
			if (facingLeft)
			{
                // The speed is always ±20, whatever velocity setMotion received.
                walkSpeed = -20;
			}
			
			else
			{
                walkSpeed = 20;
			}

            body.setLinearVelocity(walkSpeed, 0);

            if (!((a_2) sprite).z()) {
                ((a_2) sprite).c(body.getPosition().x * 32, body.getPosition().y * 32);
                ((a_2) sprite).a(true);
            }

            ((a_2) sprite).a(80L, true);
            // In state 5 only the timer runs, until a contact or the timeout sets hit.
            state = 5;
		}
		else if ( hit )
		{
			// Uses the same sound range as Lunger: within 30 on x and 24 on y.
			distX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
			distY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
			
			if ( distX <=  30 && distY <= 24 )
			{
				SoundManager.playSound(SoundManager.rocketExplosion, 1f, 0.8F);
			}
			
			// The velocity is not zeroed here; state 3 sets a new one on the next run.
			body.setActive(false);
			
			((a_2) sprite).k();
			hit = false;

			state = 4;
			// sprite11 is shown in place of the body sprite, and state 4 waits until both sprites'
			// j() return false.
			sprite11.c(sprite);
            sprite11.a(true);
			sprite11.a(FrameTimings.frames80x9, 0, 8, false);
		}
		
		else if ( ((a_2) sprite).j() == false && hit == false && state == 4 && !sprite11.j() )
		{
			((a_2) sprite).a(false);
            sprite11.a(false);
			// Back in state 1, nothing runs until setMotion starts another pass.
			state = 1;
		}
		
		else if ( state == 5 )
		{
			stateTimer += pSecondsElapsed;
		}

        // Only state 5 adds to the timer, so after eight seconds of sliding without a contact the
        // patroller is made to hit.
        if ( stateTimer > 8 )
        {
            hit = true;
            stateTimer = 0;
        }
	}
}
