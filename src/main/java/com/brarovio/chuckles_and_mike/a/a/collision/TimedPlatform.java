/*
 * A platform that gives way some time after it is touched and later comes back. While not paused,
 * contacts set triggered or change certain enemies' state. update adds frame time while triggered,
 * plays frames 0 to 9 once after timeout is passed, and then deactivates the body and hides the
 * sprite when the animation is done. Once more than twice the timeout has passed since finishing,
 * it restores everything with the frames reversed. While paused, onPreSolve disables contacts with
 * the listed actor types.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public class TimedPlatform extends Actor{
	
	/**
	 * Seconds of triggered time before the platform gives way; the constructor replaces the
	 * default 5 with its timer argument.
	 */
	float timeout = 5f;
	float elapsed =  0;
	
	boolean triggered = false;
	boolean armed = false;
	boolean finished = false;
	public boolean paused = false;
	/**
	 * Counts seconds from the call that sets finished, animation included; the restore happens
	 * once it exceeds twice timeout.
	 */
	float resetTimer = 0;
	int count = 0;
	
	
	public TimedPlatform(final float pX,
			 			 final float pY,
			 			 final float width, 
			  			 final float height, 
			  			 float timer,
			  			 GameScene scene) {	
		
		
		timeout = timer;
	    
		
		final org.andengine.c.e.a_2 su;
		
		if(scene.levelInfo.theme == 3)
    	{
    		su = new TimedPlatformAltSprite(this, pX, pY, width, height, ResourceManager.fakeFloorBlueTexture, 
 		         ResourceManager.getActivity().k());
    	}
		else
		{
			su = new TimedPlatformSprite(this, pX, pY, width, height, ResourceManager.fakeFloorTexture, 
	    	         ResourceManager.getActivity().k());
		}
		
		su.b(true);
		su.j(0, 0);		
		
	    // The physics shape comes from this fixed 124 by 60 rectangle, not from the width and
	    // height passed in, so resizing the sprite does not change the collision box.
	    final org.andengine.c.b.b bRect = 
	    	new org.andengine.c.b.b(pX, pY, 124f, 60f, ResourceManager.getActivity().k());

	    bRect.j(0, 0);
	    
		final FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0.5f);				    
	    
		final Body body = 
				org.andengine.d.a.a.d.a(scene.world, bRect, BodyType.KinematicBody, fixtureDef);
			
		final Filter f = new Filter();
		// In Box2D, fixtures sharing a positive group index always collide with each other,
		// overriding category and mask bits.
		f.groupIndex = 1;
		
	    body.getFixtureList().get(0).setFilterData(f);
	    
		final org.andengine.d.a.a.b bc = new org.andengine.d.a.a.b(su, body, false, false);
			    
	    initWithBody(body, su, bc, scene);			
		
	    scene.world.a(bc);	
	}
	
	
	/**
	 * Nothing here acts while paused. The player triggers only when its body's center y is greater
	 * than the other body's. Crushers, bombs, grenades and Walker2 trigger on any contact, and
	 * Walker2 is also marked turned. Mine, ChaserEnemy2, DartEnemy and ChaserEnemy get their own
	 * state changed but do not trigger the platform. The first matching type in the chain wins.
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
				// only when the player lands on top of the platform
				if(contact.getFixtureA().getBody().getWorldCenter().y > contact.getFixtureB().getBody().getWorldCenter().y)
				{
					if(!paused)
						triggered = true;
				}				
			}
			else if(b instanceof PlayerSprite) 
			{
				if(contact.getFixtureB().getBody().getWorldCenter().y > contact.getFixtureA().getBody().getWorldCenter().y)
				{
					if(!paused)
						triggered = true;
				}
			}
			else if(a instanceof Crusher) 
			{
				if(!paused)
					triggered = true;
			}
			else if(b instanceof Crusher) 
			{
				if(!paused)
					triggered = true;
			}
			else if(a instanceof Bomb) 
			{
				if(!paused)
					triggered = true;
			}
			else if(b instanceof Bomb) 
			{
				if(!paused)
					triggered = true;
			}			
			else if(a instanceof Grenade) 
			{
				if(!paused)
					triggered = true;
			}
			else if(b instanceof Grenade) 
			{
				if(!paused)
					triggered = true;
			}
			else if(a instanceof Walker2) 
			{
				if(!paused)
				{
					((Walker2)a).turned = true;
					triggered = true;
				}
			}
			else if(b instanceof Walker2) 
			{
				if(!paused)
				{
					((Walker2)b).turned = true;
					triggered = true;
				}
			}		
			else if(a instanceof Mine) 
			{
				if(!paused)
					((Mine)a).state = 2;
			}
			else if(b instanceof Mine) 
			{
				if(!paused)
					((Mine)b).state = 2;
			}	
			else if(a instanceof ChaserEnemy2) 
			{
				if(!paused)
					((ChaserEnemy2)a).state = ChaserEnemy2.ALERT;
			}
			else if(b instanceof ChaserEnemy2) 
			{
				if(!paused)
					((ChaserEnemy2)b).state = ChaserEnemy2.ALERT;
			}	
			else if(a instanceof DartEnemy) 
			{
				if(!paused)
					((DartEnemy)a).state = DartEnemy.STATE_HIT;
			}
			else if(b instanceof DartEnemy) 
			{
				if(!paused)
					((DartEnemy)b).state = DartEnemy.STATE_HIT;
			}	
			
			else if(a instanceof ChaserEnemy) 
			{
				if(!paused)
					((ChaserEnemy)a).state = ChaserEnemy.STATE_HIT;
			}
			else if(b instanceof ChaserEnemy) 
			{
				if(!paused)
					((ChaserEnemy)b).state = ChaserEnemy.STATE_HIT;
			}	
		}	
	}
	@Override
	public void onEndContact(Contact contact) {
		
		
	}
	/**
	 * While paused, each contact with one of the listed types is disabled for this step, so those
	 * bodies pass through; unlisted types are left alone.
	 */
	@Override
	public void onPreSolve(final Contact contact, final Manifold oldManifold) {
		
		final Object a = contact.getFixtureA().getBody().getUserData();
		final Object b = contact.getFixtureB().getBody().getUserData();

		/// safe guard
		if(a != null && b != null)
		{		
			if((a instanceof PlayerSprite) || (b instanceof PlayerSprite))
			{			
				if(paused)
					contact.setEnabled(false);
			}
			else if(a instanceof Crusher) 
			{
				if(paused)
					contact.setEnabled(false);
			}
			else if(b instanceof Crusher) 
			{
				if(paused)
					contact.setEnabled(false);
			}			
			
			else if(a instanceof Bomb) 
			{
				if(paused)
					contact.setEnabled(false);
			}
			else if(b instanceof Bomb) 
			{
				if(paused)
					contact.setEnabled(false);
			}
			else if(a instanceof Grenade) 
			{
				if(paused)
					contact.setEnabled(false);
			}
			else if(b instanceof Grenade) 
			{
				if(paused)
					contact.setEnabled(false);
			}
			else if(a instanceof Walker2) 
			{
				if(paused)
					contact.setEnabled(false);
			}
			else if(b instanceof Walker2) 
			{
				if(paused)
					contact.setEnabled(false);
			}		
			else if(a instanceof Mine) 
			{
				if(paused)
					contact.setEnabled(false);		 
			}
			else if(b instanceof Mine) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}	
			else if(a instanceof ChaserEnemy2) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}
			else if(b instanceof ChaserEnemy2) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}	
			else if(a instanceof DartEnemy) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}
			else if(b instanceof DartEnemy) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}	

			else if(a instanceof ChaserEnemy) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}
			else if(b instanceof ChaserEnemy) 
			{
				if(paused)
					contact.setEnabled(false);			 
			}	
		}
		
	}
	@Override
	public void onPostSolve(final Contact contact, final ContactImpulse impulse) { }


	/**
	 * Example with timeout 3 and 0.5-second frames: seven triggered calls reach 3.5 > 3, so
	 * finished is set, the frames start, and the same call adds 0.5 to resetTimer. Twelve more
	 * calls bring resetTimer to 6.5 > 6, which restores the platform.
	 */
	public void update(final float deltaTime)
	{
		if(triggered)
			elapsed += deltaTime;
		
		// elapsed and triggered are cleared here, so a contact during the animation can set
		// triggered again and start a new count while paused is still false.
		if(elapsed > timeout)
		{
			finished = true;				
			((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x10Alt2, 0, 9, false);
			elapsed = 0;
			triggered = false;
		}
		
		
		
		if(finished)
		{
			// Waits until j() reports false, then switches the body off and hides the sprite;
			// paused keeps this from repeating.
			if(!((org.andengine.c.e.a_2)sprite).j())
			{
				if(!paused)
				{	
					body.setActive(false);
				    paused = true;
				    
				   ((org.andengine.c.e.a_2)sprite).a(false);
				}	
			}
		}
		
		if(finished)
			resetTimer += deltaTime;
		
		// The restore clears both flags and the timer, reactivates the body and shows the sprite
		// before playing frames 9 down to 0 once. Clearing paused lets contacts count again.
		if(resetTimer > timeout * 2)
		{	
			finished = false;
			triggered = false;
			resetTimer = 0;
			
			body.setActive(true);
			((org.andengine.c.e.a_2)sprite).a(true);
			// play the frames backwards to restore the platform
			((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x10Alt2, new int[] {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}, false);		
			
			paused = false;
		}
	}

}
