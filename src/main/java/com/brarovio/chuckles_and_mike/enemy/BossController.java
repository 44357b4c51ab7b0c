/*
 * Runs a boss enemy as a per-frame state machine on one Box2D body. It stays idle until a side
 * scan or a contact wakes it, then alternates between charging toward the player along x and a
 * summon phase that releases pooled minions one at a time. The constructor builds the sprites, a
 * four-fixture body whose fixtures are tagged by creation order, the minion pool and a hidden
 * trigger object. update(delta) must be called each frame and reads the player's position, while
 * onBeginContact applies hits and can set STATE_DYING, which update carries through the death
 * sequence to STATE_DEAD. Health, state, consecutiveHits and the timers are shared by those two
 * paths.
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
import com.badlogic.gdx.utils.Array;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Subclass of Actor: the body, walk sprite and connector go to initWithBody, and the world, body,
 * sprite and game members used below are inherited rather than declared here.
 */
public class BossController extends Actor{
	/**
	 * State codes held in state. They are instance fields, and state is compared against them
	 * everywhere except the Lunger and Patroller contact branches, which test the literal 0, the
	 * value of STATE_IDLE.
	 */
	byte STATE_IDLE = 0;
	byte STATE_WAKING = 1;
	byte STATE_APPROACH = 2;
	byte STATE_CHARGE = 3;
	byte STATE_SUMMON = 4;
	byte STATE_ALERT = 5;
	byte STATE_RETREAT = 6;
	byte STATE_DEATH_ANIM = 7;
	byte STATE_DYING = 8;
	byte STATE_DEAD = 9;
	/**
	 * Written by both update and onBeginContact. Starts at STATE_IDLE.
	 */
	public byte state = STATE_IDLE;
	/**
	 * Replaced by the constructor argument. Each unshielded hit subtracts one, and reaching zero
	 * or below moves state to STATE_DYING once.
	 */
	byte health = 4;
	/**
	 * Absolute player-to-boss gaps, used only to decide whether the summon sound plays; both must
	 * be at most 18.
	 */
	float horizontalDistance = 0;
	float verticalDistance = 0;
	/**
	 * Assigned the player's position object itself rather than a copy, so it follows the player
	 * between updates. It keeps its last value while PlayerSprite.instance is null.
	 */
	Vector2 targetPosition;
	/**
	 * When true, rayHits holds entries to evaluate. The scans set it back to false after choosing
	 * a hit, and they empty rayHits at the end of every call.
	 */
	boolean rayHitPending = false;
	Array<PointData> rayHits = new Array<PointData>();
	public Array<ChaserEnemy2> minions = new Array<ChaserEnemy2>();

	float sideOffset = 0;
	/**
	 * Seconds spent in STATE_CHARGE, compared with chargeDuration. Reset to 0 when charging ends
	 * and when the summon phase returns to approach.
	 */
	float chargeTimer = 0f;
	float chargeDuration = 5.0f;
	float bestRayFraction = 0f;
	/**
	 * Signed horizontal speed. Its magnitude comes from the constructor, and its sign is reset
	 * from the player's side whenever direction is picked. Three consecutive Walker2 hits multiply
	 * it by 1.125.
	 */
	float chargeSpeed = 2f;
	/**
	 * One duration per frame index for the aura calls that use range 0 to 2; FRAMES_HURT pairs
	 * with range 3 to 4 in the same way.
	 */
	private static final long[] FRAMES_FAST = { 110,110,110 };
	private static final long[] FRAMES_HURT = { 90,90 };

	/**
	 * Grows only while state is STATE_SUMMON. A minion is released only after it exceeds
	 * hitCooldown, and each release sets it back to 0.
	 */
	float hitCooldownTimer = 0f;
	float hitCooldown = 0.65f;
	/**
	 * Counts Walker2 hits that got past the aura. A shielded Walker2 hit resets it to 0, and
	 * Lunger or Patroller hits leave it unchanged.
	 */
	byte consecutiveHits = 0;

	/**
	 * Scratch values for picking one hit in scanLeft and scanRight.
	 */
	int bestRayIndex = 0;
	int rayIndex = 0;

