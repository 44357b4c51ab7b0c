/*
 * Static sensor plate that a PlayerSprite can switch on, but only when the scene's mode is at
 * least minLevel; otherwise a refusal sound plays. The switch-on sets state to 1, and update,
 * called from the plate sprite classes' b override, then sets the owned Gate's state to 1 and
 * counts elapsed against duration. When the time runs out, state returns to 0, which sets the
 * Gate's state to 3 and fires any linked Bomb, Grenade or Crusher.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class PressurePlate extends Actor
{
	//sensor body
	Body body4;
	
	//pressure state 0 = deactivated 1 = activated
	public int state = 0;
	
	//barrier actor
	public Gate barrier;
	
	//time the plate stays activated
	float duration = 6.0f;
	/**
	 * Seconds counted toward duration while state is 1; update resets it to 0 on every call that
	 * sees state 1 with the Gate's state other than 2.
	 */
	public float elapsed;
	
	//minimum battery level to activate
	byte minLevel = 1;
	
	/**
	 * Fired when the plate is back at state 0; only Bomb, Grenade and Crusher are handled, and
	 * null or any other type does nothing.
	 */
	Object linkedObject;
	
	public PressurePlate(float x, float y, float width, float height, float dur, byte minLevel,
			float barX, float barY, float barWidth, float barHeight, GameScene scene)
	{
		duration = dur;
		
		this.minLevel = minLevel;
		
	    org.andengine.c.e.a_2 sprite;
	    if(scene.levelInfo.theme == 3)
	    {
	    	sprite = new PressurePlateSpriteA(this, x, y, width, height, ResourceManager.batterySwitchBlueTexture, ResourceManager.getActivity().k());
	    }
	    else
	    {
	    	sprite = new PressurePlateSpriteB(this, x, y, width, height, ResourceManager.batterySwitchTexture, ResourceManager.getActivity().k());
	    }
		
	    sprite.e(0);
	    
		sprite.b(true);
		
        sprite.p( 0f);
		
	    //sensor fixture for the plate
        FixtureDef FIXTURE_DEF = org.andengine.d.a.a.d.a(0, 0, 0);
	    FIXTURE_DEF.isSensor = true;
	    
	    body4 = org.andengine.d.a.a.d.a(scene.world, sprite, BodyType.StaticBody, FIXTURE_DEF);

	    org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body4, false, false);
		scene.world.a(connector);
		
		initWithBody(body4, sprite, connector, scene);
		
		//barrier placed relative to the given position
		barrier = new Gate( (32f) + barX, barY-128, barWidth, barHeight, scene);
		
		scene.d(barrier.sprite);
	}
	
	@Override
	public void onBeginContact(Contact contact)
	{
		//get gameobject types involved in the contact
		Object actorTypeA = 	contact.getFixtureA().getBody().getUserData();
		Object bodyTypeB = 	contact.getFixtureB().getBody().getUserData();
		
		if(actorTypeA == null || bodyTypeB == null)
		{
			return;
		}
		
		if(actorTypeA instanceof PlayerSprite || bodyTypeB instanceof PlayerSprite)
		{
			//check if required fire-up level met to activate pressure plate
			if(GameScene.instance.sceneAssets.mode >= minLevel)
			{
				state = 1;

				((org.andengine.c.e.a_2)sprite).e(1);
			}
			else
			{
				// Reached when mode is below minLevel, for example mode 0 against the default
				// minLevel of 1; state is left as it was.
				SoundManager.playSound(SoundManager.batterySwitchNoBatteries, 1, 0.6f);
			}
		}
	}

	@Override
	public void onEndContact(Contact contact)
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
	
	public void update(float dt)
	{
		// Repeats on every update while state is 1 and the Gate has not reached state 2, so
		// elapsed keeps dropping back to zero and the countdown below only really advances once
		// the Gate reports 2.
		if(state == 1 && barrier.state != 2)
		{
			//play the switch sound when the plate activates
			
			barrier.state = 1;
			elapsed = 0;
			SoundManager.playSound(SoundManager.batterySwitchOk, 1, 0.75f);
		}
		else if(state == 0 && barrier.state != 0)
		{
			// Repeats on each update, firing any linked object again, until the Gate's own code
			// sets its state back to 0.
			barrier.state = 3;	
			
			//trigger the linked object when the plate deactivates
			if(linkedObject != null)
			{
				// Setting remainingHits to 0 means that when Bomb.updateTrigger next takes its
				// triggered branch, the count drops to -1, which is 0 or less, so the bomb
				// explodes on that pass whatever its count was before.
				if(linkedObject instanceof Bomb)
				{
					((Bomb)linkedObject).triggered = true;
					((Bomb)linkedObject).remainingHits = 0;
				}
				else if(linkedObject instanceof Grenade)
				{
					((Grenade)linkedObject).hit = true;
					((Grenade)linkedObject).fuse = 0;
				}
				else if(linkedObject instanceof Crusher)
				{
					((Crusher)linkedObject).hitPending = true;

					((Crusher)linkedObject).state = 0;
				}
			}
		}
		
		// A duration of 0 turns the timeout off and leaves the plate on; with duration 6 and dt of
		// 1/60, it switches off roughly 360 updates after the Gate reaches state 2.
		if(state == 1 && duration != 0f)
		{
			elapsed += dt;
			
			if(elapsed > duration)
			{
				//deactivate the plate once the duration has passed
				state = 0;
				
				((org.andengine.c.e.a_2)sprite).e(0);
			}
		}
	}
}
