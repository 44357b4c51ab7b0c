/*
 * Projectile block that slides in a straight line at 25 units per second once launched and stops
 * on its first contact. The constructor picks a hitbox by direction and builds an inactive,
 * non-rotating, gravity-free body. update, called from the sprite's per-frame hook, runs a byte
 * state machine. Outside code sets position and state 2, the block moves to travelling, and a
 * contact flagged by onBeginContact deactivates it. After that, state returns to 1 so it can be
 * launched again.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public class SlidingBlock extends Actor
{		
	/**
	 * Direction decides the launch velocity: 0 gives -25 on x, 1 gives +25 on x, 2 gives +25 on y
	 * and 3 gives -25 on y.
	 */
	byte direction = 0;
	
	/**
	 * State codes used by update: 1 waiting, 2 launch requested, 3 launching, 5 travelling, 4
	 * stopped. Only 2 is expected to be set from outside.
	 */
	public byte state = 1;
	
	float speed = 40;
	
	public boolean hit = false;
	
	/**
	 * Launch point in world units; it must be set before state becomes 2, because the launch moves
	 * the body there with angle 0.
	 */
	public Vector2 position = new Vector2();		
	org.andengine.c.b.b shape;
	
	public SlidingBlock(float pX, float pY, float pWidth, float pHeight, byte dir, GameScene gScene)
	{		 
		 	org.andengine.c.e.a_2 sprite = new SlidingBlockSprite(this, pX, pY, pWidth, pHeight, ResourceManager.laserProjectileTexture, ResourceManager.getActivity().k());
		 	sprite.b(true);
		 	sprite.e(0);
		 	sprite.a(false);
		 	direction = dir;
		 	
		 	// create base shape to default to 
		 	if(dir==1){
		 		sprite.f(false);
		 		shape = new org.andengine.c.b.b(pX,pY,29,5,ResourceManager.getActivity().k());		 		
		 	}
		 	else if(dir==2){
		 		sprite.g(-90);
		 		shape = new org.andengine.c.b.b(pX,pY,5,29,ResourceManager.getActivity().k());		 		
		 	}
		 	else if(dir==0){
		 		sprite.f(true);
		 		shape = new org.andengine.c.b.b(pX,pY,29,5,ResourceManager.getActivity().k());		 		
		 	}			
		 	else if(dir==3){
		 		sprite.g(-90);
		 		shape = new org.andengine.c.b.b(pX,pY,5,29,ResourceManager.getActivity().k());		 				 		
		 	}
		 	
		 	// FIXTURE
		 	FixtureDef  wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.1f);	 	
		 	
		 	// create body 
	 		Body  wallBody = org.andengine.d.a.a.d.a(gScene.world, shape, BodyType.DynamicBody, wallFixtureDef);	 		
	 		
	 		// Fixed rotation keeps contacts from spinning the block, zero gravity keeps its path
	 		// straight, and an inactive body takes no part in the simulation until launch.
	 		wallBody.setFixedRotation(true);
	 		wallBody.setGravityScale(0);
	 		wallBody.setActive(false);
	 		
	 		// filter for mob collisions w/ one another
	 		Filter filter = new Filter();
	 	    // Shares group -2 with the chasers, so these mobs never collide with each other.
	 	    filter.groupIndex = -2;	 	    
	 	    Fixture fixture = wallBody.getFixtureList().get(0);
	 	    fixture.setFilterData(filter); // add the filter
	 		
	 		// create connector 
	 		org.andengine.d.a.a.b pc = new org.andengine.d.a.a.b(sprite,wallBody,true,false);
			 gScene.world.a(pc);	   
			 
			 // add enemy ...
			 this.initWithBody(wallBody, sprite, pc, gScene);
				// The shape is only needed to build the body and is dropped once the body exists.
				shape = null;
	}
	
	public void update()
	{	
		// When hit is false, a launch runs through states 2, 3 and 5 in this same call, because
		// clearing hit lets the state-3 block below run at once.
		if(state==2){
			body.setActive(true); // SET ACTIVE
			body.setTransform(position,0);
			
			if(direction==0)speed=-25;
			else if(direction==1)speed=25;
			else if(direction==2)speed=25;
			else if(direction==3)speed=-25;
			
			state=3;
			hit=false;
		}
		
		if(state==3&&!hit)
		{				
			// initialize sprite
			if(!((org.andengine.c.e.a_2) sprite).z())
			{
				((org.andengine.c.e.a_2) sprite).c(body.getPosition().x*32,body.getPosition().y*32); // sync sprite to body
				((org.andengine.c.e.a_2) sprite).a(true); // mark as initialized ..
				
				((org.andengine.c.e.a_2) sprite).a(80, true);
			}
			
			// move block
			if(direction==0||direction==1)
			body.setLinearVelocity(new Vector2(speed,0));
			else
				body.setLinearVelocity(new Vector2(0,speed));
			
			// set state 
			state=5; // TRAVELLING state .. 
		}
		
		// Deactivation is deferred from onBeginContact to here, because Box2D does not allow
		// changing a body's active flag while the world is stepping.
		if(hit){
			body.setActive(false);
		((org.andengine.c.e.a_2) sprite).k();
		hit=false;
		state=4;
		}
		
		// now will trigger when hit is false 
		if(!((org.andengine.c.e.a_2) sprite).j()&&!hit&&state==4){
			((org.andengine.c.e.a_2) sprite).a(false);
			state=1;
		}
		
	}

	
	@Override
	public void onBeginContact(Contact contact) {
	
		// Only the first matching branch runs. Walker2 contacts only set turned and do not stop
		// the block. The final Object test holds for any non-null user data, so every other
		// contact stops it.
		Object ud1 = contact.getFixtureA().getBody().getUserData(); 
		Object ud2 = contact.getFixtureB().getBody().getUserData(); 

		if(ud1 != null && ud2 != null) // null check ..
		{			
			if(ud2 instanceof Wall) 
				hit=true;	
			else
			if(ud1 instanceof Wall) 
				hit=true;				
			else
			if(ud2 instanceof Gate) 
				hit=true;	
			else
			if(ud1 instanceof Gate) 
				hit=true;		
			else
			if(ud2 instanceof MovingPlatform)
				hit=true;
			else
				if(ud1 instanceof MovingPlatform)
					hit=true;
			else
				if(ud1 instanceof Walker2)
					{							
						((Walker2) ud1).turned = true;
					}
			else
				if(ud2 instanceof Walker2)
					{						
						((Walker2) ud2).turned = true;
					}
			else
			if(ud1 instanceof Player) 
			{		 			 
				( (Player)ud1 ).health--;
				hit=true;
			} else
			if(ud2 instanceof Player) 
			{		 			 
				( (Player)ud2 ).health--;
				hit=true;
			} else
			if(ud1 instanceof PlayerSprite)
			{
				if(!PlayerSprite.instance.hitState)
				{
					GameScene.healthBar.takeHit();	
				}
				else {
					// A player already in hitState takes no second hit; the contact is disabled,
					// yet the block still stops.
					contact.setEnabled(false);
				}
				hit=true;
			} else
			if(ud2 instanceof PlayerSprite)
			{
				if(!PlayerSprite.instance.hitState)
				{ 
					GameScene.healthBar.takeHit();	
				}
				else {
					contact.setEnabled(false);
				}
				hit=true;
			}
			else
			if(ud1 instanceof Lunger) 
			{				
				hit=true;
				( (Lunger)ud1 ).hasHit = true;
			} else
			if(ud2 instanceof Lunger) 
			{				
				hit=true;
				( (Lunger)ud2 ).hasHit = true;
			} else
			if(ud1 instanceof Patroller) 
			{				
				hit=true;
				( (Patroller)ud1 ).hit = true;
			} else
			if(ud2 instanceof Patroller) 
			{				
				hit=true;
				( (Patroller)ud2 ).hit = true;
			} 
			
			else if(ud1 instanceof Object||ud2 instanceof Object)
				hit=true;
		}
			
	}

	
	@Override
	public void onEndContact(Contact contact) {
	}
	
	@Override
	public void onPreSolve(Contact contact,Manifold oldManifold) 
	{
	}
	
	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse)
	{	
	}		

}
