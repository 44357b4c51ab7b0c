/*
 * Drives a boss enemy through a byte-coded state machine that update runs once per frame. Idle ray
 * scans on both sides look for the player. An alert plays a sound and moves to an attack state
 * that launches pooled DartEnemy minions toward the player. A recover state then leads to a windup
 * state that moves the body toward the player for up to 2.5 seconds before attacking again, and
 * losing sight of the player leads to a 3.5 second charge wait that returns to idle. The Box2D
 * contact callbacks share the same fields: they set blocked and blockSide from the "w" and "rs"
 * sensor fixtures, lower health when something hits the "r" body fixture, and may wake an idle
 * boss.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.utils.Array;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class BossEnemy extends Actor {


	/**
	 * Number of minions the constructor builds and the attack state launches per round; the attack
	 * ends once shotsFired reaches this value.
	 */
	public int spawnCount = 2;
	/**
	 * Seconds that must pass after a launch before the next one; shotTimer must be strictly
	 * greater than this.
	 */
	public float shotCooldown = 0.6f;
	byte STATE_IDLE = 0;  // scanning for the player
	byte STATE_ALERT = 1;  // player spotted
	byte STATE_ATTACK = 2; // launching minions at the player
	byte STATE_WINDUP = 3; // moving towards the player
	byte STATE_RECOVER = 4; // all minions launched, about to move
	byte STATE_DEAD = 5; // playing the death animation
	byte STATE_CHARGE = 6; // lost sight of the player
	byte STATE_RESET = 7; // hidden after death, no longer updated

	/**
	 * Written both by update and by the contact callbacks, so a hit during a physics step can
	 * change the state before the next update.
	 */
	public byte state = STATE_IDLE;

	/**
	 * Seconds spent in STATE_CHARGE, cleared once it reaches 3.5.
	 */
	float chargeTimer = 0;
	/**
	 * Its x component is set to 16 or -16 in the attack state, depending on which side of the boss
	 * the player is on.
	 */
	Vector2 chargeVelocity = new Vector2(2 * 16, 0);

	/**
	 * Starts at 4 and is lowered by one per hit, or set to 0 by a SpawnedHazard; update treats any
	 * value at or below 0 as death, so going negative after several hits in one step still ends
	 * the same way.
	 */
	byte health = 4;

	/**
	 * Holds the sprite's m() value at the moment an "rs" sensor stops touching a wall; the recover
	 * state compares it against the current m() value to clear a blockSide 0 block.
	 */
	public boolean wasFlipped = false;
	public boolean facingLeft = false;

	public boolean aimed = false;


	/**
	 * Grows by the frame time in every update until STATE_RESET, and drops to 0 on each minion
	 * launch.
	 */
	private float shotTimer = 0;
	/**
	 * Seconds spent in STATE_WINDUP; the windup ends once it passes 2.5.
	 */
	private float windupTimer = 0;

	/**
	 * Launches in the current attack round, reset to 0 when it reaches spawnCount.
	 */
	private int shotsFired = 0;

	/**
	 * The constructor fills this with DartEnemy instances, and update casts entries back to
	 * DartEnemy by index.
	 */
	public Array<Actor> minions = new Array<Actor>();

	/**
	 * Only read in the windup movement; while false the boss sets no velocity during windup.
	 */
	boolean chasing = true;
	/**
	 * Set by contacts on the "w" and "rs" sensors; during windup it ends the move early instead of
	 * driving the body.
	 */
	boolean blocked = false;
	byte blockSide = 0; // 0 = edge sensor, 1 = blocked while facing left, 2 = blocked while facing right
	float sightScale = 1.0f;


	/**
	 * Checked right after each ray cast in scanLeft and scanRight; while false the hit list is
	 * cleared without being evaluated.
	 */
	boolean rayPending = false;

	/**
	 * Makes the windup sound play at most once per windup; cleared when a windup ends, when the
	 * charge wait ends and on death reset.
	 */
	boolean attackStarted = false;

	/**
	 * Scratch values for the nearest-hit search in the scans. hitFraction holds the x coordinate
	 * of the best hit so far, not a ray fraction.
	 */
	int hitIndex = 0;
	float hitFraction = 0.0f;
	int nearestIndex = 0;
	int secondIndex = 0;

	/**
	 * Hits from the last ray cast, each with an x position and a type. A type 1 hit is what wakes
	 * the boss, and a type 2 hit in front of a type 1 hit also does.
	 */
	Array<PointData> rayHits = new Array<PointData>();

	/**
	 * Built with a reference to this boss; both scans pass it to every ray cast.
	 */
	RayCastCallback rayCallback = new BeamRayCallback(this);

	/**
	 * Absolute world-unit distances to the player; the alert and windup sounds play only within 30
	 * horizontally and 24 vertically.
	 */
	float playerDx = 0;
	float playerDy = 0;
	
	/**
	 * Builds the sprite, a dynamic fixed-rotation body with four fixtures and spawnCount hidden
	 * minions, then hands the body and sprite to initWithBody.
	 */
	public BossEnemy(float pX, float pY, float pWidth, float pHeight, int minionType, boolean behaviour, int minionCount, GameScene scene) {
				
		super();

		org.andengine.c.e.a_2 animSprite;
		
		// Theme 3 uses the blue texture with ShotTimer; every other theme uses ReloadTimer with
		// the regular texture.
		if(scene.levelInfo.theme == 3){
			animSprite = new ShotTimer(this,pX,pY,pWidth,pHeight, ResourceManager.roboxBlueTexture, ResourceManager.getActivity().k());
		}
		else{
			animSprite = new ReloadTimer(this,pX,pY,pWidth,pHeight, ResourceManager.roboxTexture, ResourceManager.getActivity().k());
		}

		animSprite.e(0);
		animSprite.b(true);
		
		org.andengine.c.b.b rect;
		
		// Under theme 3 the collision rectangle sits 3 pixels higher than the sprite position.
		if(scene.levelInfo.theme == 3){
			rect = new org.andengine.c.b.b(pX,pY-3,75,97, ResourceManager.getActivity().k());
		}
		else{
			rect = new org.andengine.c.b.b(pX,pY,75,97, ResourceManager.getActivity().k());
		}
		
		// The first two values of the array rect.W() returns become the body's pixel position.
		float [] coords = rect.W();					
		float x = coords[0];
		float y = coords[1];
					
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.fixedRotation = true;

		// Pixels map to physics units at 32 per unit, so a point at 320, 640 pixels starts the
		// body at 10, 20.
		bodyDef.position.x = x/32;
		bodyDef.position.y = y/32;

		Body body = scene.world.a(bodyDef);

		PolygonShape boxShape = new PolygonShape();
		// Half extents are half the rectangle's G() and I() values divided by 32, and the box is
		// shifted 0.5 units down from the body origin.
		boxShape.setAsBox(rect.G() * 0.5f / 32, rect.I()*0.5f / 32, new Vector2(0, -0.5f), 0.0f);
		FixtureDef boxFixtureDef = org.andengine.d.a.a.d.a(1f,0.01f,0.5f);
		boxFixtureDef.shape = boxShape;
		body.createFixture(boxFixtureDef);
		boxShape.dispose();
		
		body.setFixedRotation(true);

		// a negative group never collides with other bodies of the same group
		Filter filter = new Filter();
		filter.groupIndex = -2;

		// Only fixture 0, the solid box, gets the group filter; the three sensors keep the default
		// filter.
		body.getFixtureList().get(0).setFilterData(filter);

		FixtureDef sensorFixtureDef = org.andengine.d.a.a.d.a(0,0,0);
		
		PolygonShape senseShape = new PolygonShape();
		
		org.andengine.c.b.b senseCollBox;
		
		// The wide, thin sensor becomes fixture 1, tagged "w" below, and is raised 0.1 units above
		// the body origin.
		senseCollBox = new org.andengine.c.b.b(pX, pY, 380, 1, ResourceManager.getActivity().k());
		senseShape.setAsBox(senseCollBox.G()*0.5f/32, senseCollBox.I()*0.5f/32,new Vector2(0,0.1f), 0.0f);

		sensorFixtureDef.shape = senseShape;
		sensorFixtureDef.isSensor = true;				
		body.createFixture(sensorFixtureDef);
		senseShape.dispose();	
		
		FixtureDef rightSensorFixtureDef = org.andengine.d.a.a.d.a(0,0,0);

		PolygonShape senseShape2 = new PolygonShape();

		org.andengine.c.b.b senseCollBox2;

		senseCollBox2 = new org.andengine.c.b.b(pX,pY,10,5, ResourceManager.getActivity().k());
		// The right side sensor sits 1.2 units right of and 2.2 units below the body origin, and
		// becomes fixture 2.
		senseShape2.setAsBox(senseCollBox2.G()*0.5f/32, senseCollBox2.I()*0.5f/32,new Vector2(1.2f,-2.2f), 0.0f);

		rightSensorFixtureDef.shape = senseShape2;
		rightSensorFixtureDef.isSensor = true;
		body.createFixture(rightSensorFixtureDef);
		senseShape2.dispose();

		PolygonShape senseShape3 = new PolygonShape();

		org.andengine.c.b.b senseCollBox3;

		senseCollBox3 = new org.andengine.c.b.b(pX,pY,10,5, ResourceManager.getActivity().k());
		// The mirrored sensor at -1.2 becomes fixture 3.
		senseShape3.setAsBox(senseCollBox3.G()*0.5f/32, senseCollBox3.I()*0.5f/32,new Vector2(-1.2f,-2.2f), 0.0f);

		// the left sensor reuses the right sensor's fixture definition
		rightSensorFixtureDef.shape = senseShape3;
		rightSensorFixtureDef.isSensor = true;
		body.createFixture(rightSensorFixtureDef);
		senseShape3.dispose();

		// The tags depend on creation order: 0 is the solid box "r", 1 is the wide sensor "w", 2
		// and 3 are the side sensors "rs". Every contact callback matches on these strings, so
		// reordering the createFixture calls changes which events fire.
		body.getFixtureList().get(0).setUserData("r");
		body.getFixtureList().get(0).setFriction(0.5f);
		body.getFixtureList().get(0).setDensity(1.0f);
		// Box2D does not recompute mass when a fixture's density changes, so the mass is rebuilt
		// here to use the new density of 1.0.
		body.resetMassData();

		body.getFixtureList().get(1).setUserData("w");
		body.getFixtureList().get(2).setUserData("rs");
		body.getFixtureList().get(3).setUserData("rs");
		// The contact callbacks identify bodies by their user data; a body without user data makes
		// every callback return early.
		body.setUserData(this);

		org.andengine.d.a.a.b physicsConnector = new org.andengine.d.a.a.b(animSprite, body, true, false);
		initWithBody(body,animSprite,physicsConnector,scene);


		scene.world.a(physicsConnector);

		// minions start hidden and inactive until they are launched
		for(int i=0;i<spawnCount;i++){
			// This runs after the field initialisers, so spawnCount is 2 here. update reads
			// minions by index up to spawnCount and casts each to DartEnemy, so the list must hold
			// at least spawnCount DartEnemy entries.
			DartEnemy minion = new DartEnemy(body.getPosition().x+64*i, body.getPosition().y+5, 64, 64, scene);

			((org.andengine.c.e.a_2)minion.sprite).a(false);
			// An inactive body takes no part in the simulation, so hidden minions cannot collide
			// until they are reactivated.
			minion.body.setActive(false);
			minions.add(minion);
			scene.d(minion.sprite);
		}


	}

	/**
	 * With toPlayer false, casts a ray 22 units straight left from the body; with toPlayer true,
	 * casts from 0.6 units above the body to 0.6 units above the player, whichever side the player
	 * is on. It then picks the nearest hit and may switch state.
	 */
	private void scanLeft(boolean toPlayer){
		if(!toPlayer){
			world.a(rayCallback, body.getPosition(), new Vector2(body.getPosition().x - 22, body.getPosition().y));
		}
		else{
			world.a(rayCallback, new Vector2(body.getPosition().x, body.getPosition().y+0.6f),
					new Vector2(PlayerSprite.instance.position.x, PlayerSprite.instance.position.y+0.6f));
		}

		if(rayPending){

			// secondIndex ends as the previous best, not always the second-nearest hit: for x
			// values 3, 5, 4 it finds nearest 1 (x 5) and second 0 (x 3), although x 4 is closer.
			hitFraction = 0;
			nearestIndex = 0;

			// looking left, the nearest hit has the largest x; keep it and the previous nearest
			for(hitIndex = 0;hitIndex<rayHits.size;hitIndex++) {

				if(hitIndex ==0){
					hitFraction = rayHits.get(hitIndex).x;
					nearestIndex = hitIndex;
					secondIndex = hitIndex;
				}
				else if(hitFraction<rayHits.get(hitIndex).x){
					hitFraction = rayHits.get(hitIndex).x;
					secondIndex = nearestIndex;
					nearestIndex = hitIndex;
				}

			}


			// Only an idle boss is woken by a hit; a non-type-1 nearest hit in any active state
			// other than alert or dead means sight is lost, and the boss enters the charge wait.
			if(rayHits.get(nearestIndex).type ==1 && state == STATE_IDLE) {
				state = STATE_ALERT;
			}
			else if(rayHits.get(secondIndex).type ==1 && state == STATE_IDLE && rayHits.get(nearestIndex).type==2) {
				state = STATE_ALERT;
			}
			else if(rayHits.get(nearestIndex).type !=1 &&
					state != STATE_IDLE &&
					state != STATE_ALERT &&
					state != STATE_DEAD){
				state = STATE_CHARGE;
			}

			rayPending = false;
		}

		// Cleared on every call, so hits never carry over into the next cast.
		rayHits.clear();
	}

	/**
	 * Runs the state checks in a fixed order, and later checks see changes made by earlier ones in
	 * the same call. For example, recover can switch to windup and the windup movement at the end
	 * runs in that same update. Once in STATE_RESET nothing runs at all.
	 */
	public void update(float pSecondsElapsed){

		if(state != STATE_RESET){
			// Both scans run every idle frame, left first; either one can raise the alert.
			if(state == STATE_IDLE ){
				scanLeft(false);
	        	scanRight(false);
			}

			// Alert lasts a single update: it plays the boot sound if the player is near, starts
			// the animation and moves straight to attack.
			if(state == STATE_ALERT){
			

				playerDx = Math.abs(PlayerSprite.instance.position.x-body.getPosition().x);
				playerDy = Math.abs(PlayerSprite.instance.position.y-body.getPosition().y);

				if(playerDx<=30 && playerDy <= 24){
					SoundManager.playSound(SoundManager.robotBoot,1,0.8f);
				}


				
				((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x10Alt2,0,9,false);
				state = STATE_ATTACK;
			}
			
			else if(state == STATE_ATTACK){
				
				// Launching waits until the sprite's j() returns false.
				if(!((org.andengine.c.e.a_2)sprite).j()){
					// When the player's x equals the boss's x, neither branch runs, so nothing
					// launches and no scan happens that frame.
					if(PlayerSprite.instance.position.x > body.getPosition().x){
						((org.andengine.c.e.a_2)sprite).f(true);
						chargeVelocity.x = 1*16;

						for(int i=0;i<spawnCount;i++){
							// Resetting shotTimer on a launch means at most one minion leaves per
							// update. With shotTimer at 0.65, minion 0 launches and the timer
							// drops to 0, so minion 1 fails the 0.6 test and waits.
							if(((DartEnemy)minions.get(i)).state == DartEnemy.STATE_IDLE && shotTimer > shotCooldown){
								((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames60x2Alt,new int[]{10,9},false);
								shotsFired++;
								((DartEnemy) minions.get(i)).facingLeft = false;
								((DartEnemy) minions.get(i)).spawnPosition.set(body.getPosition());
								((DartEnemy) minions.get(i)).state = DartEnemy.STATE_CHASE;
								shotTimer = 0;
							}
						}

						// The aimed scan switches to the charge wait if something other than the
						// player is nearest on the line to the player.
						scanRight(true);
					}
					else if(PlayerSprite.instance.position.x < body.getPosition().x){
						((org.andengine.c.e.a_2)sprite).f(false);
						chargeVelocity.x = -1*16;

						for(int i=0;i<spawnCount;i++){
							if(((DartEnemy)minions.get(i)).state == DartEnemy.STATE_IDLE && shotTimer > shotCooldown){
								((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames60x2Alt,new int[]{10,9},false);
								shotsFired++;
								((DartEnemy) minions.get(i)).facingLeft = true;
								((DartEnemy) minions.get(i)).spawnPosition.set(body.getPosition());
								((DartEnemy) minions.get(i)).state = DartEnemy.STATE_CHASE;
								shotTimer = 0;
							}
						}

						scanLeft(true);
					}


					// The round ends once the launch count matches spawnCount; the count is
					// cleared for the next round.
					if(shotsFired == spawnCount){
						shotsFired = 0;
						state = STATE_RECOVER;
					}
				}
			}

			else if(state == STATE_CHARGE){
				// After 3.5 seconds the boss plays frames 9 down to 0 and goes back to idle
				// scanning.
				if(chargeTimer >= 3.5f){
					chargeTimer = 0;
					((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x10Alt2,new int[]{9,8,7,6,5,4,3,2,1,0},false);
					state = STATE_IDLE;
					attackStarted = false;
				}
				else{
					chargeTimer += pSecondsElapsed;
				}

			}

			if(state == STATE_RECOVER){
				// Waits until the sprite's j() returns false before starting the looping animation
				// and the windup.
				if(!((org.andengine.c.e.a_2)sprite).j()){
					((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x19,11,29,true);

					if(blocked){
						// A block is cleared only when the sprite's m() value differs from what it
						// was when the block was recorded: blockSide 1 needs m() true, 2 needs m()
						// false, and 0 needs a value other than wasFlipped.
						if(blockSide == 1 && ((org.andengine.c.e.a_2)sprite).m() == true){
							blocked = false;
							blockSide = 0;
						}
						else if(blockSide == 2 && ((org.andengine.c.e.a_2)sprite).m() == false){
							blocked = false;
							blockSide = 0;
						}
						else if(blockSide == 0 && wasFlipped != ((org.andengine.c.e.a_2)sprite).m()){
							blocked = false;
						}
					}
					// Moves to windup even if still blocked; the windup then sets its timer to 2.6
					// and ends on the next update.
					state = STATE_WINDUP;

					windupTimer = 0;
				}

			}

			// Ends a windup after more than 2.5 seconds: the body stops and another attack round
			// begins.
			if(state == STATE_WINDUP && windupTimer > 2.5f){

				((org.andengine.c.e.a_2)sprite).d(9);

				body.setLinearVelocity(0,0);
				state = STATE_ATTACK;
				windupTimer = 0;
				attackStarted = false;
			}

			
			// The STATE_DEAD test keeps the 250-point popup and the death sound from repeating;
			// deactivating the body stops further contacts.
			if(health <= 0 && state != STATE_DEAD){
				game.showScorePopup(sprite,250);
				SoundManager.playSound(SoundManager.robotDead,1,0.8f);
				((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames100x15,30 ,44 ,false);
				body.setActive(false);
				state = STATE_DEAD;
			}


			// health is reset to 4 before STATE_RESET, which skips every branch of update,
			// shotTimer included.
			if(state == STATE_DEAD && !((org.andengine.c.e.a_2)sprite).j()){
				((org.andengine.c.e.a_2)sprite).a(false);
				health = 4;
				state = STATE_RESET;
				attackStarted = false;
			}
			
			// Keeps growing through idle and every other state except reset, so the first launch
			// after a long idle happens as soon as the attack animation allows.
			shotTimer += pSecondsElapsed;

			if(state==STATE_WINDUP){

				// playerDx and playerDy are recomputed here because the alert values may be stale.
				if(!attackStarted){
					playerDx = Math.abs(PlayerSprite.instance.position.x-body.getPosition().x);
					playerDy = Math.abs(PlayerSprite.instance.position.y-body.getPosition().y);

					if(playerDx<=30 && playerDy <= 24){
						SoundManager.playSound(SoundManager.robotAttack,1,0.9f);
					}

					attackStarted = true;
				}

				windupTimer += pSecondsElapsed;

				// when blocked, end the move on the next update
				if(blocked){
					// 2.6 is past the 2.5 threshold, so the check near the top of the next update
					// ends the windup.
					windupTimer = 2.6f;
				}
				else{
					if(chasing){
						if(PlayerSprite.instance.position.x > body.getPosition().x){
							((org.andengine.c.e.a_2)sprite).f(true);

							// Only x is driven, at 4 units per second toward the player; keeping
							// the current y velocity leaves falling to gravity. Equal x leaves the
							// velocity as it was.
							body.setLinearVelocity(4,body.getLinearVelocity().y);
						}else if(PlayerSprite.instance.position.x < body.getPosition().x){
							((org.andengine.c.e.a_2)sprite).f(false);

							body.setLinearVelocity(-4,body.getLinearVelocity().y);

						}
					}
				}

			}
		}
		
		
	}

	/**
	 * Mirror of scanLeft for the right side: the ray reaches 22 units right, and the nearest hit
	 * is the one with the smallest x.
	 */
	private void scanRight(boolean toPlayer){

		if(!toPlayer){
			world.a(rayCallback, body.getPosition(), new Vector2(body.getPosition().x + 22, body.getPosition().y));
		}
		else{
			world.a(rayCallback, new Vector2(body.getPosition().x, body.getPosition().y+0.6f),
					new Vector2(PlayerSprite.instance.position.x, PlayerSprite.instance.position.y+0.6f));
		}

		if(rayPending){

			hitFraction = 0;
			nearestIndex = 0;

			// looking right, the nearest hit has the smallest x; keep it and the previous nearest
			for(hitIndex = 0;hitIndex<rayHits.size;hitIndex++) {

				if(hitIndex ==0){
					hitFraction = rayHits.get(hitIndex).x;
					nearestIndex = hitIndex;
					secondIndex = hitIndex;
				}
				else if(hitFraction>rayHits.get(hitIndex).x){
					hitFraction = rayHits.get(hitIndex).x;
					secondIndex = nearestIndex;
					nearestIndex = hitIndex;
				}


			}
			if(rayHits.get(nearestIndex).type ==1 && state == STATE_IDLE){
				state = STATE_ALERT;
			}
			else if(rayHits.get(secondIndex).type ==1 && state == STATE_IDLE && rayHits.get(nearestIndex).type==2) {
				state = STATE_ALERT;
			}
			else if(rayHits.get(nearestIndex).type !=1 &&
					state != STATE_IDLE &&
					state != STATE_ALERT &&
					state != STATE_DEAD){
				state = STATE_CHARGE;
			}

			rayPending = false;
		}

		rayHits.clear();

	}

	/**
	 * Sensor and damage handling when two fixtures start touching. Only the first matching
	 * instanceof branch runs, checking A before B for each type. The tag tests call toString on
	 * the fixture user data, so every fixture involved must have a tag.
	 */
	@Override
	public void onBeginContact(Contact con) {
		Object fixtureAo = con.getFixtureA().getBody().getUserData();
    	Object fixtureBo = con.getFixtureB().getBody().getUserData();
		if(fixtureAo == null || fixtureBo == null){
			return;
		}

    	
    	// The player on the "w" sensor sets a block: blockSide 1 when the boss's center is right
    	// of the player's and m() is false, blockSide 2 when it is left and m() is true. The
    	// player touching any other boss fixture only wakes an idle boss.
    	if(fixtureAo instanceof PlayerSprite){

    		
    		if(con.getFixtureB().getUserData().toString().equals("w")){
				if (body.getWorldCenter().x > ((PlayerSprite) fixtureAo).body.getWorldCenter().x && !((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 1;
				} else if (body.getWorldCenter().x < ((PlayerSprite) fixtureAo).body.getWorldCenter().x && ((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 2;
				}
    		}
    		else{
    			if(state == STATE_IDLE){
    				state = STATE_ALERT;
    			}
    		}
    		
    		
    	}
    	else if(fixtureBo instanceof PlayerSprite){    		
    		if(con.getFixtureA().getUserData().toString().equals("w")){
				if (body.getWorldCenter().x > ((PlayerSprite) fixtureBo).body.getWorldCenter().x && !((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 1;
				} else if (body.getWorldCenter().x < ((PlayerSprite) fixtureBo).body.getWorldCenter().x && ((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 2;
				}
    		}
    		else{
    			if(state == STATE_IDLE){
    				state = STATE_ALERT;
    			}
    		}
    	}
    	else if(fixtureAo instanceof Wall){

    		// A wall on the "w" sensor sets a block by the same side test, but does not wake the
    		// boss.
    		if(con.getFixtureB().getUserData().toString().equals("w")){
				if (body.getWorldCenter().x > ((Wall) fixtureAo).body.getWorldCenter().x && !((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 1;
				} else if (body.getWorldCenter().x < ((Wall) fixtureAo).body.getWorldCenter().x && ((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 2;
				}
    		}

    	}
    	else if(fixtureBo instanceof Wall){

    		if(con.getFixtureA().getUserData().toString().equals("w")){
				if (body.getWorldCenter().x > ((Wall) fixtureBo).body.getWorldCenter().x && !((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 1;
				} else if (body.getWorldCenter().x < ((Wall) fixtureBo).body.getWorldCenter().x && ((org.andengine.c.e.a_2)sprite).m()) {
					blocked = true;
					blockSide = 2;
				}
    		}

    	}

		else if(fixtureAo instanceof Crusher){
			// State 0 is STATE_IDLE, so a first hit wakes the boss as well as costing one health.
			// The crusher gets hitPending set and its state set to 0.
			if(state == 0){
				if(con.getFixtureB().getUserData().toString().equals("r")){
					health--;
					if(state == STATE_IDLE){
						state = STATE_ALERT;
					}
					else{
						state = STATE_ATTACK;
						((org.andengine.c.e.a_2)sprite).d(9);
					}

					((Crusher) fixtureAo).hitPending = true;
					((Crusher) fixtureAo).state = 0;
				}
			}
			else{
				// When the boss is already active, a hit costs health without changing the boss's
				// state.
				if(con.getFixtureB().getUserData().toString().equals("r")){
					health--;
					((Crusher) fixtureAo).hitPending = true;
					((Crusher) fixtureAo).state = 0;
				}
			}
		}
		else if(fixtureBo instanceof Crusher){
			if(state == 0){
				if(con.getFixtureA().getUserData().toString().equals("r")){
					health--;
					if(state == STATE_IDLE){
						state = STATE_ALERT;
					}
					else{
						state = STATE_ATTACK;
						((org.andengine.c.e.a_2)sprite).d(9);
					}

					((Crusher) fixtureBo).hitPending = true;
					((Crusher) fixtureBo).state = 0;
				}
			}
			else{
				if(con.getFixtureA().getUserData().toString().equals("r")){
					health--;
					((Crusher) fixtureBo).hitPending = true;
					((Crusher) fixtureBo).state = 0;
				}
			}
		}
		else if(fixtureAo instanceof Bomb){
			// A bomb hitting the "r" fixture costs one health and sets the bomb's triggered flag
			// and its remainingHits to 0.
			if(state == 0){
				if(con.getFixtureB().getUserData().toString().equals("r")){
					health--;
					if(state == STATE_IDLE){
						state = STATE_ALERT;
					}
					else{
						state = STATE_ATTACK;
						((org.andengine.c.e.a_2)sprite).d(9);
					}

					((Bomb) fixtureAo).triggered = true;
					((Bomb) fixtureAo).remainingHits = 0;
				}
			}
			else{
				if(con.getFixtureB().getUserData().toString().equals("r")){
					health--;
					((Bomb) fixtureAo).triggered = true;
					((Bomb) fixtureAo).remainingHits = 0;
				}
			}
		}
		else if(fixtureBo instanceof Bomb){
			if(state == 0){
				if(con.getFixtureA().getUserData().toString().equals("r")){
					health--;
					if(state == STATE_IDLE){
						state = STATE_ALERT;
					}
					else{
						state = STATE_ATTACK;
						((org.andengine.c.e.a_2)sprite).d(9);
					}

					((Bomb) fixtureBo).triggered = true;
					((Bomb) fixtureBo).remainingHits = 0;
				}
			}
			else{
				if(con.getFixtureA().getUserData().toString().equals("r")){
					health--;
					((Bomb) fixtureBo).triggered = true;
					((Bomb) fixtureBo).remainingHits = 0;
				}
			}
		}
		else if(fixtureAo instanceof Grenade){
			// A grenade hitting the "r" fixture costs one health and sets the grenade's hit flag
			// and its fuse to 0.
			if(state == 0){
				if(con.getFixtureB().getUserData().toString().equals("r")){
					health--;
					if(state == STATE_IDLE){
						state = STATE_ALERT;
					}
					else{
						state = STATE_ATTACK;
						((org.andengine.c.e.a_2)sprite).d(9);
					}

					((Grenade) fixtureAo).hit = true;
					((Grenade) fixtureAo).fuse = 0;
				}
			}
			else{
				if(con.getFixtureB().getUserData().toString().equals("r")){
					health--;
					((Grenade) fixtureAo).hit = true;
					((Grenade) fixtureAo).fuse = 0;
				}
			}
		}
		else if(fixtureBo instanceof Grenade){
			if(state == 0){
				if(con.getFixtureA().getUserData().toString().equals("r")){
					health--;
					if(state == STATE_IDLE){
						state = STATE_ALERT;
					}
					else{
						state = STATE_ATTACK;
						((org.andengine.c.e.a_2)sprite).d(9);
					}

					((Grenade) fixtureBo).hit = true;
					((Grenade) fixtureBo).fuse = 0;
				}
			}
			else{
				if(con.getFixtureA().getUserData().toString().equals("r")){
					health--;
					((Grenade) fixtureBo).hit = true;
					((Grenade) fixtureBo).fuse = 0;
				}
			}
		}
		else if(fixtureAo instanceof SpawnedHazard){
			// A SpawnedHazard on the "r" fixture sets health straight to 0, so the next update
			// starts the death.
			if(con.getFixtureB().getUserData().toString().equals("r")){
				health = 0;
			}
		}
		else if(fixtureBo instanceof SpawnedHazard){
			if(con.getFixtureA().getUserData().toString().equals("r")){
				health = 0;
			}
		}
		
		
	}

	@Override
	public void onPostSolve(Contact con, ContactImpulse arg1) {
	 
	}

	/**
	 * Box2D calls this on every step that the fixtures keep touching, and setEnabled(false) lasts
	 * only for that step. While a Walker2, Lunger or Patroller overlaps the "r" fixture, each step
	 * therefore skips the collision response and costs one health, and the other actor's flag is
	 * set.
	 */
	@Override
	public void onPreSolve(Contact con, Manifold manifold) {
		Object fixtureAo = con.getFixtureA().getBody().getUserData();
		Object fixtureBo = con.getFixtureB().getBody().getUserData();

		if(fixtureAo == null || fixtureBo == null){
			return;
		}
    	
    	
		
		if(fixtureAo instanceof Walker2){
    	
    		if(con.getFixtureB().getUserData().toString().equals("r")){
				con.setEnabled(false);
				((Walker2) fixtureAo).turned = true;


				health--;

				// State 0 is STATE_IDLE; a hit wakes the boss, while in an active state its state
				// is left alone.
				if(state == 0){
					state = STATE_ALERT;
				}
			}
    	}
    	else if(fixtureBo instanceof Walker2){
    		if(con.getFixtureA().getUserData().toString().equals("r")){
				con.setEnabled(false);
				((Walker2) fixtureBo).turned = true;
				health--;

				if(state == 0){
					state = STATE_ALERT;
				}

			}
    	}
		else if(fixtureAo instanceof Lunger){

			if(con.getFixtureB().getUserData().toString().equals("r")){
				con.setEnabled(false);
				((Lunger) fixtureAo).hasHit = true;


				health--;

				if(state == 0){
					state = STATE_ALERT;
				}
			}
		}
		else if(fixtureBo instanceof Lunger){
			if(con.getFixtureA().getUserData().toString().equals("r")){
				con.setEnabled(false);
				((Lunger) fixtureBo).hasHit = true;
				health--;

				if(state == 0){
					state = STATE_ALERT;
				}

			}
		}
		else if(fixtureAo instanceof Patroller){
			if(con.getFixtureB().getUserData().toString().equals("r")){
				con.setEnabled(false);

				((Patroller) fixtureAo).hit = true;

				health--;

				if(state == 0){
					state = STATE_ALERT;
				}
			}
		}
		else if(fixtureBo instanceof Patroller){
			if(con.getFixtureA().getUserData().toString().equals("r")){
				con.setEnabled(false);
				((Patroller) fixtureBo).hit = true;
				health--;

				if(state == 0){
					state = STATE_ALERT;
				}
			}
		}
    }

	/**
	 * Undoes or records sensor contacts as fixtures separate. A wall leaving "w" clears the block.
	 * A wall leaving an "rs" side sensor sets a blockSide 0 block and saves the sprite's m() value
	 * in wasFlipped, which the recover state later compares against.
	 */
	@Override
	public void onEndContact(Contact con) {
		Object fixtureAo = con.getFixtureA().getBody().getUserData();
    	Object fixtureBo = con.getFixtureB().getBody().getUserData();

		if(fixtureAo == null || fixtureBo == null){
			return;
		}

    
    		
    		if(fixtureAo instanceof Wall){
    			if(con.getFixtureB().getUserData().toString().equals("w")){
    				blocked = false;

    			}
				else if(con.getFixtureB().getUserData().toString().equals("rs")){
					wasFlipped = ((org.andengine.c.e.a_2)sprite).m();
					blocked = true;
					blockSide = 0;
				}
    		}
    		else if(fixtureBo instanceof Wall){
    			if(con.getFixtureA().getUserData().toString().equals("w")){
    				blocked = false;
    				
    			}
				else if(con.getFixtureA().getUserData().toString().equals("rs")){
					wasFlipped = ((org.andengine.c.e.a_2)sprite).m();
					blocked = true;
					blockSide = 0;
				}
    		}
    		else if(fixtureAo instanceof PlayerSprite){
    			// The player leaving "w" clears the block only under the same center-and-m() test
    			// that set it, so a player leaving from the other side keeps the boss blocked.
    			if(con.getFixtureB().getUserData().toString().equals("w")){
					if (body.getWorldCenter().x > ((PlayerSprite) fixtureAo).body.getWorldCenter().x && !((org.andengine.c.e.a_2)sprite).m()) {
						blocked = false;
					} else if (body.getWorldCenter().x < ((PlayerSprite) fixtureAo).body.getWorldCenter().x && ((org.andengine.c.e.a_2)sprite).m()) {
						blocked = false;
					}
    				
    			}
    			
    		}
    		else if(fixtureBo instanceof PlayerSprite){
    			       		
            	if(con.getFixtureA().getUserData().toString().equals("w")){
					if (body.getWorldCenter().x > ((PlayerSprite) fixtureBo).body.getWorldCenter().x && !((org.andengine.c.e.a_2)sprite).m()) {
						blocked = false;
					} else if (body.getWorldCenter().x < ((PlayerSprite) fixtureBo).body.getWorldCenter().x && ((org.andengine.c.e.a_2)sprite).m()) {
						blocked = false;
					}
            	}
    			
    		}
    	
    	
    
	}

}
