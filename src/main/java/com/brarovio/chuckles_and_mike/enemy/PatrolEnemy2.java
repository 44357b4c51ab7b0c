/*
 * Physics callbacks and the frame update share state through fields. onBeginContact sets triggered
 * when an end sensor touches a Wall, and update, called from the sprite subclass's b, turns that
 * into a stop, a wait and a reversal. The constructor must run first: it builds the sensor body,
 * picks one of four sprite classes by kind and creates the two markers that update later moves.
 * Contacts with the player zero the health bar count and can set DYING, and contacts with several
 * other actor types set flags on those actors.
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
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;

/**
 * Patrolling enemy that moves at a fixed velocity until its front or back sensor meets a Wall. It
 * then stops, shows two markers, waits waitTime seconds, applies velocity.scl(-1f) and moves again.
 */
public class PatrolEnemy2 extends Actor {

	
	Vector2 position = new Vector2();
	/**
	 * Scaled by speed_ and possibly negated at construction; update applies it while moving and
	 * flips its sign after each wall wait, and that sign also decides where the markers are
	 * placed.
	 */
	Vector2 velocity = new Vector2();
	
	float hitTime = 0;
	float speed = 3f; 
	public float duration = 0;
	byte hitKind = 2;
	/**
	 * Set once from rev, so each instance only ever runs one of update's two branches; only the
	 * unreversed branch plays the hit sound.
	 */
	boolean reversed = false;
	
	/**
	 * Set by onBeginContact on a wall touch and cleared by update when the wait ends; while it is
	 * true the body is held at zero velocity.
	 */
	boolean triggered = false;
	/**
	 * True for any vx other than exactly 1, including -1 or 0; it chooses both the sensor layout
	 * and the marker layout.
	 */
	boolean vertical = false;
	
	/**
	 * Set on the frame the markers are placed; it stays true after the reversal until a moving
	 * frame finds leftMarker.j() false. If the next wall is hit before then, update skips marker
	 * placement and goes straight to the wait.
	 */
	boolean active = false;
	float waitTime = 0;
	float waitElapsed = 0;
	
	
	float deltaX = 0; 
	float deltaY = 0;
	
	a_2 leftMarker;
	a_2 rightMarker;
	
	/**
	 * vx and vy are direction factors scaled by speed_: vx=1, vy=0, speed_=3 gives velocity (3,
	 * 0), and rev=true makes it (-3, 0). kind 1 to 3 picks PatrolSpriteOne to Three; any other
	 * value picks PatrolSpriteFour.
	 */
	public PatrolEnemy2(float x, float y, float width, float height, float vx, float vy, float distance, float speed_, float wait, byte kind, boolean rev, GameScene gameScene) {
		
		
		this.game = gameScene;;
		position.x = x;
		position.y = y;
		
		velocity.x = vx * speed_;
		velocity.y = vy * speed_;
		duration = distance * 1.6f;
		speed = speed_;
		waitTime = wait;
		reversed = rev;
		
		if (vx == 1) {
			vertical = false;
		} else {
			vertical = true;
		}
		
		if (reversed) {
			velocity.scl(-1f);
		}
		
		a_2 spriteMain;
		if (kind ==1) {
			spriteMain = new PatrolSpriteOne(this, x, y,width, height, ResourceManager.moleTexture , ResourceManager.getActivity().k());
			
		} else if (kind == 2) {
			spriteMain = new PatrolSpriteTwo(this, x, y,width, height, ResourceManager.mole2Texture , ResourceManager.getActivity().k());
			
		} else if (kind == 3) {
			spriteMain = new PatrolSpriteThree(this, x, y,width, height, ResourceManager.mole3Texture , ResourceManager.getActivity().k());
			
		} else {
			spriteMain = new PatrolSpriteFour(this, x, y,width, height, ResourceManager.mole4Texture , ResourceManager.getActivity().k());
			
		}
		
	
		spriteMain.e(0);
		
		spriteMain.b(true);
		spriteMain.b(1);
		spriteMain.g(1.02f, 1.05f);
		        
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.00f);
		// All three fixtures are sensors, so the body reports overlaps but never pushes or is
		// pushed by other bodies.
		fixtureDef.isSensor = true;
		org.andengine.c.b.b rect = new org.andengine.c.b.b(x, y, 246, 246 , ResourceManager.getActivity().k());
		
