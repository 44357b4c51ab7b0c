/*
 * Homing enemy that steers a Box2D body toward the player and bursts on its first contact. The
 * constructor builds a sprite whose per-frame hook calls update, a 32x32 dynamic body that starts
 * inactive, and a separate 128x128 flash sprite. update does nothing while state is DEAD. In IDLE
 * it activates the body 1.5 world units beside origin and re-aims its velocity at the player every
 * frame. onBeginContact only switches state to ALERT, and the next update deactivates the body,
 * plays the flash and moves through RECOIL to COOLDOWN.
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
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.util.Random;


public class ChaserEnemy2 extends Actor
{	
	/**
	 * Mutable byte codes compared against state. Within this class the flow is IDLE, then ALERT
	 * (set by onBeginContact), then RECOIL, then COOLDOWN, and ATTACK is never assigned.
	 */
	public static byte IDLE=0;
	public static byte ALERT=1;
	public static byte ATTACK=2;
	public static byte RECOIL=3;
	public static byte COOLDOWN=4;
	public static byte DEAD=5;
	
	public static final long[] idleFrameDurations  = {80,80,80,80,80,80,80,80,80};
	private static final long[] attackFrameDurations  = {90,90};
		 		
	/**
	 * Last known player position: update refreshes it only while PlayerSprite.instance is
	 * non-null, so otherwise it keeps the previous value.
	 */
	Vector2 playerPosition; 
	
	public float speed = 6.0f;	
	float stateTime = 0;
	
	/**
	 * Starts DEAD and nothing in this class assigns IDLE, so the body stays inactive and update
	 * does nothing until outside code sets state.
	 */
	public byte state = DEAD;
	public boolean facingLeft = false;
	
	/**
	 * Body spawn position in world units, read once after the body is created; the launch point is
	 * 1.5 units to its right or left.
	 */
	public Vector2 origin = new Vector2();
	Vector2 target = new Vector2();
	Vector2 velocity = new Vector2();		
	
	Random random  = new Random();	
	
	float distanceX=0;
	float distanceY=0;
		
	org.andengine.c.e.a_2 flashSprite;
	
	public ChaserEnemy2(float pX, float pY, float pWidth, float pHeight, GameScene gScene)
	{		 	
		 	// nextInt(7) yields 0..6, so each chaser gets a whole-number speed from 3 to 9,
		 	// replacing the field default of 6.
		 	speed = random.nextInt(7)+3;
		 	
		 	org.andengine.c.e.a_2 sprite=null;
		 
		 	// Level theme 3 gets ChaserVariantSprite with the blue texture; both sprite classes
		 	// forward to update the same way.
		 	if(gScene.levelInfo.theme==3)
		 	sprite = new ChaserVariantSprite(this, pX, pY, pWidth, pHeight, ResourceManager.misilesBlueTexture, ResourceManager.getActivity().k());
		 	else
		 	sprite = new ChaserStandardSprite(this, pX, pY, pWidth, pHeight, ResourceManager.misilesTexture, ResourceManager.getActivity().k());
		 	
		 	sprite.j(1.2f);  
		 	sprite.e(13);
		 	sprite.b(true);
		 
		 	
		 	// FIXTURE
		 	FixtureDef  wallFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.1f);
		 	
		 	org.andengine.c.b.b shape = new org.andengine.c.b.b(pX,pY,32,32,ResourceManager.getActivity().k());
		 	shape.a(false);
		 	
			// create body 
	 		Body  wallBody = org.andengine.d.a.a.d.a(gScene.world, shape, BodyType.DynamicBody, wallFixtureDef);
	 		origin.set(wallBody.getPosition());
	 		// With zero gravity scale, setLinearVelocity is the only thing that moves the body.
	 		// Bullet mode makes Box2D use continuous collision so the fast body does not tunnel
	 		// through thin walls. An inactive body takes no part in the simulation until update
	 		// launches it.
	 		wallBody.setGravityScale(0);
	 		wallBody.setBullet(true);
	 		wallBody.setActive(false);
	 		
	 		target.set(origin);
	 		// This only matters for the launch angle: angleRad of (-speed, 0) is pi, so the first
	 		// setTransform points the body left before update overwrites velocity.
	 		velocity.set(-speed,0);
	 		 
	 		// filter for mob collisions w/ one another
	 		Filter filter = new Filter();
	 	    // A negative group index means fixtures sharing it never collide, so chasers pass
	 	    // through each other and through SlidingBlock bodies, which use the same -2.
	 	    filter.groupIndex = -2;	 	    
	 	    Fixture fixture = wallBody.getFixtureList().get(0);
	 	    fixture.setFilterData(filter); // add the filter
	 		
	 		// create connector 
	 		org.andengine.d.a.a.b pc = new org.andengine.d.a.a.b(sprite,wallBody,true,true);	
	 		this.initWithBody(wallBody, sprite, pc, gScene);
			gScene.world.a(pc);
	   
		flashSprite = new org.andengine.c.e.a_2(pX,pY,128,128,ResourceManager.explosion2Texture,ResourceManager.getActivity().k());
		flashSprite.j(1.4f);
		 	flashSprite.a(false);
		 	flashSprite.e(0);
		 	flashSprite.b(true);
		 			
			gScene.d(flashSprite);	
	}
	
	
	
	@Override
	public void onBeginContact(Contact contact) {
	
		// Both fixtures' user data are tested in a fixed order and only the first matching branch
		// runs. Every branch sets ALERT, while unlisted types and contacts with null user data
		// leave state unchanged.
		Object ud1 = contact.getFixtureA().getBody().getUserData(); 
		Object ud2 = contact.getFixtureB().getBody().getUserData(); 

		if(ud1 != null && ud2 != null) // null check ..
		{			
			if(ud1 instanceof PlayerSprite)
			{
				// If the player is already in hitState, the contact is disabled so the chaser
				// passes through without a second hit, but it still goes to ALERT.
				if(!PlayerSprite.instance.hitState)
				{
					GameScene.healthBar.takeHit();	
				}
				else {
					contact.setEnabled(false);
				}
				state=ALERT;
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
				state=ALERT;
			}		
			else
			if(ud2 instanceof Wall)
				state=ALERT;				
			else
			if(ud1 instanceof Wall)
				state=ALERT;	
			else
			if(ud2 instanceof Gate) 
				state = ALERT;	
			else
			if(ud1 instanceof Gate) 
				state = ALERT;		
			else
			if(ud2 instanceof MovingPlatform)
				state=ALERT;
			else
				if(ud1 instanceof MovingPlatform)
					state=ALERT;
			else
				if(ud1 instanceof Walker2)
					{							
						((Walker2) ud1).turned = true;
						state=ALERT;
					}
			else
				if(ud2 instanceof Walker2)
					{						
						((Walker2) ud2).turned = true;
						state=ALERT;
					}
			else
			if(ud1 instanceof Player) 
			{		 			 
				( (Player)ud1 ).health--;
				state=ALERT;
			} else
			if(ud2 instanceof Player) 
			{		 			 
				( (Player)ud2 ).health--;
				state=ALERT;
			} else
			if(ud1 instanceof SpawnedHazard)
				state=ALERT;
			else
			if(ud2 instanceof SpawnedHazard)
				state=ALERT;
			else
			if(ud1 instanceof Lunger) 
			{				
				state=ALERT;
				( (Lunger)ud1 ).hasHit = true;
			} else
			if(ud2 instanceof Lunger) 
			{				
				state=ALERT;
				( (Lunger)ud2 ).hasHit = true;
			} else
			if(ud1 instanceof Patroller) 
			{				
				state=ALERT;
				( (Patroller)ud1 ).hit = true;
			} else
			if(ud2 instanceof Patroller) 
			{				
				state=ALERT;
				( (Patroller)ud2 ).hit = true;
			} 
			else if(ud1 instanceof SeekerEnemy)
			{
				state=ALERT;
				if(( (SeekerEnemy) ud1).state!=3&&( (SeekerEnemy) ud1).state!=4)
						((SeekerEnemy) ud1).state=3;	
				
			}		
			else if(ud2 instanceof SeekerEnemy)
			{
				state=ALERT;
				if(( (SeekerEnemy) ud2).state!=3&&( (SeekerEnemy) ud2).state!=4)
					((SeekerEnemy) ud2).state=3;			
			}		
			
			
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
	
	public void update(float pSecondsElapsed)
	{				
		
		if(state!=DEAD)
		{
			if( PlayerSprite.instance != null)
			playerPosition = PlayerSprite.instance.position;
			
				// Both IDLE branches are identical except that facingLeft picks which side of
				// origin the body is launched from.
				if(state==IDLE &&!facingLeft){
				
						if(!((org.andengine.c.e.a_2) sprite).j()){			
						((org.andengine.c.e.a_2) sprite).a(attackFrameDurations,13,14,true);	
						}
				
					if(!body.isActive()){
							// The isActive check makes this run on the first IDLE frame only, so
							// later frames keep steering from wherever the body is instead of
							// snapping back to origin.x + 1.5.
							target.set(origin.x+1.5f,origin.y);
							body.setActive(true); // SET ACTIVE
							body.setTransform(target,velocity.angleRad());	
					} 
					
					if(!((org.andengine.c.e.a_2) sprite).z())
					{
						((org.andengine.c.e.a_2) sprite).c(body.getPosition().x*32,body.getPosition().y*32); // sync sprite to body
						((org.andengine.c.e.a_2) sprite).a(true); // mark as initialized ..
					}
					
				   
					
					// Unit direction from target to the player, scaled to speed. For example,
					// target (0,0) and player (3,4) normalise to (0.6,0.8), and with speed 5 the
					// velocity is (3,4).
					velocity.set(playerPosition);
					velocity.sub(target).nor().scl(speed);
					
					// From here on the direction is measured from the body's current position, so
					// the chase re-aims every frame.
					target = body.getPosition();
					
					body.setLinearVelocity(velocity);
					
					((org.andengine.c.e.a_2) sprite).g(-velocity.angleDeg()); 
										
				}
				else if(state==IDLE&& facingLeft){
					
					if(!((org.andengine.c.e.a_2) sprite).j()){			
							((org.andengine.c.e.a_2) sprite).a(attackFrameDurations,13,14,true);	
					}
					
						if(!body.isActive()){
								target.set(origin.x-1.5f,origin.y);
								body.setActive(true); // SET ACTIVE
								body.setTransform(target,velocity.angleRad());	
						} 
						
						if(!((org.andengine.c.e.a_2) sprite).z())
						{
							((org.andengine.c.e.a_2) sprite).c(body.getPosition().x*32,body.getPosition().y*32); // sync sprite to body
							((org.andengine.c.e.a_2) sprite).a(true); // mark as initialized ..
						}
						
					   
						
						velocity.set(playerPosition);
						velocity.sub(target).nor().scl(speed);
						
						target = body.getPosition();
						
						body.setLinearVelocity(velocity);
						
						((org.andengine.c.e.a_2) sprite).g(-velocity.angleDeg()); 
				}
				
				// Deactivation happens here rather than in onBeginContact because Box2D does not
				// allow changing a body's active flag inside a contact callback while the world is
				// stepping.
				if(state==ALERT){
					
					distanceX = Math.abs( (PlayerSprite.instance.position.x ) - body.getPosition().x);
					distanceY = Math.abs(  (PlayerSprite.instance.position.y ) - body.getPosition().y);
					
					// The sound plays only when the player is within 16 of the body on both axes;
					// for example, offsets of (10, 20) stay silent.
					if(distanceX<=16&&distanceY<=16)SoundManager.playSound(SoundManager.explosion2Alt,1f,0.8f);						
					
					// DEACTIVATE BODY 
					body.setActive(false);			
					flashSprite.c(sprite);
					((org.andengine.c.e.a_2) sprite).a(false);
					flashSprite.a(true);
					flashSprite.a(FrameTimings.frames80x11,0,10,false);
					state=RECOIL;
					stateTime = 0;
				}
				
				 
				// RECOIL ends once flashSprite.j() returns false. COOLDOWN is then final within
				// this class, with the body still inactive and stateTime still growing.
				if(!flashSprite.j()&&state==RECOIL){
					flashSprite.a(false);
					state=COOLDOWN;
					stateTime=0;
				}
				
					
				// KEEP INCREMENTING STATE TIME 
				stateTime += pSecondsElapsed;
		}
	}

}
