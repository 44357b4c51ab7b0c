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
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.SlidingBlock;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

/**
 * A hittable box. Contact with any of the listed enemy types sets triggered, and updateTrigger
 * spends one of its hits per consumed trigger.
 */
public class Bomb extends Actor
{
	/**
	 * Runs 2 -> 1 -> 0 through triggers. A pressure plate can set it to 0 with triggered, so the
	 * next consumed trigger takes it to -1, which still explodes.
	 */
	public int remainingHits = 2; //health pool of the bomb
	public boolean triggered = false; // was the bomb triggered by another enemy?
	
	//distance to the player, used to decide whether the explosion sound plays
	float distanceX = 0;
	float distanceY = 0;
	
	public Bomb(float x, float y, float width, float height, GameScene scene)
	{
		org.andengine.c.e.a_2 sprite;
		// Both sprite classes call updateTrigger from their overridden b, so the theme only
		// changes the texture region.
		if(scene.levelInfo.theme == 3)
		{
			sprite = new BombSpriteA(this, x, y, width, height, ResourceManager.woodBoxBlueTexture, ResourceManager.getActivity().k());
		}
		else
		{
			sprite = new BombSpriteB(this, x, y, width, height, ResourceManager.woodBoxTexture, ResourceManager.getActivity().k());
		}
		sprite.b(true);
		sprite.e(0);

		//shape used to size the physics body
	    org.andengine.c.b.b shape = new org.andengine.c.b.b(x,y,55,55, ResourceManager.getActivity().k());
		//setup properties
		FixtureDef FIXTURE_DEF = org.andengine.d.a.a.d.a(0.8f, 0.02f, 0.25f);
		// The body is built from a fixed 55x55 shape at x,y, not from the sprite, so width and
		// height do not change its physics size.
		Body body = org.andengine.d.a.a.d.a(scene.world, shape, BodyType.DynamicBody, FIXTURE_DEF);
		
    	Filter filter = new Filter();
		// A positive group index makes Box2D always collide fixtures that share it, whatever their
		// category and mask bits.
		filter.groupIndex = 1;
    	
    	//assign the filter to the body's fixture
    	body.getFixtureList().get(0).setFilterData(filter);
    	
		org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body, 32f);
		
		scene.world.a(connector);
		
