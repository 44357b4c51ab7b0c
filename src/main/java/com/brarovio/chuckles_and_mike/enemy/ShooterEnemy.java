/*
 * Builds an enemy whose dynamic Box2D body carries a box fixture tagged "b" and a lower circle
 * fixture tagged "f", plus a pool of Mine projectiles and an effect sprite used on death. Contact
 * callbacks and the update state machine share the byte state field and hitsLeft. Contacts can
 * cost hits, raise an alert or stun the enemy. update chases the player in ALERT, fires mines in
 * ATTACK, and runs the death sequence once hitsLeft drops to zero. update is driven from the
 * b(...) override of whichever sprite class the constructor picks.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.e.a_2;

public class ShooterEnemy extends Actor {
	
	/**
	 * Holds one of the byte codes below; contacts, update, SightCallback and the sprite classes
	 * all write it, and update does nothing while it equals RESET.
	 */
	public byte state = 0;
	byte IDLE = 0;
	byte ALERT = 1;
	byte ATTACK = 2;
	byte PREPARE = 3;
	byte HIT = 4;
	byte STUNNED = 5;
	byte DYING = 6;
	byte FINISHED = 7;
	byte RESET = 8;
	/**
	 * Sets how many mines are pooled at construction and also caps the shots in each ATTACK burst:
	 * with 4 hits a burst is 4 shots, and after one Walker2 hit it is 3.
	 */
	public int hitsLeft = 4;
	int shotsFired = 0;
	Vector2 scratchVector = new Vector2();
	private boolean fired = false;
	private int fireIndex = 0;
	private float alertTimer = 0.0f;
	float moveSpeed = 10.0f;
	/**
	 * Keeps the original speed magnitude, because moveSpeed is overwritten with 0, +chaseSpeed or
	 * -chaseSpeed while chasing.
	 */
	private float chaseSpeed = 10.0f;
	/**
	 * Hazard contacts set stunTimer to 4 rather than 0, so with this value of 5 a stun lasts about
	 * one second of STUNNED updates.
	 */
	float stunDuration = 5.0f;
	float stunTimer = 0.0f;
	float prepareTimer = 0.0f;
	float fireTimer = 0.0f;
	float prepareDuration = 1.0f;
	public com.badlogic.gdx.utils.Array mines = new com.badlogic.gdx.utils.Array();
	RayCastCallback sightCallback = new SightCallback(this);
	float distX = 0;
	float distY = 0;
	
	a_2 effectSprite;
	


	public ShooterEnemy(float pX, float pY, float pW, float pH, byte hits, float moveSpeed, float prepareDuration, GameScene gameScene) {

		this.prepareDuration = prepareDuration;
		this.hitsLeft = hits;
		this.moveSpeed = moveSpeed;
		this.chaseSpeed = moveSpeed;
		
		a_2 sprite;
		
		// Theme 3 uses the blue texture with ShooterEnemySpriteA; any other theme uses
		// ShooterEnemySpriteB. Both run this enemy's update.
		if (gameScene.levelInfo.theme == 3) {
		sprite = new ShooterEnemySpriteA(this, pX, pY, pW, pH,
				ResourceManager.iceRoboBlueTexture,
				ResourceManager.getActivity().k());
		} else {
		sprite =  new ShooterEnemySpriteB(this, pX, pY, pW, pH,
				ResourceManager.iceRoboTexture,
				ResourceManager.getActivity().k());	
		}
		
		sprite.b(true);
		sprite.e(14);
		
		org.andengine.c.b.b rectangle = new org.andengine.c.b.b(pX, pY,
				95, 105,
				ResourceManager.getActivity().k());
		
		float[] centre = rectangle.W();
		
		float eX = centre[0];
		float eY = centre[1];
		
	     BodyDef bodyDef = new BodyDef();
         bodyDef.type = BodyDef.BodyType.DynamicBody;
         bodyDef.fixedRotation = true;
         // Body coordinates are the rectangle's centre divided by 32; a centre at (320, 160) gives
         // (10, 5).
         bodyDef.position.x = eX / 32.0f;
         bodyDef.position.y = eY / 32.0f;
         Body body = gameScene.world.a(bodyDef);
         PolygonShape bodyBox = new PolygonShape();
         // Half-extents are the rectangle's values scaled by 0.5/32, and the box is shifted (0.2,
         // 0.1) from the body origin.
         bodyBox.setAsBox(rectangle.G() * 0.5f / 32.0f,
                          rectangle.I() * 0.5f / 32.0f,
                          new Vector2(0.2f, 0.1f), 0);
         
		  FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0, 0,
		  			0);
		   
		  fixtureDef.shape = bodyBox;
   
         body.createFixture(fixtureDef);
         bodyBox.dispose();
         
         // Second fixture: a circle of radius 0.8 offset to (0.3, -1.4), below the box; it is the
         // fixture SpawnedHazard contacts test for.
         CircleShape circle = new CircleShape();
         circle.setRadius(0.8f);
         FixtureDef circleDef = org.andengine.d.a.a.d.a(0.5f, 0,
		  			0.45f);
         circleDef.shape = circle;
         circle.setPosition(new Vector2(0.3f, -1.4f));
         body.createFixture(circleDef);

         circle.dispose();
         
         body.setFixedRotation(true);
         
         Filter filterData = new Filter();
         // Under Box2D's filtering rule, fixtures sharing a negative group index never collide
         // with each other, so the two fixtures ignore each other and any other -2 body.
         filterData.groupIndex = -2;
         // Index 0 is the box and index 1 the circle, following creation order; the "b"/"f" tags
         // set here are what the contact handlers compare against.
         body.getFixtureList().get(0).setFilterData(filterData);
         body.getFixtureList().get(1).setFilterData(filterData);
         body.getFixtureList().get(0).setUserData("b");
         body.getFixtureList().get(1).setUserData("f");
		
		
		org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(
				 sprite, body,
				 true, true);
		
		super.initWithBody(body, sprite, connector, gameScene);
		
		gameScene.world.a(connector);
		
		Mine mine; 
		
		// One mine per starting hit, all registered with the scene up front; the pool is never
		// grown later.
		for (int i = 0; i < hitsLeft; i++) {
			mine = new Mine(0.0f, 0.0f, 30.0f, 31.0f, true, gameScene);
			mines.add(mine);
			gameScene.d(mine.sprite);
        }
		
		// Created hidden; the DYING step positions it from the enemy sprite, shows it and plays
		// it.
		effectSprite = new a_2(pX, pY, 64, 64,
				ResourceManager.explosion3Texture,
				ResourceManager.getActivity().k());
		
		effectSprite.j(1.4f);
		effectSprite.a(false);
		effectSprite.e(1);
		effectSprite.b(true);
		gameScene.d(effectSprite);
	}

	@Override
	public void onBeginContact(Contact contact) {
		
		// Dispatch uses body user data to find the other object's class, then the fixture tags to
		// see which part of this enemy was touched.
		Object fixtureAData = contact.getFixtureA().getBody().getUserData();
		Object fixtureBData = contact.getFixtureB().getBody().getUserData();

		   if (fixtureAData == null || fixtureBData == null) {
		          // one of the two bodies has no user data object, so do nothing
		          return;
		   }
		   
		    // Walker2, Lunger and Patroller touching the box flag the other object, cost one hit
		    // and wake an idle enemy. The contact is disabled even when the other fixture is not
		    // the box.
		    if (fixtureAData instanceof Walker2) {
		    	 if(contact.getFixtureB().getUserData().toString().equals("b")) {
		           ((Walker2) fixtureAData).turned = true;
		           hitsLeft--;
					if (this.state == IDLE) {
						this.state = ALERT;
					}
		     	 }
		    contact.setEnabled(false);
		    } else if (fixtureBData instanceof Walker2) {
		    	if(contact.getFixtureA().getUserData().toString().equals("b")) {
		           ((Walker2) fixtureBData).turned = true;
		           hitsLeft--;
					if (this.state == IDLE) {
						this.state = ALERT;
					}
		     	 }
			    contact.setEnabled(false);
		    } else if (fixtureAData instanceof Lunger) {
		    	 if(contact.getFixtureB().getUserData().toString().equals("b")) {
		           ((Lunger) fixtureAData).hasHit = true;
		           hitsLeft--;
					if (this.state == IDLE) {
						this.state = ALERT;
					}
		     	 }
		    contact.setEnabled(false);
		    } else if (fixtureBData instanceof Lunger) {
	    	if(contact.getFixtureA().getUserData().toString().equals("b")) {
	           ((Lunger) fixtureBData).hasHit = true;
	           hitsLeft--;
				if (this.state == IDLE) {
					this.state = ALERT;
				}
	     	 }
		    contact.setEnabled(false);
		    } else if (fixtureAData instanceof Patroller) {
		    	if(contact.getFixtureB().getUserData().toString().equals("b")) {
		           ((Patroller) fixtureAData).hit = true;
		           hitsLeft--;
					if (this.state == IDLE) {
						this.state = ALERT;
					}
		     	 }
			    contact.setEnabled(false);
		    } else if (fixtureBData instanceof Patroller) {
		    	if(contact.getFixtureA().getUserData().toString().equals("b")) {
		           ((Patroller) fixtureBData).hit = true;
		           hitsLeft--;
					if (this.state == IDLE) {
						this.state = ALERT;
					}
		     	 }
			    contact.setEnabled(false);
		    } else if ((fixtureAData instanceof PlayerSprite)) {
		    	// Any player contact alerts the enemy. healthBar.takeHit() runs only for the "b"/"p"
		    	// pair while the enemy is alive and the player is not in hitState.
		    	if (this.state == IDLE) {
				this.state = ALERT;
				}	
		    	// Damage needs the enemy's box against the player's "p" fixture, and is skipped
		    	// once the enemy is dying or finished.
		    	if(contact.getFixtureB().getUserData().toString().equals("b") && contact.getFixtureA().getUserData().toString().equals("p") && this.state != DYING && this.state != FINISHED) {	
		    		if (!PlayerSprite.instance.hitState) {
				GameScene.healthBar.takeHit();
		    		}
		     	 }
		    contact.setEnabled(false);
		    } else if ((fixtureBData instanceof PlayerSprite)) {
		     	if (this.state == IDLE) {
				this.state = ALERT;
				}	
				if(contact.getFixtureA().getUserData().toString().equals("b") && contact.getFixtureB().getUserData().toString().equals("p") && this.state != DYING && this.state != FINISHED) {
					if (!PlayerSprite.instance.hitState) {
				GameScene.healthBar.takeHit();
					}
		     	 }
		    contact.setEnabled(false);
		    } else if ((fixtureAData instanceof Bomb)) {
		    	if (contact.getFixtureB().getUserData().toString().equals("b")) {
			    	((Bomb) fixtureAData).triggered = true;
			    	((Bomb) fixtureAData).remainingHits = 0;
			    	this.state = HIT;
			    	stunTimer = 4;	
		    	}
		    } else if ((fixtureBData instanceof Bomb)) {
		    	if (contact.getFixtureA().getUserData().toString().equals("b")) {
		    	((Bomb) fixtureBData).triggered = true;
		    	((Bomb) fixtureBData).remainingHits = 0;
		    	this.state = HIT;
		    	stunTimer = 4;
		    	}
		    }  else if ((fixtureAData instanceof Grenade)) {
		    	if (contact.getFixtureB().getUserData().toString().equals("b")) {
		    	((Grenade) fixtureAData).hit = true;
		    	((Grenade) fixtureAData).fuse = 0;
		    	this.state = HIT;
		    	stunTimer = 4;	
		    	}
		    } else if ((fixtureBData instanceof Grenade)) {
		    	if (contact.getFixtureA().getUserData().toString().equals("b")) {
		    	((Grenade) fixtureBData).hit = true;
		    	((Grenade) fixtureBData).fuse = 0;
		    	this.state = HIT;
		    	stunTimer = 4;
		    	}
		    }  else if ((fixtureAData instanceof Crusher)) {
		    	if (contact.getFixtureB().getUserData().toString().equals("b")) {
		    	((Crusher) fixtureAData).hitPending = true;
		    	((Crusher) fixtureAData).state = 0;
		    	this.state = HIT;
		    	stunTimer = 4;	
		    	}
		    } else if ((fixtureBData instanceof Crusher)) {
		    	if (contact.getFixtureA().getUserData().toString().equals("b")) {
		    	((Crusher) fixtureBData).hitPending = true;
		    	((Crusher) fixtureBData).state = 0;
		    	this.state = HIT;
		    	stunTimer = 4;	
		    	}
		    } else if ((fixtureAData instanceof SpawnedHazard)) {
		    	// A SpawnedHazard reaching the lower circle zeroes hitsLeft, so the next update
		    	// starts the death sequence.
		    	if (contact.getFixtureB().getUserData().toString().equals("f")) {
		    	hitsLeft = 0;
		    	}
		    }else if ((fixtureBData instanceof SpawnedHazard)) {	
		    	if (contact.getFixtureA().getUserData().toString().equals("f")) {
		    	hitsLeft = 0;
		    	}
		    }
	
	}

	@Override
	public void onEndContact(Contact contact) {
		
	}

	/**
	 * Box2D re-enables every contact on each step, so player contacts are disabled again here on
	 * every pre-solve to keep the player passing through.
	 */
	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		
		Object fixtureAData = contact.getFixtureA().getBody().getUserData();
		Object fixtureBData = contact.getFixtureB().getBody().getUserData();

		   if (fixtureAData == null || fixtureBData == null) {
		          // one of the two bodies has no user data object, so do nothing
		          return;
		   }
		   
		    if (fixtureAData instanceof PlayerSprite || fixtureBData instanceof PlayerSprite) {
			    contact.setEnabled(false);
		    }
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {

	}
	
	public void update(float deltaTime) {

		if (state != RESET) {
			
			
			if (state == IDLE) {
				alertTimer = alertTimer + deltaTime;
				// Both distances must be in range (26 horizontally, 20 vertically) before the
				// enemy alerts.
				if (alertTimer > 1) { // check the distance to the player about once a second
					distX = Math.abs(PlayerSprite.instance.position.x
							- this.body.getPosition().x);
					distY = Math.abs(PlayerSprite.instance.position.y
							- this.body.getPosition().y);
					
					if (distX <= 26.0f && distY <= 20.0f)  {
						this.state = ALERT;
						if (!((a_2) sprite).j()) {
							((a_2) sprite).a(new long[] { 100, 100, 100, 100, 100, 100 },
									14, 19, true);
						}
					}
					alertTimer = 0;
				}
				
			} else if (state == ALERT || state == PREPARE) {
				// PREPARE gets the same handling as ALERT and is rewritten to ALERT.
				state = ALERT;
				if (!((a_2) sprite).j()) {
					((a_2) sprite).a(new long[] { 100, 100, 100, 100, 100, 100 },
							14, 19, true);
				}
				
				if (PlayerSprite.instance != null) {
				
					// move towards the player
					if ((Math.abs(PlayerSprite.instance.position.x
							- this.body.getPosition().x) <= 1)) {
						moveSpeed = 0.0f;
					} else {
						if (PlayerSprite.instance.position.x > this.body
								.getPosition().x) {
							((a_2) sprite).f(true);
							moveSpeed = chaseSpeed;
						} else if (PlayerSprite.instance.position.x < this.body
								.getPosition().x) {
							((a_2) sprite).f(false);
							moveSpeed = -chaseSpeed;
						}
					}
				}

				prepareTimer = prepareTimer + deltaTime;

				// Only x velocity is driven; y keeps the body's current value, so vertical physics
				// still applies.
				body.setLinearVelocity(moveSpeed, body.getLinearVelocity().y);

				// With prepareDuration 1.0, about one second of ALERT updates passes before each
				// ATTACK burst.
				if (prepareTimer >= prepareDuration) {
					prepareTimer = 0.0f;
					state = ATTACK;

				}
			} else if (state == ATTACK) {

				if (!((a_2) sprite).j()) {
					((a_2) sprite).a(new long[] { 90, 90, 90, 90, 90,
							90, 90, 90, 90, 90,
							90, 90, 90, 90 }, 0, 13, true);
				}

				// Fires at most one mine per update: the first mine in state 0, and only once
				// fireTimer has reached 0.4 s. It spawns 1.5 units to one side of the body, the
				// side picked by sprite.m().
				for (int i = 0; i < mines.size; i++) {
					Mine mine = (Mine) mines.get(i);
					if (mine.state == 0) { // not in use
						if (fireTimer >= 0.4f) {
							fired = true;
							if (((a_2) sprite).m()) {
								mine.body.setTransform(this.body.getPosition().x + 1.5f, this.body
										.getPosition().y, 0);
							} else {
								mine.body.setTransform(this.body.getPosition().x - 1.5f, this.body
										.getPosition().y, 0);
							}

							// Cycles through pool indices; with 4 mines it runs 0, 1, 2, 3, 0.
							if (fireIndex == mines.size - 1) {
								fireIndex = 0;
							} else {
								fireIndex++;
							}

							// fire directly at the player
							scratchVector.set(PlayerSprite.instance.position);
							scratchVector.sub(this.body.getPosition());
							// Normalising before scaling gives every mine speed 5 toward the
							// player, whatever the distance.
							scratchVector.nor().scl(5.0f);
							mine.body.setLinearVelocity(this.scratchVector);
							mine.state = 1;

							fireTimer = 0.0f;
							shotsFired++;
							break;	
						}	
					}
				}
				// On an update with no shot, the mine at fireIndex moves from state 1 to state 2.
				if (!fired) {
					if (((Mine) mines.get(fireIndex)).state == 1) {
						((Mine) mines.get(fireIndex)).state = 2;
					}
				} else {
					fired = false;
				}

				// Lost hits shorten later bursts; the enemy then goes back to ALERT to chase and
				// wait prepareDuration again.
				if (shotsFired >= hitsLeft) {
					shotsFired = 0;
					state = ALERT;
				}

			} 

			// The last shot of a burst zeroes fireTimer and ALERT does not advance it, so each
			// burst's first shot waits 0.4 s of ATTACK.
			if (state == ATTACK || state == PREPARE) {
				fireTimer = fireTimer + deltaTime;
			}
			
			// Death takes several updates. First the state switches to DYING. On the next update
			// the popup and effect start and the body is deactivated. FINISHED then waits until
			// effectSprite.j() returns false.
			if (hitsLeft <= 0 && state != DYING && state != FINISHED) {
				state = DYING;
			} else if (state == DYING) {
				game.showScorePopup(this.sprite, 200);
				effectSprite.c(sprite);
				effectSprite.a(true);
				((a_2) sprite).a(false);
				body.setActive(false);
				effectSprite.a(FrameTimings.frames80x9, 0, 8, false);
				state = FINISHED;
			} else if (state == FINISHED) {
				if (!effectSprite.j()) {
					effectSprite.a(false);
					state = RESET;
					// Restores 4 hits regardless of the hits passed to the constructor.
					hitsLeft=4;

				}
			}
			
			// HIT becomes STUNNED within the same update. While HIT or STUNNED, none of the chase
			// or fire branches match, so the enemy neither moves under its own control nor fires.
			if (state == HIT) {
				((a_2) sprite).d(14);
				state = STUNNED;
			} else if (state == STUNNED) {
				stunTimer += deltaTime;
			}
			
			// Checked in every state: once the stun time is reached the enemy returns to ALERT
			// with a fresh burst count.
			if (stunTimer >= stunDuration) {
				stunTimer = 0;
				shotsFired = 0;
				state = ALERT;
			}
		}
	}
}
