/*
 * Runs a Box2D-backed enemy as a byte state machine: the contact callbacks and three ray-cast
 * callbacks write state, patrolling, wallSide, wallHit, turnRequested and bounce, and
 * update(pSeconds) reads those flags on each call to move the body and pick the next state. The
 * constructor builds one dynamic body whose five fixtures carry the tags "pc", "pc", "ps", "es"
 * and "es", and the contact handlers tell the fixtures apart only by those tags. A typical cycle
 * runs 1 (watching) or 2 (choose direction), then 3 (walk), 5 or 4 on a hit, 6 (stunned) back to
 * 2, and 7 then 8 into idle on death.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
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
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.util.Random;

public class PatrollingEnemy extends  Actor{

	//patrolling "ai"
	//states: 0 idle, 1 waiting for the player to come into sight, 2 choose a direction,
	//3 walking, 4 scored a hit on the player, 5 struck by the player, 6 stunned, 7 dying, 8 dead
	byte idleState = 0;
	
	/**
	 * The constructor overwrites this start value: state 1 when pPatrolling is 1, state 2
	 * otherwise.
	 */
	public byte state = 1;
	
	Vector2 scratchVector = new Vector2();
	public int health = 4;
	/**
	 * Field initializers run before the constructor body, so this is 4 + 3 = 7 whatever pHealth
	 * is; state 4 heals up to this cap.
	 */
	int maxHealth = health+3;
	public float speed = 5f;
	/**
	 * Holds the walking magnitude as passed in, while speed itself gets negated; state 2 rebuilds
	 * speed from it as +baseSpeed or -baseSpeed.
	 */
	float baseSpeed = speed;
	public float stunDuration = 0.5f; 
	/**
	 * Seconds of chasing allowed: turnTimer grows only in state 3 while not patrolling, and once
	 * it exceeds this value state 3 sets patrolling back to true.
	 */
	float turnDelay = 6;
	public boolean patrolling = true;
	public boolean dead = false;
	public boolean bounce = false;
	public boolean dropsLoot = true; // set to false if you don't want it to drop
	/**
	 * In state 2 while patrolling, a new direction is chosen only while this is true, and the
	 * choice clears it.
	 */
	boolean justTurned = true;
	float turnTimer = 0;
	
	/**
	 * Grows by pSeconds at the end of each update in state 6 and is compared with stunDuration
	 * before that growth.
	 */
	float stunTimer = 0;
	
	int frameCounter = 0;
	boolean flipped = false;
	boolean hasTarget = false;
	
	Random random;
	
    /**
     * Scratch values for the bounce launch in state 3; they are recomputed on every bounce.
     */
    float jumpX = 0;
    float jumpY = 0;
    float jumpSpeed = 0;
    float jumpAngle = 0;

    
    public float stompScale = 0.5f;
    
    // raycast 
    public float sightRange = 19;
    RayCastCallback playerRay = new PlayerSightCallback(this);

    
    // distance to the player, used for the sound range
    float playerDistX = 0;
    float playerDistY = 0;
    
    // wall detection
    RayCastCallback leftRay = new LeftEdgeCallback(this);
    RayCastCallback rightRay = new RightEdgeCallback(this);
    
    /**
     * Latch so a detected wall turns the enemy once; the edge callbacks clear it each time their
     * ray hits a "cc" fixture.
     */
    boolean wallHit = false;
    byte wallSide = 0; // 0: nothing detected, 1: detected on the right, 2: detected on the left
    
    /**
     * Set by onEndContact when a foot sensor leaves a Wall or TimedPlatform while patrolling, and
     * consumed only in the state 3 movement block.
     */
    boolean turnRequested = false;

    public PatrollingEnemy(float pX, float pY, float pWidth, float pHeight, int pHealth, float pSpeed,
			float pStunDuration, byte pPatrolling, byte type, final GameScene pScene){
    	health = pHealth;
    	speed = pSpeed;
    	baseSpeed = pSpeed;
    	stunDuration = pStunDuration;
    	
		// A pPatrolling of 1 makes the enemy wait for the player (state 1, not patrolling); any
		// other value starts it choosing a direction in patrol mode.
		if(pPatrolling == 1){
			patrolling = false;
			state = 1;
		}else{
			patrolling = true;
			state = 2;
		}
    	final org.andengine.c.e.a_2 tempSprite;

    	// Theme 3 selects the blue textures. Type must be 1, 2 or 3: any other value leaves
    	// tempSprite null, and the first call on it below throws a NullPointerException.
    	if(pScene.levelInfo.theme == 3){
			if(type == 1){
				tempSprite = new ResetSpriteOne(this, pX, pY, pWidth, pHeight, ResourceManager.patoClonBlueTexture, ResourceManager.getActivity().k());
			}else if(type == 2){
				tempSprite = new ResetSpriteTwo(this, pX, pY, pWidth, pHeight, ResourceManager.patoClon2BlueTexture, ResourceManager.getActivity().k());
			}else if(type == 3){
				tempSprite = new ResetSpriteThree(this, pX, pY, pWidth, pHeight, ResourceManager.patoClon3BlueTexture, ResourceManager.getActivity().k());			
			}else {
				tempSprite = null;
			}
		}else{
			if(type == 1){
				tempSprite = new ResetSpriteFour(this, pX, pY, pWidth, pHeight, ResourceManager.patoClonTexture, ResourceManager.getActivity().k());
			}else if(type == 2){
				tempSprite = new ResetSpriteFive(this, pX, pY, pWidth, pHeight, ResourceManager.patoClon2Texture, ResourceManager.getActivity().k());
			}else if(type == 3){
				tempSprite = new ResetSpriteSix(this, pX, pY, pWidth, pHeight, ResourceManager.patoClon3Texture, ResourceManager.getActivity().k());			
			}else {
				tempSprite = null;
			}
		}
		
		tempSprite.e(14);
		tempSprite.b(true);
		
		random = new Random();
		
		FixtureDef patdef = org.andengine.d.a.a.d.a(0.5f, 0.01f, 0f);

		org.andengine.c.b.b tempDimensions = new org.andengine.c.b.b(pX, pY, 56, 60, ResourceManager.getActivity().k());
		
		float[] spawnPlace = tempDimensions.W();
		
		float newx = spawnPlace[0];
		float newy = spawnPlace[1];
		
		BodyDef patBodyDef = new BodyDef();
		patBodyDef.type = BodyType.DynamicBody;
		patBodyDef.fixedRotation = true;
		
		// Pixel coordinates are scaled by 1/32 for the physics world; for example a spawn x of 320
		// becomes 10.
		patBodyDef.position.x = newx / 32;
		patBodyDef.position.y = newy / 32;
		
		Body overBody = pScene.world.a(patBodyDef);
		
		PolygonShape patRect = new PolygonShape();
		// Half-extents are half the rectangle's size over 32, with the box raised 0.25 above the
		// body origin; a 56 by 60 size gives 0.875 by 0.9375.
		patRect.setAsBox(tempDimensions.G() * 0.5f / 32, tempDimensions.I() * 0.5f / 32, new Vector2(0, .25f), 0);
		patdef.shape = patRect;
		
		overBody.createFixture(patdef);
		// The fixture keeps its own copy of the shape, so the native shape can be freed right
		// after createFixture; the same holds for each shape disposed below.
		patRect.dispose();
		overBody.setFixedRotation(true);
		overBody.setUserData(this);
		overBody.setGravityScale(0.5f);
		
		tempDimensions.a();
		
		FixtureDef patCircleDef = org.andengine.d.a.a.d.a(0.5f, 0.01f, 0.3f);

		CircleShape patCircle = new CircleShape();
		patCircle.setRadius(0.859375f);
		patCircleDef.shape = patCircle;
		
		// Centred 0.46 below the body origin, so this circle forms the lower part of the collision
		// outline.
		patCircle.setPosition(new Vector2(0, -0.46f));

		overBody.createFixture(patCircleDef);
		patCircle.dispose();	

		// This one definition is reused for all three sensor fixtures, with only its shape swapped
		// between createFixture calls.
		FixtureDef sensorDef = org.andengine.d.a.a.d.a(0, 0, 0);
		PolygonShape sensorRect = new PolygonShape();
	
		// Fixture index 2, tagged "ps": a wide, thin sensor at body height, and the player's body
		// touching it makes onBeginContact start a chase.
		org.andengine.c.b.b catcherRect = new org.andengine.c.b.b(pX, pY, 800, 2, ResourceManager.getActivity().k());
		sensorRect.setAsBox(catcherRect.G() * 0.5f / 32, catcherRect.I() * 0.5f / 32);
		sensorDef.shape = sensorRect;
		sensorDef.isSensor = true;
		overBody.createFixture(sensorDef);
		sensorRect.dispose();
		
		catcherRect.a();
		//foot sensors, one on each side
		PolygonShape footSensorDef = new PolygonShape();
		// Fixture index 3 sits 0.62 to the right of centre and 1.7 below it; index 4 mirrors it on
		// the left. Both are tagged "es", and onEndContact turns or bounces the enemy when one of
		// them stops touching a Wall or TimedPlatform.
		org.andengine.c.b.b leftFootRect = new org.andengine.c.b.b(pX, pY, 10, 5, ResourceManager.getActivity().k());
		footSensorDef.setAsBox(leftFootRect.G() * 0.5f / 32, leftFootRect.I() * 0.5f / 32, new Vector2(0.62f, -1.7f), 0);
		sensorDef.shape = footSensorDef;
		sensorDef.isSensor = true;
		overBody.createFixture(sensorDef);
		footSensorDef.dispose();
		leftFootRect.a();
		
		PolygonShape footSensorRightDef = new PolygonShape();
		org.andengine.c.b.b rightFootRect = new org.andengine.c.b.b(pX, pY, 10, 5, ResourceManager.getActivity().k());
		footSensorRightDef.setAsBox(rightFootRect.G() * 0.5f / 32, rightFootRect.I() * 0.5f / 32, new Vector2(-0.62f, -1.7f), 0);
		sensorDef.shape = footSensorRightDef;
		sensorDef.isSensor = true;
		overBody.createFixture(sensorDef);
		footSensorRightDef.dispose();
		rightFootRect.a();
		
		//fixtures sharing a negative group index never collide with each other
    	Filter filter = new Filter();
		// getFixtureList follows creation order (0 box, 1 circle, 2 wide sensor, 3 and 4 foot
		// sensors), so only indices 0 to 3 get this group and the fixture at index 4 keeps its
		// default filter.
		filter.groupIndex = -2;
		overBody.getFixtureList().get(0).setFilterData(filter);
		overBody.getFixtureList().get(1).setFilterData(filter);
		overBody.getFixtureList().get(2).setFilterData(filter);
		overBody.getFixtureList().get(3).setFilterData(filter);
		
		// These tags are the only way onBeginContact and onEndContact tell the fixtures apart, so
		// the indices here must stay in step with the creation order above.
		overBody.getFixtureList().get(0).setUserData("pc");
		overBody.getFixtureList().get(1).setUserData("pc");
		overBody.getFixtureList().get(2).setUserData("ps");
		overBody.getFixtureList().get(3).setUserData("es");
		overBody.getFixtureList().get(4).setUserData("es");
	
		final org.andengine.d.a.a.b tempbtpm = new org.andengine.d.a.a.b(tempSprite, overBody, true, false);
		initWithBody(overBody, tempSprite, tempbtpm, pScene);
		pScene.world.a(tempbtpm);

    }
	
	@Override
	public void onBeginContact(Contact contact) {
		// Contacts are sorted by the body's user data but tested against the fixture's user data.
		// Only the first matching branch of the else-if chain runs, and calling toString() on a
		// fixture with null user data throws.
		Object fixtureA = contact.getFixtureA().getBody().getUserData();
		Object fixtureB = contact.getFixtureB().getBody().getUserData();
		
		if(fixtureA == null || fixtureB == null){
			return;
		}
		
		//if fixA is Walker2
		if(fixtureA instanceof Walker2){
			// The fixture tested is the one on the other body; only a "pc" fixture marks this
			// enemy as struck. Dying and dead states are kept so that a corpse is not revived into
			// state 5.
			if(contact.getFixtureB().getUserData().toString().equals("pc")){
				if(state != 7 && state != 8){
					state = 5;
				}
				((Walker2)fixtureA).turned = true;
			}else{
				if(state != 7 && state != 8){
					state = 2;
				}
			}
		}
		
		//if fixB is Walker2
		else if(fixtureB instanceof Walker2){
			if(contact.getFixtureA().getUserData().toString().equals("pc")){
				if(state != 7 && state != 8){
					state = 5;
				}
				((Walker2)fixtureB).turned = true;
			}else{
				if(state != 7 && state != 8){
					state = 2;
				}
			}
		}
		
		//if fixA is lunger
		else if(fixtureA instanceof Lunger){
			if(contact.getFixtureB().getUserData().toString().equals("pc")){
				if(state != 7 && state != 8){
					state = 5;
				}
				((Lunger)fixtureA).hasHit = true;
			}else{
				if(state != 7 && state != 8){
					state = 2;
				}
			}
		}
		
		//if fixB is lunger
		else if(fixtureB instanceof Lunger){
			if(contact.getFixtureA().getUserData().toString().equals("pc")){
				if(state != 7 && state != 8){
					state = 5;
				}
				((Lunger)fixtureB).hasHit = true;
			}else{
				if(state != 7 && state != 8){
					state = 2;
				}
			}
		}
		
		//if fixA is Patroller
		else if(fixtureA instanceof Patroller){
			if(contact.getFixtureB().getUserData().toString().equals("pc")){
				if(state != 7 && state != 8){
					state = 5;
				}
				((Patroller)fixtureA).hit = true;
			}else{
				if(state != 7 && state != 8){
					state = 2;
				}
			}
		}
			
		//if fixB is Patroller
		else if(fixtureB instanceof Patroller){
			if(contact.getFixtureA().getUserData().toString().equals("pc")){
				if(state != 7 && state != 8){
					state = 5;
				}
				((Patroller)fixtureB).hit = true;
			}else{
				if(state != 7 && state != 8){
					state = 2;
				}
			}
		}

		//if fixA is PlayerSprite
		else if(fixtureA instanceof PlayerSprite){
			// The player's body entering the "ps" sensor starts a chase: the attack sound plays
			// only if the enemy was still patrolling and the player is within range, and then
			// patrolling is switched off.
			if(contact.getFixtureB().getUserData().toString().equals("ps") && state != 7 && state != 8){
				if(patrolling == true){
					playerDistX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
					playerDistY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
					
					if(playerDistX <= 14 && playerDistY <= 11){
						SoundManager.playSound(SoundManager.patoCloneAttack, 1, 0.4f);
					}
				}
				state = 2;
				patrolling = false;
			}else if(contact.getFixtureA().getUserData().toString().equals("p") && contact.getFixtureB().getUserData().toString().equals("pc") && state != 7 && state != 8){
				if(!PlayerSprite.instance.hitState){
					GameScene.healthBar.takeHit();
				}else{
					contact.setEnabled(false);
				}
				
				if(state != 7 && state != 8){
					state = 4;
				}
			}
		}
			
		//if fixB is PlayerSprite
		else if(fixtureB instanceof PlayerSprite){
			if(contact.getFixtureA().getUserData().toString().equals("ps") && state != 7 && state != 8){
				if(patrolling == true){
					playerDistX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
					playerDistY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
							
					if(playerDistX <= 14 && playerDistY <= 11){
						SoundManager.playSound(SoundManager.patoCloneAttack, 1, 0.4f);
					}
				}
				state = 2;
				patrolling = false;
			}else if(contact.getFixtureB().getUserData().toString().equals("p") && contact.getFixtureA().getUserData().toString().equals("pc") && state != 7 && state != 8){
				if(!PlayerSprite.instance.hitState){
					GameScene.healthBar.takeHit();
				}else{
					contact.setEnabled(false);
				}
				
				if(state != 7 && state != 8){
					state = 4;
				}
			}
		}
	
		else if(fixtureA instanceof Gate){
			// A gate in state 0 whose sprite reports j() kills the enemy by touching its "pc"
			// fixture; unlike the other branches, this one has no check against states 7 and 8.
			if(((Gate)fixtureA).state == 0 && ((org.andengine.c.e.a_2)((Gate)fixtureA).sprite).j() && contact.getFixtureB().getUserData().toString().equals("pc")){
				state = 7;
			}
		}
		
		else if(fixtureB instanceof Gate){
			if(((Gate)fixtureB).state == 0 && ((org.andengine.c.e.a_2)((Gate)fixtureB).sprite).j() && contact.getFixtureA().getUserData().toString().equals("pc")){
				state = 7;
			}
		}

		else if(fixtureA instanceof SpawnedHazard || fixtureB instanceof SpawnedHazard){
			// The ternary picks whichever fixture is not on the SpawnedHazard body, so one test
			// covers both orderings.
			if((fixtureA instanceof SpawnedHazard ? contact.getFixtureB() : contact.getFixtureA()).getUserData().toString().equals("pc")){
				state = 7;
			}
		}
	}	
	
	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}
	
	@Override
	public void onPreSolve(Contact contact, Manifold manifold) {
		
	}

	public void update(float pSeconds) {
		
		// After death, state ends at idleState, so every later update returns here at once.
		if(state == idleState){
			return;
		}
		
		if(state == 1 && !((org.andengine.c.e.a_2)sprite).j()){
			((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames80x10Alt, 14, 23, false);
			// Looks 12 units each way at body height; PlayerSightCallback switches to state 2 when
			// the player's fixture is the nearest one reported. The right ray is cast only if the
			// left one found nothing.
			world.a(playerRay, body.getPosition(), new Vector2(body.getPosition().x-12, body.getPosition().y));
			if(state == 1)
				world.a(playerRay, body.getPosition(), new Vector2(body.getPosition().x+12, body.getPosition().y));
		}
		
		if(state == 2){
			if(!patrolling){
				
				// While chasing, the enemy faces the player: with baseSpeed 5, a player at x 10
				// and the body at x 4 give a speed of 5. Equal x positions leave speed as it was.
				if(PlayerSprite.instance.position.x > body.getPosition().x){
					((org.andengine.c.e.a_2)sprite).f(false);
					speed = baseSpeed;
				}else if(PlayerSprite.instance.position.x < body.getPosition().x){
					((org.andengine.c.e.a_2)sprite).f(true);
					speed = -baseSpeed;
				}
			}else{
				// While patrolling, the direction is chosen away from the player, and only once
				// per justTurned.
				if(PlayerSprite.instance.position.x > body.getPosition().x && justTurned){
					((org.andengine.c.e.a_2)sprite).f(true);
					speed = -baseSpeed;
					justTurned = false;
				}else if(PlayerSprite.instance.position.x < body.getPosition().x && justTurned){
					((org.andengine.c.e.a_2)sprite).f(false);
					speed = baseSpeed;
					justTurned = false;
				}
			}
	
			
			// The state 3 branch below is an else-if of this one, so the movement block at the end
			// still runs in this same call with the new state 3.
			state = 3;
			((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames80x10Alt, 14, 23, false);			
			
		}
		
		else if(state == 3 && !((org.andengine.c.e.a_2)sprite).j()){
			
			// Chasing lasts until more than turnDelay seconds of walking have built up, then the
			// enemy patrols again with the timer reset.
			if(turnTimer > turnDelay  && patrolling == false){
				patrolling = true;
				turnTimer = 0;
			}
			
			state = 2;
		}
		
		
		else if(state == 4){
			// Landing a hit on the player stops the enemy and stuns it briefly, and heals it by
			// one up to maxHealth (7).
			state = 6;
			((org.andengine.c.e.a_2)sprite).e(14);
			body.setLinearVelocity(0, 0);
		
			if(health < maxHealth){
				health++;
			}
		}
		
		else if(state == 5 && health > 0){

			// The branch runs only while health is above 0; with health 0 in state 5, no branch
			// matches and the state stays 5. With health 1, the enemy drops to 0 and goes to state
			// 7.
			health--;
			if(health <= 0){
				state = 7;
				
				playerDistX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
				playerDistY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
				
				if(playerDistX <= 14 && playerDistY <= 11){
					SoundManager.playSound(SoundManager.patoCloneDead, 1, 0.4f);
				}
			}else{
				state = 6;
				
				((org.andengine.c.e.a_2)sprite).k();
				((org.andengine.c.e.a_2)sprite).e(14);
				
				stunTimer = 0;
			}
			

			// Only horizontal motion is stopped; the vertical velocity is kept so that gravity
			// still acts.
			body.setLinearVelocity(0, body.getLinearVelocity().y);
		}
		
		else if(state == 6 && stunTimer > stunDuration){
			// With stunDuration 0.5 and pSeconds 0.25, the checks see 0.25, then 0.5, which is not
			// greater, then 0.75, so the enemy leaves the stun on the third update after entering
			// it.
			state = 2;
			stunTimer = 0;
		}
	
		else if(state == 7){
			health = 0;
			state = 8;
			
			body.setLinearVelocity(0, body.getLinearVelocity().y);
			// Deactivating the body removes it from the simulation, so no further contacts reach
			// this enemy once it is dying.
			body.setActive(false);				
			
			if(dropsLoot){
				game.showScorePopup(sprite, 150);
			}
			
			((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames90x14, 0, 13, false);	
		}	
		
		else if(state == 8 && !((org.andengine.c.e.a_2)sprite).j()){
			((org.andengine.c.e.a_2) sprite).a(false);
			// The enemy is parked in idleState once the sprite's j() reports false.
			health = 1;
			state = idleState;
		}
		
		
		//moves them left or right based on what they're doing
		if(state == 3){
			
			if(patrolling == false){
				turnTimer += pSeconds;
			}
			
			// A patrol turn reverses the speed and resets wallSide to 0, so that both edge rays
			// are cast again.
			if(turnRequested){
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				speed = speed * -1;
				((org.andengine.c.e.a_2)sprite).d( 0);
				wallSide = 0;
				turnRequested = false;
			}
			
			//turn the sprite to face the walking direction
			if(speed < 0){
				((org.andengine.c.e.a_2)sprite).f(true);
			}else{
				((org.andengine.c.e.a_2)sprite).f(false);
			}

			// Horizontal motion is set from speed on every walking update; a bounce just below
			// replaces it for this call.
			body.setLinearVelocity(speed, body.getLinearVelocity().y);

			
			if(bounce){
				flipped = ((org.andengine.c.e.a_2)sprite).m();
				if(flipped == false){
					 jumpX = -74;
					 jumpY = 47;
					 jumpSpeed = (float) Math.sqrt(jumpX * jumpX + jumpY * jumpY);
					 jumpAngle = (float) Math.atan2(jumpY, jumpX);
					 
					 // The cosine and sine undo the atan2, so the x and y components are jumpX/4
					 // and jumpY/4; this branch gives a velocity of (-18.5, 11.75).
					 body.setLinearVelocity(new Vector2(-(-jumpSpeed * (float) Math.cos(jumpAngle) / 4), -(-jumpSpeed * (float) Math.sin(jumpAngle) / 4)));
					
				}else{
					jumpX = 74;
					jumpY = -45;
					jumpSpeed = (float) Math.sqrt(jumpX * jumpX + jumpY * jumpY);
					jumpAngle = (float) Math.atan2(jumpY, jumpX);
				 
					// By the same cancellation, this branch gives (-74/4, 45/4) = (-18.5, 11.25).
					body.setLinearVelocity(new Vector2(-jumpSpeed * (float) Math.cos(jumpAngle) / 4, -jumpSpeed * (float) Math.sin(jumpAngle) / 4));
				}
				bounce = false;
			}
			
			// Rays reach 2 units to each side. The right ray sets wallSide to 1 and the left ray
			// sets it to 2, and once a side is recorded only the opposite ray keeps being cast.
			if(wallSide == 0 || wallSide == 1){
				world.a(leftRay, body.getPosition(), new Vector2(body.getPosition().x-2, body.getPosition().y));
			}

			if(wallSide == 0 || wallSide == 2){
				world.a(rightRay, body.getPosition(), new Vector2(body.getPosition().x+2, body.getPosition().y));
			}

			if(wallSide == 1 && !wallHit == true){
				
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				// A wall on the right forces a leftward speed whatever the sign was (5 becomes
				// -5), and the wallHit latch stops this from repeating until a callback clears it.
				speed = -1 * Math.abs(speed);
				((org.andengine.c.e.a_2)sprite).f(!((org.andengine.c.e.a_2)sprite).m());
				((org.andengine.c.e.a_2) sprite).d( 0); 
				
				wallHit = true;
			}else if(wallSide == 2 && !wallHit == true){
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				// A wall on the left forces a rightward speed (-5 becomes 5).
				speed = Math.abs(speed);
				((org.andengine.c.e.a_2)sprite).f(!((org.andengine.c.e.a_2)sprite).m());
				((org.andengine.c.e.a_2) sprite).d( 0);
				
				wallHit = true;
			}
		}
		
		if(state == 6){
			// The timer grows after the state checks, so the stun test above always compares the
			// time built up before this call.
			stunTimer += pSeconds;
		}
	}
	
	@Override
	public void onEndContact(Contact contact) {
		Object fixtureA = contact.getFixtureA().getBody().getUserData();
		Object fixtureB = contact.getFixtureB().getBody().getUserData();
		
		if(fixtureA == null || fixtureB == null){
			return;
		}
		
		//if fixA is a wall
		if(fixtureA instanceof Wall){
			// A foot sensor leaving a wall edge turns a patrolling enemy in the next walking
			// update; a chasing enemy gets a bounce instead.
			if(contact.getFixtureB().getUserData().toString().equals("es")){
				if(patrolling == true){
					turnRequested = true;
				}else{
					bounce = true;
				}
			}
		}
			
		else if(fixtureB instanceof Wall){
			if(contact.getFixtureA().getUserData().toString().equals("es")){
				if(patrolling == true){
					turnRequested = true;
				}else{
					bounce = true;
				}
			}
		}
		
		//if fixA is a timed platform
		else if(fixtureA instanceof TimedPlatform){
			if(contact.getFixtureB().getUserData().toString().equals("es")){
				if(patrolling == true){
					turnRequested = true;
				}else{
					bounce = true;
				}
			}
		}
		
		//if fixB is a timed platform
		else if(fixtureB instanceof TimedPlatform){
			if(contact.getFixtureA().getUserData().toString().equals("es")){
				if(patrolling == true){
					turnRequested = true;
				}else{
					bounce = true;
				}
			}
		}
	}
}