		initWithBody(body, sprite, connector, scene);
	}

	@Override
	public void onBeginContact(Contact contact)
	{
		//get gameobject types involved in the contact
		Object actorTypeA = 	contact.getFixtureA().getBody().getUserData();
		Object bodyTypeB = 	contact.getFixtureB().getBody().getUserData();
		
		// Bodies without user data are ignored, and no flag is set.
		if(actorTypeA == null || bodyTypeB == null)
		{
			return;
		}
		
		// The first matching check wins, so only one enemy is flagged per contact. Bodies not
		// listed here, such as the player, never trigger the bomb.
		if(actorTypeA instanceof Walker2)
		{
			triggered = true;
			((Walker2)actorTypeA).turned = true;
		}
		else if(bodyTypeB instanceof Walker2)
		{
			triggered = true;
			((Walker2)bodyTypeB).turned = true;
		}
		else if(actorTypeA instanceof Lunger)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((Lunger)actorTypeA).hasHit = true;
		}
		else if(bodyTypeB instanceof Lunger)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((Lunger)bodyTypeB).hasHit = true;
		}
		else if(actorTypeA instanceof SlidingBlock)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((SlidingBlock)actorTypeA).hit = true;
		}
		else if(bodyTypeB instanceof SlidingBlock)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((SlidingBlock)bodyTypeB).hit = true;
		}
		else if(actorTypeA instanceof DartEnemy)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((DartEnemy)actorTypeA).state = DartEnemy.STATE_HIT;
		}
		else if(bodyTypeB instanceof DartEnemy)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((DartEnemy)bodyTypeB).state = DartEnemy.STATE_HIT;
		}
		else if(actorTypeA instanceof ChaserEnemy)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((ChaserEnemy)actorTypeA).state = ChaserEnemy.STATE_HIT;
		}
		else if(bodyTypeB instanceof ChaserEnemy)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((ChaserEnemy)bodyTypeB).state = ChaserEnemy.STATE_HIT;
		}
		else if(actorTypeA instanceof SeekerEnemy)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			// A seeker already in state 3 or 4 keeps its state; any other state becomes 3.
			if(((SeekerEnemy)actorTypeA).state != 3 && ((SeekerEnemy)actorTypeA).state != 4) ((SeekerEnemy)actorTypeA).state = 3;
		}
		else if(bodyTypeB instanceof SeekerEnemy)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			if(((SeekerEnemy)bodyTypeB).state != 3 && ((SeekerEnemy)bodyTypeB).state != 4) ((SeekerEnemy)bodyTypeB).state = 3;
		}
		else if(actorTypeA instanceof ChaserEnemy2)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((ChaserEnemy2)actorTypeA).state = ChaserEnemy2.ALERT;
		}
		else if(bodyTypeB instanceof ChaserEnemy2)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((ChaserEnemy2)bodyTypeB).state = ChaserEnemy2.ALERT;
		}
		else if(actorTypeA instanceof Mine)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((Mine)actorTypeA).state = 2;
		}
		else if(bodyTypeB instanceof Mine)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((Mine)bodyTypeB).state = 2;
		}
		else if(actorTypeA instanceof Walker)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((Walker)actorTypeA).hit = true;
		}
		else if(bodyTypeB instanceof Walker)
		{
			//an enemy has contacted the box
			//execute special case
			triggered = true;
			((Walker)bodyTypeB).hit = true;
		}
	}

	@Override
	public void onEndContact(Contact contact)
	{
		
	}
	
	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold)
	{  
		 Object actorTypeA = 	contact.getFixtureA().getBody().getUserData();
		 Object actorTypeB = 	contact.getFixtureB().getBody().getUserData();
		
		if(actorTypeA == null || actorTypeB == null)
		{
			return;
		}
		
		//Mike passes through the bomb
		if(actorTypeA instanceof Player || actorTypeB instanceof Player)
		{
			 // Box2D re-enables contacts every step, so this has to be repeated in each pre-solve.
			 contact.setEnabled(false);
		}
	}
	
	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse)
	{
		
	}
	
	/**
	 * Consumes the flag set by contacts or by a pressure plate; it is called from the sprite's b
	 * override.
	 */
	public void updateTrigger()
	{
		// A trigger is consumed only while j() is false. Otherwise it stays set and is checked
		// again on the next call.
		if(triggered && !((org.andengine.c.e.a_2)sprite).j())
		{
			((org.andengine.c.e.a_2)sprite).e(1);
			
			remainingHits --;
			if(remainingHits <= 0)
			{
				// The sound is gated by a square test, 18 units on each axis in body-position
				// units, not by a radius.
				distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
				distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
				
				if(distanceX <= 18 && distanceY <= 18)
				{
					SoundManager.playSound(SoundManager.boxExploding, 1.0f, 0.4f);
				}
				
				((org.andengine.c.e.a_2)sprite).a(
						FrameTimings.frames80x7, 2, 8, false);
				
				//disable enemy and collision sensors
				remainingHits = 0;
				
				// An inactive body gets no more contacts, so no further triggers arrive.
				body.setActive(false);
			}
			
			// Several contacts before one call all cost a single hit.
			triggered = false;
		}
		else
		{
			if(! ((org.andengine.c.e.a_2)sprite).j())
			{
				if(! triggered)
				{
					// The explode branch forces 0, so a -1 from a pressure plate still reaches
					// this reset. Hits go back to 2, but the body stays inactive.
					if(remainingHits == 0)
					{
						remainingHits = 2;
						
						((org.andengine.c.e.a_2)sprite).a(false);
						((org.andengine.c.e.a_2)sprite).c(true);
						
						body.setActive(false);
						
						triggered = false;
						return;
					}
				}
			}
		}
	}
}