		Body body =  org.andengine.d.a.a.d.a(game.world, rect , BodyType.DynamicBody, fixtureDef);
		body.setFixedRotation(true);
		// With zero gravity scale and no collision response, the body moves only by the velocity
		// that update sets on each call.
		body.setGravityScale(0f);
		body.setBullet(true);
		
		
		// The end sensors sit 4 units on either side of the body center, along x in the horizontal
		// layout and along y in the vertical one.
		if (vx == 1) {
			
		
			/*FRONT */
			FixtureDef fixtureFront = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.00f);
			PolygonShape polygonShapeFront = new PolygonShape();
			org.andengine.c.b.b rectFixtureFront = new org.andengine.c.b.b(x  , y, 5, 140 , ResourceManager.getActivity().k());
			polygonShapeFront.setAsBox((rectFixtureFront.G()*0.5f)/32f, (rectFixtureFront.I()*0.5f)/32f, new Vector2(4f,0f), 0f);
			fixtureFront.shape = polygonShapeFront;
			fixtureFront.isSensor = true;
			
			body.createFixture(fixtureFront);
			// Box2D copies the shape into the fixture, so the shape can be disposed right after
			// createFixture.
			polygonShapeFront.dispose();
		
			/*BACK */
			FixtureDef fixtureBack = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.00f);
			PolygonShape polygonShapeBack = new PolygonShape();
		    // The back sensor reuses rectFixtureFront's dimensions, so both end sensors have the
		    // same size and differ only in the sign of their offset.
		    polygonShapeBack.setAsBox((rectFixtureFront.G()*0.5f)/32f, (rectFixtureFront.I()*0.5f)/32f, new Vector2(-4f,0f), 0f);
			fixtureBack.shape = polygonShapeBack;
			fixtureBack.isSensor = true;
			
			body.createFixture(fixtureBack);
			polygonShapeBack.dispose();
			
		} else {
			
		
			/*FRONT */
			FixtureDef fixtureFront = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.00f);
			PolygonShape polygonShapeFront = new PolygonShape();
			org.andengine.c.b.b rectFixtureFront = new org.andengine.c.b.b(x  , y, 140, 5 , ResourceManager.getActivity().k());
			polygonShapeFront.setAsBox((rectFixtureFront.G()*0.5f)/32f, (rectFixtureFront.I()*0.5f)/32f, new Vector2(0f,4f), 0f);
			fixtureFront.shape = polygonShapeFront;
			fixtureFront.isSensor = true;
			
			body.createFixture(fixtureFront);
			polygonShapeFront.dispose();
		
			/*BACK */
			FixtureDef fixtureBack = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.00f);
			PolygonShape polygonShapeBack = new PolygonShape();
		    polygonShapeBack.setAsBox((rectFixtureFront.G()*0.5f)/32f, (rectFixtureFront.I()*0.5f)/32f, new Vector2(0f,-4f), 0f);
			fixtureBack.shape = polygonShapeBack;
			fixtureBack.isSensor = true;
			
			body.createFixture(fixtureBack);
			polygonShapeBack.dispose();
		}
			
		Filter filter = new Filter();
		// Box2D never lets fixtures that share a negative group index collide, so two of these
		// enemies pass through each other without reporting contacts.
		filter.groupIndex = -2;
				
			// getFixtureList keeps creation order, so index 0 is the main box and indexes 1 and 2
			// are the front and back sensors.
			body.getFixtureList().get(0).setFilterData(filter);
			body.getFixtureList().get(1).setFilterData(filter);
			body.getFixtureList().get(2).setFilterData(filter);
			
			/* user data for body fixture*/				
			body.getFixtureList().get(0).setUserData("m");
			// Walls are detected only through the "t" and "r" labels, so a wall touching only the
			// "m" box does not stop the enemy.
			body.getFixtureList().get(1).setUserData("t");
			body.getFixtureList().get(2).setUserData("r");
			
		
					
		final org.andengine.d.a.a.b connector_ = new org.andengine.d.a.a.b(spriteMain, body, true, false);
		
		
		initWithBody(body, spriteMain, connector_, gameScene);
		
		
		gameScene.world.a(connector_);
		
		// Both markers are built once at the spawn point and reused on every wall stop; update
		// only calls c, f, g and a on them.
		leftMarker = new a_2(x, y,128, 128, ResourceManager.xploMoleTexture , ResourceManager.getActivity().k());
		leftMarker.a(false);
		leftMarker.e(0);
		leftMarker.b(true);
		leftMarker.b(6);
		gameScene.d(leftMarker);
		
		rightMarker = new a_2(x, y,128, 128, ResourceManager.xploMoleTexture , ResourceManager.getActivity().k());
		rightMarker.f(true);
		rightMarker.a(false);
		rightMarker.e(0);
		rightMarker.b(true);
		rightMarker.b(6);
		gameScene.d(rightMarker);
	} 
	 
	
	/**
	 * Contacts in which either body has no user data are ignored. The chain is else-if, so only
	 * the first matching case runs, and a Wall is tested before the player and the other actors.
	 * Fixture user data is read with toString and no null check, so fixtures that reach the Wall
	 * or player tests must carry user data.
	 */
	@Override
	public void onBeginContact(Contact contact) {
		
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();
		
		if ((bodyA != null) && (bodyB != null)) {
			
			
			/* wall */
			if (bodyA instanceof Wall) {
				// The stop starts only when the non-Wall fixture is "t" or "r"; the e(1) call made
				// here is matched by e(0) when update resumes movement.
				if (contact.getFixtureB().getUserData().toString().equals("t")){
				
					triggered = true;
					((a_2) sprite).e(1);
					
					
				} else if (contact.getFixtureB().getUserData().toString().equals("r")){
					
					triggered = true;
					((a_2) sprite).e(1);
					
				}
				
				
			} else if (bodyB instanceof Wall) {
				
				if (contact.getFixtureA().getUserData().toString().equals("t")){
					triggered = true;
					((a_2) sprite).e(1);
					
				}  else if (contact.getFixtureA().getUserData().toString().equals("r")){
					
					triggered = true;
					((a_2) sprite).e(1);
				}
			
			}	/* player */
			else if (bodyA instanceof PlayerSprite) {
						// Only the player's "p" and "f" fixtures count. The health bar count is
						// zeroed on every such contact, but the state changes to DYING only when
						// it is not already DYING, DIED, SPAWNING or WON.
						if (contact.getFixtureA().getUserData().toString().equals("p") ||
						   contact.getFixtureA().getUserData().toString().equals("f")){ 
							GameScene.healthBar.count = 0; 
							if ((((PlayerSprite) bodyA).state != PlayerState.DYING) && (((PlayerSprite) bodyA).state != PlayerState.DIED) && (((PlayerSprite) bodyA).state != PlayerState.SPAWNING) && (((PlayerSprite) bodyA).state != PlayerState.WON)) 
								((PlayerSprite) bodyA).state = PlayerState.DYING;
						}
		
			} else if (bodyB instanceof PlayerSprite) {
						if (contact.getFixtureB().getUserData().toString().equals("p") ||
							   contact.getFixtureB().getUserData().toString().equals("f")){ 
								GameScene.healthBar.count = 0; 
								if ((((PlayerSprite) bodyB).state != PlayerState.DYING) && (((PlayerSprite) bodyB).state != PlayerState.DIED) && (((PlayerSprite) bodyB).state != PlayerState.SPAWNING) && (((PlayerSprite) bodyB).state != PlayerState.WON))
									((PlayerSprite) bodyB).state = PlayerState.DYING;
							}
					}
				
			/* walker */
			else if (bodyA instanceof Walker2) {
				((Walker2) bodyA).turned = true;
			} else if (bodyB instanceof Walker2) {
				((Walker2) bodyB).turned = true;
			}
			
			/* grenade */
			else if (bodyA instanceof Grenade) {
				((Grenade) bodyA).hit = true;
			} else if (bodyB instanceof Grenade) {
				((Grenade) bodyB).hit = true;
			} /* bomb */
			else if (bodyA instanceof Bomb) {
				((Bomb) bodyA).triggered = true;
			} else if (bodyB instanceof Bomb) {
				((Bomb) bodyB).triggered = true; 
			} /* crusher */ 
			else if (bodyA instanceof Crusher) {
				((Crusher) bodyA).hitPending = true;
			} else if (bodyB instanceof Crusher) {
				((Crusher) bodyB).hitPending = true; 
			} /* lunger */
			else if (bodyA instanceof Lunger) {
				((Lunger) bodyA).hasHit = true;
			} else if (bodyB instanceof Lunger) {
				((Lunger) bodyB).hasHit = true; 
			}
			
			
			/* patroller */
			else if (bodyA instanceof Patroller) {
				((Patroller) bodyA).hit = true;
				contact.setEnabled(false);
				
			} else if (bodyB instanceof Patroller) {
				((Patroller) bodyB).hit = true;
			} else if (bodyA instanceof SeekerEnemy || bodyB instanceof SeekerEnemy){
				
				hitKind = 1;
				
			} 

			
			
		}
	}

	/**
	 * Every fixture of this body is a sensor, and Box2D does not call pre-solve or post-solve for
	 * sensor contacts, so these two handlers stay empty.
	 */
	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void onPreSolve(Contact contact, Manifold manifold) {
	}
	
	/**
	 * Each call is in one of three phases: moving while triggered is false, a first stopped frame
	 * that places the markers, and stopped frames that count the wait. With waitTime 1 and 0.25 s
	 * frames, waitElapsed reaches 1.0 after four waiting frames and the fifth frame flips
	 * velocity; with waitTime 0 the frame after placement flips it.
	 */
	public void update(float pSecondsElapsed) {
				
			if (!reversed) {
					if (!triggered) {
					
						
						// Velocity is reapplied on every moving frame because the stopped phase
						// overwrites it with zero.
						body.setLinearVelocity(velocity);
					
					
					// This clears active and calls a(false) on both markers on the first moving
					// frame that finds leftMarker.j() false, which lets the next wall stop place
					// the markers again.
					if (active) {
						if (!leftMarker.j())
						 	{
							active = false;
							leftMarker.a(false);
							rightMarker.a(false);
					    }
					}
					} else if (triggered){
						 
						body.setLinearVelocity(0,0);
						if (!active) {
								// Distances compare PlayerSprite.instance with the body; a player
								// at (10, 5) and a body at (20, 10) give deltaX 10 and deltaY 5,
								// inside the 14 by 12 range, so the sound plays. This check runs
								// once per stop.
								deltaX = Math.abs(PlayerSprite.instance.position.x- body.getPosition().x);
								deltaY = Math.abs(PlayerSprite.instance.position.y-body.getPosition().y);
								
							
								if (deltaX <= 14f && deltaY <= 12f)
									SoundManager.playSound(SoundManager.moleHit, 1f, 0.6f);
								
							// In the vertical layout the markers go 175 to either side of E() and
							// 64 (32*2) from F() toward the sign of velocity.y.
							if (vertical){
								if (velocity.y > 0 && !leftMarker.j()) {
									leftMarker.f(false);
									leftMarker.g(true);
									leftMarker.c(((a_2) sprite).E()-175f,((a_2) sprite).F()+32*2);
									
									rightMarker.f(true);
									rightMarker.g(true);
									rightMarker.c(((a_2) sprite).E()+175f,((a_2) sprite).F()+32*2);
									
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
								} else {
									leftMarker.f(false);
									leftMarker.g(false);
									leftMarker.c(((a_2) sprite).E()-175f,((a_2) sprite).F()-32*2);
									
									rightMarker.f(true);
									rightMarker.g(false);
									rightMarker.c(((a_2) sprite).E()+175f,((a_2) sprite).F()-32*2);
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
								}
								
							} else {
								// The horizontal layout turns the vertical one: 64 from E() toward
								// the sign of velocity.x, and 175 to either side of F().
								if (velocity.x > 0 && !leftMarker.j()) {
									
									leftMarker.g(false);
									leftMarker.f(false);
									leftMarker.c(((a_2) sprite).E()+32*2,((a_2) sprite).F()+175f);
									
									rightMarker.f(false);
									rightMarker.g(true);
									rightMarker.c(((a_2) sprite).E()+32*2,((a_2) sprite).F()-175f);
									
									
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
									
								} else {

									
									leftMarker.g(true);
									leftMarker.f(true);
									leftMarker.c(((a_2) sprite).E()-32*2,((a_2) sprite).F()-175f);
									
									rightMarker.f(true);
									rightMarker.g(false);
									rightMarker.c(((a_2) sprite).E()-32*2,((a_2) sprite).F()+175f);
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
								}
							}
								
							} else {
								// The flip happens on the frame after waitElapsed reaches
								// waitTime, and that frame adds no time; resetting waitElapsed
								// first makes the next stop count from zero.
								if (waitElapsed >= waitTime) {
									
									waitElapsed = 0;
									
							velocity.scl(-1f);
							hitTime = 0;
							
							triggered = false;
							((a_2) sprite).e(0);
						
								} else {
									waitElapsed += pSecondsElapsed;
									body.setLinearVelocity(0,0);
						
								}
					}
					
				
				}
			} else {
					// This branch has the same phases as the unreversed one, with no hit-sound
					// check and no leftMarker.j() test in marker placement; each stop passes a
					// "hit on" message with the velocity component to org.andengine.g.d.a.d.
					if (!triggered) {
					
						
						body.setLinearVelocity(velocity);
					
					if (active) {
						if (!leftMarker.j())
						 	{
							active = false;
							leftMarker.a(false);
							rightMarker.a(false);
					    }
					}
					
					} else if (triggered) {
						body.setLinearVelocity(0,0);
						if (!active) {
							
							if (vertical){
								if (velocity.y > 0) {
									org.andengine.g.d.a.d("hit on top " + velocity.y);  
									leftMarker.f(false);
									leftMarker.g(true);
									leftMarker.c(((a_2) sprite).E()-175f,((a_2) sprite).F()+32*2);
								
									rightMarker.f(true);
									rightMarker.g(true);
									rightMarker.c(((a_2) sprite).E()+175f,((a_2) sprite).F()+32*2);
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
									
								} else {
									org.andengine.g.d.a.d("hit on bottom " + velocity.y);
									leftMarker.f(false);
									leftMarker.g(false);
									leftMarker.c(((a_2) sprite).E()-175f,((a_2) sprite).F()-32*2);
									
									rightMarker.f(true);
									rightMarker.g(false);
									rightMarker.c(((a_2) sprite).E()+175f,((a_2) sprite).F()-32*2);
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
								}
							} else {
								if (velocity.x > 0) {
									org.andengine.g.d.a.d("hit on right " + velocity.x); 
									
									leftMarker.g(false);
									leftMarker.f(false);
									leftMarker.c(((a_2) sprite).E()+32*2,((a_2) sprite).F()+175f);
									
									rightMarker.f(false);
									rightMarker.g(true);
									rightMarker.c(((a_2) sprite).E()+32*2,((a_2) sprite).F()-175f);
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
									
								} else {
									org.andengine.g.d.a.d("hit on left " + velocity.x);

									
									leftMarker.g(true);
									leftMarker.f(true);
									leftMarker.c(((a_2) sprite).E()-32*2,((a_2) sprite).F()-175f);
									rightMarker.f(true);
									rightMarker.g(false);
									rightMarker.c(((a_2) sprite).E()-32*2,((a_2) sprite).F()+175f);
									
									leftMarker.a(true);
									rightMarker.a(true);
									leftMarker.a(150L, false);
									rightMarker.a(150L, false);
									active = true;
								}
							}
							
						} else {
							if (waitElapsed >= waitTime) {
								
								waitElapsed = 0;
								
						velocity.scl(-1f);
						hitTime = 0;
						
						triggered = false;
						((a_2) sprite).e(0);
					
							} else {
								waitElapsed += pSecondsElapsed;
								body.setLinearVelocity(0,0);
					
							}
				}
						
						
					}
					
			}

	}

	
	/**
	 * Ending contact with a "p" or "f" fixture also sets DYING. Here DYING, DIED, SPAWNING and WON
	 * are excluded, as in onBeginContact.
	 */
	@Override
	public void onEndContact(Contact contact) {
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();
		// On end, only PlayerSprite bodies are checked; when a wall or another actor separates, no
		// state changes.
		if ((bodyA != null) && (bodyB != null)) {
			/* player */
			if (bodyA instanceof PlayerSprite) {
				if (contact.getFixtureA().getUserData().toString().equals("p") ||
				   contact.getFixtureA().getUserData().toString().equals("f")){
					
					GameScene.healthBar.count = 0;
					if ((((PlayerSprite) bodyA).state != PlayerState.DYING) && (((PlayerSprite) bodyA).state != PlayerState.DIED) && (((PlayerSprite) bodyA).state != PlayerState.SPAWNING) && (((PlayerSprite) bodyA).state != PlayerState.WON))  {
						((PlayerSprite) bodyA).state = PlayerState.DYING;
					}
				}
				
			} else if (bodyB instanceof PlayerSprite) {
				if (contact.getFixtureB().getUserData().toString().equals("p") ||
						   contact.getFixtureB().getUserData().toString().equals("f")){
							GameScene.healthBar.count = 0;
							if ((((PlayerSprite) bodyB).state != PlayerState.DYING) && (((PlayerSprite) bodyB).state != PlayerState.DIED) && (((PlayerSprite) bodyB).state != PlayerState.SPAWNING) && (((PlayerSprite) bodyB).state != PlayerState.WON))
								((PlayerSprite) bodyB).state = PlayerState.DYING;
						}
				}
		}
	}

}
