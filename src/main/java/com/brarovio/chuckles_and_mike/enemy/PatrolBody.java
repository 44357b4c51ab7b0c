/*
 * Patrolling enemy that moves back and forth along one direction, pausing at each end. The
 * constructor builds a sprite chosen by theme and type, a gravity-free dynamic sensor body and a
 * connector, and passes them to initWithBody. Each frame the theme-3 sprites' b(float) calls
 * updatePatrol, which steers the body through the shared timer, pauseTimer and velocity fields and
 * plays a sound when the player is near. onBeginContact flags whichever known game object it finds
 * on a contact.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.c.e.a_2;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;

public class PatrolBody extends Actor { 


	a_2 sprite7; 
	Vector2 startPosition = new Vector2();
	Vector2 velocity = new Vector2();
	 
	
	/**
	 * Progress along the current leg: it grows for normal patrollers and shrinks for reversed
	 * ones, and is reset to 0 at each turn.
	 */
	float timer = 0;
	float speed = 3; 

	
	public float waitDuration = 0;
	
	/**
	 * Starts at 2, and onBeginContact sets it to 1 when a SeekerEnemy is on a contact.
	 */
	byte hitState = 2; 
	boolean facingRight = false;
	boolean reversed = false;
	
	float soundTimer = 4; 
	float pauseDuration = 0;
	float pauseTimer = 0;
	float offsetX = 0, offsetY = 0;
	
	/**
	 * type must be 1 to 4, because any other value leaves sprite7 null and the first call on it
	 * throws a NullPointerException.
	 */
	public PatrolBody(float XX, float j, float Width, float Height, float alignH, float alignV, float wD, float speed, float pauseDuration,  byte type, boolean reversed, GameScene game){
		
		this.game = game; 
		startPosition.x = XX;
		startPosition.y = j;
		// Velocity is the alignment vector scaled by speed, so alignH 1, alignV 0 and speed 3 give
		// (3, 0).
		velocity.x = alignH * speed;
		velocity.y = alignV * speed;
		
		// The limit is in the units updatePatrol adds to timer, so wD 2 gives 3.2.
		waitDuration = 1.6f * wD;
		this.speed = speed; 
		this.pauseDuration = pauseDuration; 
		this.reversed = reversed;
		
		// A reversed patroller starts the other way and counts timer down towards a negative
		// limit, which the reversed branch of updatePatrol relies on; the example becomes (-3, 0)
		// and -3.2.
		if(reversed){
			waitDuration = -waitDuration;
			velocity.scl(-1.0f);
		}


		if(game.levelInfo.theme == 3){
			if(type == 1) sprite7 = new PatrolSprite1(this, XX, j, Width, Height, ResourceManager.cuboGuardianBlueTexture, ResourceManager.getActivity().k());
			else if(type == 2) sprite7 = new PatrolSprite2(this, XX, j, Width, Height, ResourceManager.cuboGuardian2BlueTexture, ResourceManager.getActivity().k());
			else if(type == 3) sprite7 = new PatrolSprite3(this, XX, j, Width, Height, ResourceManager.cuboGuardian3BlueTexture, ResourceManager.getActivity().k());
			else if(type == 4) sprite7 = new PatrolSprite4(this, XX, j, Width, Height, ResourceManager.cuboGuardian4BlueTexture, ResourceManager.getActivity().k());					
		}

		else{	
			if(type == 1) sprite7 = new EnemyBodySprite(this, XX, j, Width, Height, ResourceManager.cuboGuardianTexture, ResourceManager.getActivity().k());
			else if(type == 2) sprite7 = new EnemyLimbSprite(this, XX, j, Width, Height, ResourceManager.cuboGuardian2Texture, ResourceManager.getActivity().k());
			else if(type == 3) sprite7 = new EnemyTailSprite(this, XX, j, Width, Height, ResourceManager.cuboGuardian3Texture, ResourceManager.getActivity().k());
			else if(type == 4) sprite7 = new EnemyWingSprite(this, XX, j, Width, Height, ResourceManager.cuboGuardian4Texture, ResourceManager.getActivity().k());
		}

		sprite7.f(true);
		
		if(velocity.x == 1 && reversed) facingRight = true; 
		
		sprite7.e(0);
		sprite7.b(true);
		sprite7.b(2);
		
		// Creates boxes

		FixtureDef boxDef =  org.andengine.d.a.a.d.a(0.8f, 0.02f,0.25f);
		// Box2D reports contacts for a sensor but applies no collision response, so the body
		// passes through what it touches.
		boxDef.isSensor = true;
		Body body = org.andengine.d.a.a.d.a(game.world, sprite7, BodyType.DynamicBody, boxDef);  
		body.setFixedRotation(true);
		
		Filter filter = new Filter();
		// In Box2D, fixtures sharing a negative group index never collide, so two patrollers using
		// -2 do not touch each other.
		filter.groupIndex = -2;   
		body.getFixtureList().get(0).setFilterData(filter); 
		body.getFixtureList().get(0).setUserData("c");

	    org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite7, body, true, false);


		// Organize and register attachments
	    
		initWithBody(body, sprite7, connector, game);
	    
		// Registers the connector with the physics world
		game.world.a(connector);
			    
		((a_2) sprite).a(110L);
		
		// With gravity off, the body moves only by the velocity that updatePatrol sets.
		this.body.setGravityScale(0);	
		// Later code reaches the sprite through the inherited sprite field, not through sprite7.
		sprite7 = null; 
		
	}
	

	/**
	 * Leg length counts calls, not seconds: each moving call adds velocity.len() * 0.017 to timer,
	 * so at speed 3 a leg with limit 3.2 lasts 63 calls (63 * 0.051 = 3.213).
	 */
	public void updatePatrol(float secondsElapsedSinceLastFrame)
    {        
		
			if(!reversed){
				
			if(timer > waitDuration){
				// Past the limit, the body is held still while pauseTimer sums real seconds; with
				// pauseDuration 0 the turn happens on the first call past the limit.
				if(pauseTimer >= pauseDuration){	
					pauseTimer = 0;
					velocity.scl(-1.0f);
					timer = 0; 
					// The x sign decides first (negative gives f(false), positive f(true)), and y
					// is only checked when x velocity is zero.
					if(velocity.x < 0){
						((a_2) sprite).f(false);
					}
					else if(velocity.x > 0){
						((a_2) sprite).f(true);
					}
					else if(velocity.y < 0){
						((a_2) sprite).f(true);
					}
					else if(velocity.y > 0){
						((a_2) sprite).f(false);
					}
				}
				else{
					pauseTimer += secondsElapsedSinceLastFrame;
					body.setLinearVelocity(0, 0);
				}
			}
			else {
				timer += velocity.len() * 0.017f;   
				body.setLinearVelocity(velocity); 
			}
		}
		
		else{
			
			// Mirror of the branch above: timer and waitDuration are both negative here, so timer
			// falls from 0 until it drops below the limit.
			if(timer < waitDuration){
					if(pauseTimer >= pauseDuration){	
						pauseTimer = 0;
						velocity.scl(-1.0f);
						timer = 0; 
						if(velocity.x < 0){
							((a_2) sprite).f(false);
						}
						else if(velocity.x > 0){
							((a_2) sprite).f(true);
						}
						else if(velocity.y < 0){
							((a_2) sprite).f(true);
						}
						else if(velocity.y > 0){
							((a_2) sprite).f(false);
						}
					}
					else{
						pauseTimer += secondsElapsedSinceLastFrame;
						body.setLinearVelocity(0, 0);
					}
				}
				else {
					timer += -(velocity.len() * 0.017f);   
					body.setLinearVelocity(velocity); 
				}
		}
		
		// soundTimer starts at 4, so the first call already checks, and later checks come about
		// every 3.8 seconds.
		if(soundTimer >=3.8f){    			
    		
    		offsetX = Math.abs(PlayerSprite.instance.position.x - this.body.getPosition().x);
    		offsetY =  Math.abs(PlayerSprite.instance.position.y - this.body.getPosition().y);
    		
    		// The sound plays only if the player is within 24 horizontally and 18 vertically at
    		// the moment of the check; the timer resets either way.
    		if(offsetX  <= 24 && offsetY <= 18){
    			SoundManager.playSound(SoundManager.cubeFly, 1f, 0.15f); 
    		}
    		
    		soundTimer = 0;
    	}
    	
    	soundTimer += secondsElapsedSinceLastFrame;	
 
    }
	

	@Override
	public void onBeginContact(Contact contact) {

		// Both user data objects must be non-null. Only the first matching type in the chain is
		// handled, with A checked before B for each type, so a player contact never also flags
		// another object.
		Object a = contact.getFixtureA().getBody().getUserData();
		Object b = contact.getFixtureB().getBody().getUserData();

		if(a != null && b != null){

			if(a instanceof PlayerSprite){
				// The player takes a hit only while its hitState flag is false.
				if(!PlayerSprite.instance.hitState) GameScene.healthBar.takeHit();  
			}
			else if(b instanceof PlayerSprite){
				if(!PlayerSprite.instance.hitState) GameScene.healthBar.takeHit();
			}
			
			else if(a instanceof Walker2){
				((Walker2)a).turned = true;
			}
			else if(b instanceof Walker2){
				((Walker2)b).turned = true;
			}
			
			else if(a instanceof Grenade){
				((Grenade)a).hit = true;
			}
			else if(b instanceof Grenade){
				((Grenade)b).hit = true;
			}
			
			else if(a instanceof Bomb){
				((Bomb)a).triggered = true;
			}
			else if(b instanceof Bomb){
				((Bomb)b).triggered = true;
			}
			
			else if(a instanceof Crusher){
				((Crusher)a).hitPending = true;
			}
			else if(b instanceof Crusher){
				((Crusher)b).hitPending = true;
			}
			
			else if(a instanceof Lunger){
				((Lunger)a).hasHit = true; 
			}
			else if(b instanceof Lunger){
				((Lunger)b).hasHit = true; 
			}
			
			else if(a instanceof Patroller){
				((Patroller)a).hit = true; 
				contact.setEnabled(false); 
			}
			else if(b instanceof Patroller){
				((Patroller)b).hit = true; 
			}
			
			// This runs outside the chain, so it applies even when a branch above has already
			// fired.
			if(a instanceof SeekerEnemy || b instanceof SeekerEnemy) hitState = 1;  
			
		} 

	}


	/**
	 * The end and solver callbacks do nothing, so every contact effect happens once, when contact
	 * begins.
	 */
	@Override
	public void onEndContact(Contact contact) {
		
	}


	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		
	}


	@Override
	public void onPostSolve(Contact contact, ContactImpulse contactImpulse) {
		
	}

}