	/**
	 * Pool size and the number of releases in the current summon phase. After construction,
	 * minions holds exactly minionCount entries, and the summon loop indexes it from 0 to
	 * minionCount-1.
	 */
	int minionCount = 2;
	int summonedCount = 0;
	
	boolean paused = false;
	public final org.andengine.c.e.a_2 windupSprite;
	public final org.andengine.c.e.a_2 attackSprite;
	public final org.andengine.c.e.a_2 deathSprite;
	//walking sprite, driven by the physics connector
	org.andengine.c.e.a_2 walkSprite;
	//shield aura around the boss
	org.andengine.c.e.a_2 auraSprite;

	/**
	 * Created inactive, then moved to the boss's position and activated when the death animation
	 * finishes.
	 */
	SwitchTrigger spawnedEnemy;

	/**
	 * Built with a reference back to this boss and passed to world.a by both scans.
	 */
	RayCastCallback rayCastCallback = new BulletRayCallback(this);

	/**
	 * Scary spiderboss
	 *
	 */
	public BossController(float x, float y, float width, float height, byte health, float speed, float duration, byte count, GameScene gameScene) {
		super();
		// health, speed, duration and count overwrite the field defaults before anything reads
		// them. speed only supplies a magnitude, because update re-signs chargeSpeed before any
		// movement.
		this.health = health;
		chargeSpeed = speed;
		chargeDuration = duration;
		minionCount = count;
		//use sprite texture regions
		if(gameScene.levelInfo.theme == 3){
			windupSprite = new org.andengine.c.e.a_2(x, y, width, height, ResourceManager.spiderAwakeBlueTexture, ResourceManager.getActivity().k());
			windupSprite.b(true);
			windupSprite.e(0);
			attackSprite = new org.andengine.c.e.a_2(x, y, width, height, ResourceManager.spiderShotBlueTexture, ResourceManager.getActivity().k());
			attackSprite.b(true);
			attackSprite.e(0);
			attackSprite.a(false);
			deathSprite = new org.andengine.c.e.a_2(x, y, width, height, ResourceManager.spiderDieBlueTexture, ResourceManager.getActivity().k());
			deathSprite.b(true);
			deathSprite.e(0);
			deathSprite.a(false);
			walkSprite = new BulletDelayTimer(this, x, y, width, height, ResourceManager.spiderWalkBlueTexture, ResourceManager.getActivity().k());
		}else{
			windupSprite = new org.andengine.c.e.a_2(x, y, width, height, ResourceManager.spiderAwakeTexture, ResourceManager.getActivity().k());
			windupSprite.b(true);
			windupSprite.e(0);
			attackSprite = new org.andengine.c.e.a_2(x, y, width, height, ResourceManager.spiderShotTexture, ResourceManager.getActivity().k());
			attackSprite.b(true);
			attackSprite.e(0);
			attackSprite.a(false);
			deathSprite = new org.andengine.c.e.a_2(x, y, width, height, ResourceManager.spiderDieTexture, ResourceManager.getActivity().k());
			deathSprite.b(true);
			deathSprite.e(0);
			deathSprite.a(false);
			walkSprite = new BulletResetTimer(this, x, y, width, height, ResourceManager.spiderWalkTexture, ResourceManager.getActivity().k());
		}
		// The aura uses a fixed 250 by 250 size, independent of width and height.
		auraSprite = new org.andengine.c.e.a_2(x, y, 250, 250, ResourceManager.spiderFfTexture, ResourceManager.getActivity().k());
		auraSprite.b(true);
		auraSprite.e(0);
		//walk sprite starts hidden
		walkSprite.b(true);
		walkSprite.e(0);
		walkSprite.a(false);
		// Create the physics body using the shape
		org.andengine.c.b.b gridShape = new org.andengine.c.b.b(x, y , 146, 50, ResourceManager.getActivity().k());
		float[] center = gridShape.W();
		float centerX = center[0];
		float centerY = center[1];
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.fixedRotation = true;
		bodyDef.position.x = centerX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.position.y = centerY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		Body body = gameScene.world.a(bodyDef);
		//set the shape
		PolygonShape bodyBox = new PolygonShape();
		// Lower box, later tagged lb. Its half extents are half of gridShape's G() and I()
		// converted by the ratio, and it is offset (0, -0.6) from the body origin.
		bodyBox.setAsBox(gridShape.G() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, gridShape.I() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, new Vector2(0, -0.6f), 0);
		FixtureDef bodyFixtureDef = org.andengine.d.a.a.d.a(1, 0.01f, 0.5f);
		bodyFixtureDef.shape = bodyBox;
        body.createFixture(bodyFixtureDef);
        bodyBox.dispose();
        // Upper box, later tagged ub. It uses the same conversion from a 102 by 42 helper and is
        // offset (0, 0.8), on the other side of the origin from the lower box.
        org.andengine.c.b.b gridShape2 = new org.andengine.c.b.b(x, y , 102, 42, ResourceManager.getActivity().k());
		float halfWidth2 = gridShape2.G() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float halfHeight2 = gridShape2.I() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		PolygonShape head = new PolygonShape();
		head.setAsBox(halfWidth2, halfHeight2, new Vector2(0, 0.8f), 0);
		FixtureDef headFixtureDef = org.andengine.d.a.a.d.a(1, 0, 0.45f);
		headFixtureDef.shape = head;
		body.createFixture(headFixtureDef);
		head.dispose();
		// Feet circle, later tagged f, with radius 0.625 at (0, -1.3). Its fixture def gets 0 as
		// its first argument, where the boxes get 1.
		CircleShape feet = new CircleShape();
		feet.setRadius(0.625f);
		FixtureDef feetFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.45f);
		feetFixtureDef.shape = feet;
		feet.setPosition(new Vector2(0, -1.3f));
		body.createFixture(feetFixtureDef);
		feet.dispose();
		body.setFixedRotation(true);
		//a large sensor around the body
		CircleShape sensor = new CircleShape();
		// Radius 3.625, centred on the body. As a sensor it reports contacts without a physical
		// response. onBeginContact treats a hit on it as blocked while auraSprite.z() is true.
		sensor.setRadius(3.625f);
		FixtureDef sensorFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0);
		sensorFixtureDef.shape = sensor;
		sensorFixtureDef.isSensor = true;
		sensor.setPosition(new Vector2(0, 0));
		body.createFixture(sensorFixtureDef);
		sensor.dispose();
		// first object created is the first fixture
		// so set user data for each fixture is gets its user data
		body.getFixtureList().get(0).setUserData("lb");
		body.getFixtureList().get(1).setUserData("ub");
		body.getFixtureList().get(2).setUserData("f");
		body.getFixtureList().get(3).setUserData("ff");
		// Box2D never collides fixtures that share a negative group index, so any other body given
		// -2 passes through the boss. Fixtures on the same body never collide with each other
		// anyway.
		Filter filter = new Filter();
		filter.groupIndex = -2;
		//set the master's filter to the fixtures
		body.getFixtureList().get(0).setFilterData(filter);
		body.getFixtureList().get(1).setFilterData(filter);
		body.getFixtureList().get(2).setFilterData(filter);
		body.getFixtureList().get(3).setFilterData(filter);
        
        //Create a connector to link the physics body and sprite together
		org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b( walkSprite, body, true, false);
		//Initialize fields in the Actor superclass
		initWithBody(body, walkSprite, connector, gameScene);
		//register the connector to receive updates...
		gameScene.world.a(connector);
		//position the windup sprite
		windupSprite.c(this.body.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (this.body.getPosition().y - 1.4f) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT); 
		gameScene.d(windupSprite);
		gameScene.d(attackSprite);
		gameScene.d(deathSprite);
		gameScene.d(auraSprite);
		// Placed at the body position with y shifted by -0.7 units and scaled back to pixels; the
		// windup sprite above uses -1.4.
		auraSprite.c(this.body.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (this.body.getPosition().y - 0.7f) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		auraSprite.a(FRAMES_FAST, 0, 2, true);
	    // Minion i starts at x = -(bodyX + 64i) and at the body's y; for bodyX 10 and i 1 that is
	    // -74. This list order is the order in which the summon loop scans the pool.
	    for(int i = 0; i < minionCount; i++){
	    	//minions are created hidden and inactive until summoned
	    	ChaserEnemy2 enemy = new ChaserEnemy2(-(body.getPosition().x + (i*64)) , body.getPosition().y, 48f, 48f, gameScene);
	    	((org.andengine.c.e.a_2) enemy.sprite).a(false);
	    	enemy.body.setActive(false);
	    	minions.add(enemy);
	    	gameScene.d(enemy.sprite);
	    }
	    // Uses the constructor's pixel x and y directly; its real placement happens in
	    // STATE_DEATH_ANIM.
	    spawnedEnemy = new SwitchTrigger(x , y, 50, 50, gameScene);
	    ((org.andengine.c.e.a_2) spawnedEnemy.sprite).a(false);
	    spawnedEnemy.body.setActive(false);
	    gameScene.d(spawnedEnemy.sprite);
	}
	
	/**
	 * With scanSecondary false, it first calls world.a on a segment from the body to a point 18
	 * units to the left; with true, no new call is made and only pending hits are evaluated. Among
	 * pending hits it keeps the largest x fraction, so x values 0.2, 0.7 and 0.4 select index 1.
	 * Only a type 1 hit while idle wakes the boss.
	 */
	private void scanLeft(boolean scanSecondary){
		if(!scanSecondary){
			//center ray cast to the left
			world.a(rayCastCallback, body.getPosition(), new Vector2(body.getPosition().x - 18f,body.getPosition().y ));
		}
		if(rayHitPending){
			bestRayFraction = 0f;
			bestRayIndex = 0;
			rayIndex = 0;
			while(rayIndex < rayHits.size){
				//if this is the first...
				if(rayIndex == 0){
					// The first entry seeds the best value, so later entries are compared against
					// a real hit and not against the initial 0.
					bestRayFraction = rayHits.get(rayIndex).x;
					bestRayIndex = rayIndex;
				}
				//keep the hit with the highest fraction
				else if(bestRayFraction < rayHits.get(rayIndex).x){
					bestRayFraction = rayHits.get(rayIndex).x;
					bestRayIndex = rayIndex;
				}
				rayIndex++;
			}
			//what kind of hit is it?
			if(rayHits.get(bestRayIndex).type == 1 && state == STATE_IDLE){
				state = STATE_WAKING;
			}
			rayHitPending = false;
		}
		// Cleared whether or not a hit was pending, so hits never carry over into the next scan.
		rayHits.clear();
	}
	
	/**
	 * Runs one step of the state machine. The main chain handles idle through summon; separate
	 * checks afterward handle dying and the death animation, so a STATE_DYING set by a contact is
	 * handled in the same call. delta is added to chargeTimer and hitCooldownTimer, so it must use
	 * the same unit as chargeDuration and hitCooldown.
	 */
	public void update(float delta){
		if(state != STATE_DEAD){
			if(PlayerSprite.instance != null){
				targetPosition = PlayerSprite.instance.position;
			}
			if(state == STATE_IDLE){
				if(((org.andengine.c.e.a_2) sprite).z()){
					((org.andengine.c.e.a_2) sprite).a(false);
				}
				if(attackSprite.z()){
					attackSprite.a(false);
				}
				if(deathSprite.z()){
					deathSprite.a(false);
				}
				// Idle scans both sides every update. The left scan runs first, so if it wakes the
				// boss, the right scan's idle test no longer passes.
				scanLeft(false);
				scanRight(false);
			}else if(state == STATE_WAKING){
				// Waking lasts a single update: it drops stale hits, starts the windup frames and
				// moves straight to approach.
				rayHits.clear();
				windupSprite.a(true);
				windupSprite.a(FrameTimings.frames90x10Alt2, 0, 9, false);
				if(!auraSprite.z()){
				    auraSprite.a(true);
				}
				if(!auraSprite.j()){
					auraSprite.a(FRAMES_FAST, 0,2,true);
				}
				state = STATE_APPROACH;
			}else if(state == STATE_APPROACH){
				// Approach waits until windupSprite.j() is false, then sets facing and the speed
				// sign once before charging. If the player's x equals the body's x, neither
				// direction branch runs and the previous sign stays.
				if(!windupSprite.j()){
					if(!auraSprite.z()){
					    auraSprite.a(true);
					}
					if(!auraSprite.j()){
						auraSprite.a(FRAMES_FAST, 0,2,true);
					}
					if(!((org.andengine.c.e.a_2) sprite).z()){
						((org.andengine.c.e.a_2) sprite).e(0);
					}
					attackSprite.a(false);
					((org.andengine.c.e.a_2) sprite).a(true);
					auraSprite.a(true);
					//atomatically pick direction
					if(targetPosition.x > body.getPosition().x){
						((org.andengine.c.e.a_2) sprite).f(true);					
						chargeSpeed = Math.abs(chargeSpeed);
					}else if(targetPosition.x < body.getPosition().x){
						((org.andengine.c.e.a_2) sprite).f(false);					
						chargeSpeed = -Math.abs(chargeSpeed);
					}
					windupSprite.a(false);
					((org.andengine.c.e.a_2) sprite).a(true);
					((org.andengine.c.e.a_2) sprite).a(30, true);
					state = STATE_CHARGE;
				}
			}else if(state == STATE_CHARGE){
				// While chargeTimer <= chargeDuration, the body moves at chargeSpeed on x and
				// keeps its current y velocity. With duration 5 and delta 1/60, that is about 300
				// updates.
				if(chargeTimer <= chargeDuration){
					// Direction is re-picked only when the player is at least 1 unit away on x, so
					// a player inside that band does not flip the boss every update.
					if(Math.abs(targetPosition.x - body.getPosition().x) >= 1.0f){
						if(targetPosition.x > body.getPosition().x){
							((org.andengine.c.e.a_2) sprite).f(true);					
							chargeSpeed = Math.abs(chargeSpeed);
						}else if(targetPosition.x < body.getPosition().x){
							((org.andengine.c.e.a_2) sprite).f(false);					
							chargeSpeed = -Math.abs(chargeSpeed);
						}
					}
					if(!auraSprite.j()){
						auraSprite.a(FRAMES_FAST, 0,2,true);
					}
					auraSprite.c(body.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (body.getPosition().y + 1.2f) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
					body.setLinearVelocity(chargeSpeed, body.getLinearVelocity().y);
					chargeTimer += delta;
				}else if(chargeTimer >= chargeDuration){
					if(Math.abs(targetPosition.x - body.getPosition().x) >= 1.0f){
						if(targetPosition.x > body.getPosition().x){
							((org.andengine.c.e.a_2) sprite).f(true);					
							attackSprite.f(true);	
						}else if(targetPosition.x < body.getPosition().x){
							((org.andengine.c.e.a_2) sprite).f(false);					
							attackSprite.f(false);	
						}
					}
					auraSprite.k();
					auraSprite.a(false);
					body.setLinearVelocity(0f, body.getLinearVelocity().y);
					((org.andengine.c.e.a_2) sprite).d(15);
					attackSprite.c(body.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (body.getPosition().y + 0.4f) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
					state = STATE_SUMMON;
					chargeTimer = 0;
				}
			}else if(state == STATE_SUMMON){
				// The phase ends after minionCount releases. The count and the charge timer are
				// reset for the next approach.
				if(summonedCount >= minionCount){
					state = STATE_APPROACH;
					summonedCount = 0;
					chargeTimer = 0f;
				}
				//finished attacking for the moment, elevate back to chase state
				else if(!((org.andengine.c.e.a_2) sprite).j()){
					//summon a new minion
					for(int i = 0; i < minionCount; i++){
						// This path reads PlayerSprite.instance directly, not targetPosition, so
						// it needs a non-null player.
						if ((minions.get(i).state == ChaserEnemy2.COOLDOWN ||
								minions.get(i).state == ChaserEnemy2.DEAD)
								&& (hitCooldownTimer > hitCooldown)){
							//distance to the player
							horizontalDistance = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
							verticalDistance = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
				    		//play a SFX
							if(horizontalDistance <= 18 && verticalDistance <= 18){
								SoundManager.playSound(SoundManager.spiderShoot,1.0f,0.8f);									
							}
							//keep it simple, enable and reposition
							((org.andengine.c.e.a_2) sprite).a(false);
							attackSprite.e(0);
							attackSprite.a(true);
							attackSprite.a(110,false);
							summonedCount++;
							//set the facing
							if(((org.andengine.c.e.a_2) sprite).m()){
								minions.get(i).facingLeft = false;
								minions.get(i).origin.set(body.getPosition().x, body.getPosition().y + 2.2f);
							}else{
								minions.get(i).facingLeft = true;
								minions.get(i).origin.set(body.getPosition().x - 0.5f, body.getPosition().y + 2.2f);
							}
							// Setting the minion's state to IDLE is the only release signal sent
							// from this class.
							minions.get(i).state = ChaserEnemy2.IDLE;
							hitCooldownTimer = 0f;
						}
					}
					if(Math.abs(targetPosition.x - body.getPosition().x) >= 1.0f){
						if(targetPosition.x > body.getPosition().x){
							((org.andengine.c.e.a_2) sprite).f(true);					
							attackSprite.f(true);	
						}else if(targetPosition.x < body.getPosition().x){
							((org.andengine.c.e.a_2) sprite).f(false);					
							attackSprite.f(false);	
						}
					}
					//elevate quickly
					if(consecutiveHits >= 3){
						// Three or more Walker2 hits past the aura cut the summon phase short. The
						// boss returns to approach with the speed magnitude raised by 1.125, so 2
						// becomes 2.25 and then about 2.53.
						state = STATE_APPROACH;
						summonedCount = 0;
						chargeTimer = 0f;
						chargeSpeed = chargeSpeed * 1.125f;
						consecutiveHits = 0;
					}
				}
			}
			// Reached only through onBeginContact, and it runs once. It stops and deactivates the
			// body, copies the walk sprite's m() value onto deathSprite, and starts the death
			// frames.
			if(state == STATE_DYING){
				SoundManager.playSound(SoundManager.spiderDead,1.0f,0.9f);									
				game.showScorePopup(sprite, 300);
				((org.andengine.c.e.a_2) sprite).d(0);
				((org.andengine.c.e.a_2) sprite).a(false);
				attackSprite.a(false);
				body.setLinearVelocity(0f,0f);
				body.setActive(false);
				auraSprite.a(false);
				deathSprite.f(((org.andengine.c.e.a_2) sprite).m());
				deathSprite.c(body.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (body.getPosition().y + 0.4f) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				deathSprite.a(true);
				deathSprite.a(FrameTimings.frames90x10Alt2, 0, 9, false);
				state = STATE_DEATH_ANIM;
			}
			else if(state == STATE_DEATH_ANIM){
				// Waits until deathSprite.j() is false. It then moves spawnedEnemy's body to the
				// boss position, puts its sprite at the same point in pixels, activates it and
				// ends in STATE_DEAD.
				if(!deathSprite.j()){
					spawnedEnemy.body.setTransform(body.getPosition(), 0);
					((org.andengine.c.e.a_2) spawnedEnemy.sprite).c(spawnedEnemy.body.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, spawnedEnemy.body.getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
					((org.andengine.c.e.a_2) spawnedEnemy.sprite).a(true);
					spawnedEnemy.body.setActive(true);
					deathSprite.a(false);
					state = STATE_DEAD;
				}
			}
			// Runs after the main chain, so it also sees a summon state entered during this call.
			// hitCooldownTimer grows only here, which freezes the release timer in every other
			// state.
			if(state == STATE_SUMMON){
				if(!attackSprite.j()){
					if(attackSprite.s() == 11){
						attackSprite.e(0);
					}
				}
				hitCooldownTimer += delta;
			}
		}else{
			((org.andengine.c.e.a_2) sprite).a(false);
			// Once dead, every update repeats these two calls, and no code in this class leaves
			// STATE_DEAD.
			auraSprite.a(false);
		}
	}
	
	/**
	 * Mirrors scanLeft, but the segment points 18 units toward +x and the smallest x fraction is
	 * kept instead: for 0.2, 0.7 and 0.4 it selects index 0.
	 */
	private void scanRight(boolean scanSecondary){
		if(!scanSecondary){
			//center ray cast to the right
			world.a(rayCastCallback, body.getPosition(), new Vector2(body.getPosition().x + 18f,body.getPosition().y ));
		}
		if(rayHitPending){
			bestRayFraction = 0f;
			bestRayIndex = 0;
			rayIndex = 0;
			while(rayIndex < rayHits.size){
				//if this is the first...
				if(rayIndex == 0){
					bestRayFraction = rayHits.get(rayIndex).x;
					bestRayIndex = rayIndex;
				}
				//what's the highest change of it being the closest...
				else if(bestRayFraction > rayHits.get(rayIndex).x){
					bestRayFraction = rayHits.get(rayIndex).x;
					bestRayIndex = rayIndex;
				}
				rayIndex++;
			}
			//what kind of hit is it?
			if(rayHits.get(bestRayIndex).type == 1 && state == STATE_IDLE){
				state = STATE_WAKING;
			}
			rayHitPending = false;
		}
		rayHits.clear();
	}
	
	/**
	 * Both bodies must carry user data. The first matching instanceof test wins, checking body A
	 * and then body B for each type, in the order Walker2, Lunger, Patroller, player, Bomb,
	 * Grenade, Crusher. toString is called on fixture user data, so every fixture examined must
	 * have some.
	 */
	@Override
	public void onBeginContact(Contact contact) {
		Object contactObject1 = contact.getFixtureA().getBody().getUserData();
		Object contactObject2 = contact.getFixtureB().getBody().getUserData();
		if(contactObject1 != null && contactObject2 != null){
				// A Walker2 that touches the ff sensor while auraSprite.z() is true is blocked:
				// the aura gets the hurt frames, the hit streak resets and an idle boss wakes. Any
				// other case, including the sensor when z() is false, costs one health and extends
				// the streak. Either way the contact is disabled and the walker is marked turned.
				if(contactObject1 instanceof Walker2){
					//invulnerable?
					if(contact.getFixtureB().getUserData().toString().equals("ff") && auraSprite.z()){
						auraSprite.a(FRAMES_HURT, 3,4,false);
						consecutiveHits = 0;
						if(state == STATE_IDLE){
							state = STATE_WAKING;
						}
					}else{
						((Walker2)contactObject1).turned = true;
						health--;
						consecutiveHits++;
						// The state guard keeps hits that arrive during the death sequence from
						// restarting it.
						if(health <= 0 && state != STATE_DYING && state != STATE_DEATH_ANIM && state != STATE_DEAD){
							state = STATE_DYING;
						}
					}
					contact.setEnabled(false);
					((Walker2)contactObject1).turned = true;
				}else if(contactObject2 instanceof Walker2){
					if(contact.getFixtureA().getUserData().toString().equals("ff") && auraSprite.z()){
						auraSprite.a(FRAMES_HURT, 3,4,false);	
						consecutiveHits = 0;						
						if(state == STATE_IDLE){
							state = STATE_WAKING;
						}
					}else{
						((Walker2)contactObject2).turned = true;
						health--;
						consecutiveHits++;
						if(health <= 0 && state != STATE_DYING && state != STATE_DEATH_ANIM && state != STATE_DEAD){
							state = STATE_DYING;
						}
					}
					contact.setEnabled(false);
					((Walker2)contactObject2).turned = true;
				}else if (contactObject1 instanceof Lunger){
					//reduce health
					if(contact.getFixtureB().getUserData().toString().equals("ff") && auraSprite.z()){
						auraSprite.a(FRAMES_HURT, 3,4,false);	 
						if(state == 0){
							state = STATE_WAKING;
						}
					}else{
						// Lunger and Patroller hits follow the same shield rule but never change
						// consecutiveHits, so only Walker2 hits can trigger the speed-up in the
						// summon phase.
						health--;
						if(health <= 0 && state != STATE_DYING && state != STATE_DEATH_ANIM && state != STATE_DEAD){
							state = STATE_DYING;
						}
					}
					contact.setEnabled(false);
					((Lunger)contactObject1).hasHit = true;
				}else if(contactObject2 instanceof Lunger){
					//reduce health
					if(contact.getFixtureA().getUserData().toString().equals("ff") && auraSprite.z()){
						auraSprite.a(FRAMES_HURT, 3,4,false);	
						if(state == 0){
							state = STATE_WAKING;
						}
					}else{
						health--;
						if(health <= 0 && state != STATE_DYING && state != STATE_DEATH_ANIM && state != STATE_DEAD){
							state = STATE_DYING;
						}
					}
					contact.setEnabled(false);
					((Lunger)contactObject2).hasHit = true;
				}else if (contactObject1 instanceof Patroller){
					//reduce health
					if(contact.getFixtureB().getUserData().toString().equals("ff") && auraSprite.z()){
						auraSprite.a(FRAMES_HURT, 3,4,false);		
						if(state == 0){
							state = STATE_WAKING;
						}
					}else{
						health--;
						if(health <= 0 && state != STATE_DYING && state != STATE_DEATH_ANIM && state != STATE_DEAD){
							state = STATE_DYING;
						}
					}
					contact.setEnabled(false);
					((Patroller)contactObject1).hit = true;
				}else if(contactObject2 instanceof Patroller){
					//reduce health
					if(contact.getFixtureA().getUserData().toString().equals("ff") && auraSprite.z()){
						auraSprite.a(FRAMES_HURT, 3,4,false);		
						if(state == 0){
							state = STATE_WAKING;
						}
					}else{
						health--;
						if(health <= 0 && state != STATE_DYING && state != STATE_DEATH_ANIM && state != STATE_DEAD){
							state = STATE_DYING;
						}
					}
					contact.setEnabled(false);
					((Patroller)contactObject2).hit = true;
				}else if(contactObject1 instanceof PlayerSprite){
					//touching the player wakes the boss
					if(state == STATE_IDLE){
						state = STATE_WAKING;
					}
					// Damage requires a solid boss fixture (lb, ub or f) against the player
					// fixture tagged p, outside the two dying states. When hitState is set, the
					// contact is disabled instead of calling takeHit.
					if((contact.getFixtureB().getUserData().toString().equals("lb") 
							|| contact.getFixtureB().getUserData().toString().equals("ub") 
							|| contact.getFixtureB().getUserData().toString().equals("f")) 
							&& contact.getFixtureA().getUserData().toString().equals("p")
							&& state != STATE_DEATH_ANIM
							&& state != STATE_DYING
							){
						if(!PlayerSprite.instance.hitState){
							GameScene.healthBar.takeHit();
						}else{
							contact.setEnabled(false);
						}
					}
				}else if(contactObject2 instanceof PlayerSprite){
					//touching the player wakes the boss
					if(state == STATE_IDLE){
						state = STATE_WAKING;
					}
					if((contact.getFixtureA().getUserData().toString().equals("lb") 
							|| contact.getFixtureA().getUserData().toString().equals("ub") 
							|| contact.getFixtureA().getUserData().toString().equals("f")) 
							&& contact.getFixtureB().getUserData().toString().equals("p")
							&& state != STATE_DEATH_ANIM
							&& state != STATE_DYING
							){
						if(!PlayerSprite.instance.hitState){
							GameScene.healthBar.takeHit();
						}else{
							contact.setEnabled(false);
						}
					}
				}else if (contactObject1 instanceof Bomb){
					((Bomb)contactObject1).triggered = true;
					((Bomb)contactObject1).remainingHits = 0;
				}else if(contactObject2 instanceof Bomb){
					((Bomb)contactObject2).triggered = true;
					((Bomb)contactObject2).remainingHits = 0;
				}else if (contactObject1 instanceof Grenade){
					((Grenade)contactObject1).hit = true;
					((Grenade)contactObject1).fuse = 0;
				}else if(contactObject2 instanceof Grenade){
					((Grenade)contactObject2).hit = true;
					((Grenade)contactObject2).fuse = 0;
				}else if (contactObject1 instanceof Crusher){
					((Crusher)contactObject1).hitPending = true;
					((Crusher)contactObject1).state = 0;
				}else if(contactObject2 instanceof Crusher){
					((Crusher)contactObject2).hitPending = true;
					((Crusher)contactObject2).state = 0;
				}
		}
	}
	
	/**
	 * Only contact begin changes anything; this override and the two after it are empty.
	 */
	@Override
	public void onEndContact(Contact contact) {
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
	}
	
	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}
	
}
