/*
 * Runs a sideways mover through a mode machine in update. configure stores facing, mode and
 * origin; mode 2 activates the body at the origin, mode 3 keeps pushing it until a contact raises
 * hit, and mode 4 waits on the sprite before going back to mode 1. onBeginContact only sets flags,
 * on this walker and on the actor it touched, and applies player damage.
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
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public class Walker extends Actor {

	public byte stateIdle = 0;
	public byte stateActive = 1;
	public byte stateStunned = 2;
	public byte stateDead = 3;
	
	public byte idleState = stateIdle;
		
	/**
	 * update reads 1 as idle, 2 as launch, 3 as moving and 4 as ending; the start value 1 does
	 * nothing until configure passes mode 2.
	 */
	public int mode = 1;	
	
	public boolean hit = false;
	
	public boolean grounded = false;
	
	public boolean facingLeft = false;
	
	float speed = 40;
	
	public float originY;
	public float originX;
	
	private static final long[] vibrationPattern = { 80, 80 };
	
	public Walker(final float pX,
			  	    final float pY,
			  	    final float width, 
			  	    final float height,
			  	    GameScene scene) {			
		
						
		final org.andengine.c.e.a_2 su;
    	
    	if(scene.levelInfo.theme == 3)
    	{
    		su = new ProxySpriteA(this, pX, pY, width, height, ResourceManager.acidSpitBlueTexture, 
 		         ResourceManager.getActivity().k());
    	}
		else
		{
			su = new ProxySpriteB(this, pX, pY, width, height, ResourceManager.acidSpitTexture, 
	    	         ResourceManager.getActivity().k());
		}
		
		su.e(0);
		su.b(true);
		su.a(false);

		final FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.1f);		

	    
		final Body body = 
				org.andengine.d.a.a.d.a(scene.world, su, BodyType.DynamicBody, fixtureDef);
		
		body.setFixedRotation(true);
		
		final Filter f = new Filter();
		// In Box2D, fixtures sharing a negative group index never collide, so bodies in group -2
		// pass through one another.
		f.groupIndex = -2;
		
	    body.getFixtureList().get(0).setFilterData(f);
	    
	    // With gravity off and the body inactive, it stays put until update enters mode 2.
	    body.setGravityScale(0);
	    body.setActive(false);
	    
		final org.andengine.d.a.a.b bc = new org.andengine.d.a.a.b(su, body, true, false);
			    
	    initWithBody(body, su, bc, scene);			
		
	    scene.world.a(bc);	
		
	}
	    
	
	/**
	 * Both user-data objects must be non-null. A PlayerSprite on either side costs one health hit
	 * unless the player's hitState is set, in which case the contact is disabled; either way hit
	 * is raised. The second chain then stops at the first matching type in order, so a body
	 * matching several types gets only the first branch's effect.
	 */
	@Override
	public void onBeginContact(Contact contact) {

		final Object a = contact.getFixtureA().getBody().getUserData();
		final Object b = contact.getFixtureB().getBody().getUserData();

		/// safe guard
		if(a != null && b != null)
		{
			if(a instanceof PlayerSprite) 
			{				
				if(PlayerSprite.instance.hitState == false)
					GameScene.healthBar.takeHit();
				else
					contact.setEnabled(false);
				
				hit = true;
			}
			else if(b instanceof PlayerSprite) 
			{
				
				if(PlayerSprite.instance.hitState == false)
					GameScene.healthBar.takeHit();
				else
					contact.setEnabled(false);
				
				hit = true;
			}
			
			if( (b instanceof Wall) || (a instanceof Wall))
				hit = true;
			else if( (b instanceof Gate) || (a instanceof Gate))
				hit = true;
			else if( (b instanceof MovingPlatform) || (a instanceof MovingPlatform))
				hit = true;
			else if( (b instanceof Spawner) || (a instanceof Spawner))
				hit = true;
			else if( (b instanceof SpawnedHazard) || (a instanceof SpawnedHazard))
				hit = true;			
			else if( (b instanceof Walker2) || (a instanceof Walker2))
				hit = true;	
			else if(a instanceof Player)
			{
				((Player)a).hitFlag = true;
				hit = true;
			}
			else if(b instanceof Player)
			{
				((Player)b).hitFlag = true;
				hit = true;
			}	
			else if(a instanceof Lunger)
			{
				hit = true;
				((Lunger)a).hasHit = true;
			}
			else if(b instanceof Lunger)
			{
				hit = true;
				((Lunger)b).hasHit = true;
			}					
			else if(a instanceof Patroller)
			{
				hit = true;
				((Patroller)a).hit = true;
			}
			else if(b instanceof Patroller)
			{
				hit = true;
				((Patroller)b).hit = true;
			}	
		}	
		
	}
	@Override
	public void onEndContact(Contact contact) {
		
		
	}
	@Override
	public void onPreSolve(final Contact contact, final Manifold oldManifold) {
		
		
	}
	@Override
	public void onPostSolve(final Contact contact, final ContactImpulse impulse) { }

	
	public void configure(final boolean left,
						 final int mode, 
						 final float x, final float y)
	{
		facingLeft = left;
		this.mode = mode;	
		originX = x;
		originY = y;
	}		
	
	public void update()
	{	
		// Launch step: activates the body, sets speed from facingLeft (left gives +10, right gives
		// -10), flips the sprite with f and moves the body to the stored origin. It then falls
		// through to mode 3 in the same call with hit cleared.
		if(mode == 2)
		{
			body.setActive(true);
			
			if(facingLeft)
			{
				speed = 10f;
				
				((org.andengine.c.e.a_2)sprite).f(true);
				body.setTransform(originX, originY, 0);			
			}
			else if(!facingLeft)
			{
				speed = -10f;
				
				((org.andengine.c.e.a_2)sprite).f(false);
				body.setTransform(originX, originY, 0);	
			}			
		
			mode = 3;			
			hit = false;	
		}
		
		if(mode == 3)
		{	
			if(!hit)
			{
				// When z() reports false, the sprite is placed at the body position scaled by 32
				// and a(true) is called; a body at (2.5, 4) gives (80, 128).
				if(!((org.andengine.c.e.a_2)sprite).z())
				{
					((org.andengine.c.e.a_2)sprite).c(body.getPosition().x * 32, body.getPosition().y * 32);
					((org.andengine.c.e.a_2)sprite).a(true);
				}
					
				
				body.setLinearVelocity(new Vector2(speed, 0));
				((org.andengine.c.e.a_2)sprite).a(vibrationPattern, 0, 1, true);			
			}
		}		
		
		// Checked after mode 3 and in any mode, so a hit set by a contact between calls ends the
		// run on the next call: body off, k() on the sprite, mode 4.
		if(hit)
		{
			body.setActive(false);
			((org.andengine.c.e.a_2)sprite).k();
			
			hit = false;
			mode = 4;
		}
		
		// The reset to mode 1 happens only once j() reports false; until then mode stays 4 and
		// later calls repeat this check.
		if(!((org.andengine.c.e.a_2)sprite).j())
		{
			if(hit == false && mode == 4)
			{
				((org.andengine.c.e.a_2)sprite).a(false);
				mode = 1; 
				idleState = stateIdle;
			}
		}			
	}	
}
