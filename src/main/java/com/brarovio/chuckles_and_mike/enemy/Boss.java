/*
 * Runs a boss enemy as a byte-coded state machine that updateAi advances once per frame and
 * onBeginContact pushes forward on hits. The constructor builds a fixed-rotation dynamic body with
 * three tagged fixtures and adds the sprites and health label to the scene. It also pre-creates
 * three pools, each attackCount long: Chargers fired as shots, Mines launched in volleys, and
 * PatrollingEnemy minions released on each strike. Once a scan or a first hit leaves Start, the
 * boss approaches the player, strikes, teleports, retreats, cools down and fires Chargers, then
 * strikes again until its health runs out. Box2D positions are pixel values divided by 32.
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
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.Charger;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.util.Random;

import org.andengine.c.e.a_2;
import org.andengine.c.f.b_2;

public class Boss extends Actor
{
	/**
	 * Each array's length equals the frame span it is paired with in updateAi: 4 for 0–3, 10 for
	 * the reversed 9..0 list, 10 for 0–9, 11 for 6–16, 20 for 0–19 and 19 for 17–35.
	 */
	private static final long[] targetFrameDurations = {110,110,110,110};
	private static final long[] reverseFrameDurations = {70,70,70,70,70,70,70,70,70,70};
	private static final long[] burstFrameDurations = {95,95,95,95,95,95,95,95,95,95};
	private static final long[] hitFrameDurations = {75,75,75,75,75,75,75,75,75,75,75};
	private static final long[] finishFrameDurations = {110,110,110,110,110,110,110,110,110,110,110,110,110,110,110,110,110,110,110,110};
	private static final long[] attackFrameDurations = {90,90,90,90,90,90,90,90,90,90,90,90,90,90,90,90,90,90,90};
	
	/**
	 * State codes compared against state; updateAi walks Start, Track, Approach, Strike, Recover,
	 * Move, Retreat, Cooldown, Fire and back to Strike, ending with Defeat, Finish and Idle.
	 */
	byte stateIdle = 0x00;
	byte stateCooldown = 0x01;
	byte stateWindup = 0x02;
	byte stateTrack = 0x03;
	byte stateApproach = 0x04;
	byte stateCharge = 0x05;
	byte stateRest = 0x06;
	byte stateShield = 0x07;
	byte stateSwipe = 0x08;
	byte stateStrike = 0x09;
	byte stateRecover = 0x0A;
	byte stateRetreat = 0x0B;
	byte stateFire = 0x0C;
	byte stateBurst = 0x0D;
	byte stateFinish = 0x0E;
	byte stateDefeat = 0x0F;
	byte stateStart = 0x10;
	int pickedIndex = 0;
	/**
	 * Charger shots fired in the current Fire state; when it reaches attackCount the boss returns
	 * to Strike and it is reset to 0.
	 */
	int shotCount = 0;
	/**
	 * Grows only while in Recover or Move; once it exceeds stateDuration it is zeroed and the boss
	 * moves to Retreat.
	 */
	float idleTimer = 0;
	float fireTimer = 0;
	/**
	 * Used twice: as the minimum gap between Charger shots, and as the base of the cooldown wait
	 * (0.65 + 2.5 = 3.15).
	 */
	float strikeDelay = 0.65f;
	/**
	 * Declared after the other codes, so it takes the next value, 0x11.
	 */
	byte stateMove = 0x11;
	byte state = stateStart;
	Random random = new Random();
	/**
	 * When set, the next scan picks the nearest candidate point and then clears this flag.
	 */
	boolean recalcTarget = false;
	/**
	 * Set after every 10 hits; cleared once every Mine in fragments has been launched in the
	 * current volley.
	 */
	boolean launchPending = false;
	/**
	 * PointData entries examined by scanLeft and scanRight; emptied at the end of each scan.
	 */
	Array candidates = new Array();
	/**
	 * Pools built in the constructor, each holding attackCount objects: Chargers, Mines and
	 * PatrollingEnemy minions.
	 */
	Array spikes = new Array();
	Array fragments = new Array();
	Array minions = new Array();
	float strikeElapsed = 0f;
	
	private int fragmentIndex = 0;
	
	float moveSpeed = 5;
	/**
	 * Scratch values for the nearest-candidate search, reset at the start of each search.
	 */
	float maxValue = 0;
	int maxIndex = 0;
	int loopIndex = 0;
	int tempCounter = 0;	
	/**
	 * Decremented once per damaging contact; reaching 0 or less switches to stateDefeat.
	 */
	byte health = 50;
	byte maxHits = 10;
	/**
	 * Counts damaging hits; updateAi turns every 10 into a Mine volley and resets it.
	 */
	byte hitStreak = 0;
	int attackCount = 5;
	b_2 healthLabel = null;
	boolean showLabel = false;
	float labelTimer = 0;
	/**
	 * Time spent approaching before a strike, and the Recover-plus-Move time before retreating.
	 */
	float stateDuration;
	
	/**
	 * Round-robin index into minions for the next strike.
	 */
	int minionIndex = 0;
	float windupTimer = 0;
	
	/**
	 * Absolute player-to-boss distances in metres, used to play sounds only when the player is
	 * close.
	 */
	float dxToTarget = 0;
	float dyToTarget = 0;
	
	a_2 deathSprite;
	a_2 swipeSprite;
	a_2 targetSprite;
	
	SwitchTrigger bombEntity;
	
	/**
	 * Ray callback created with this boss; scanLeft and scanRight pass it to the world ray cast.
	 */
	RayCastCallback rayCallback = new RayCastReporter(this);
	
	public Boss(float pX, float pY, float width, float height, byte health, float speed, 
			float stateDuration, byte attackCount, GameScene scene)
	{
		super();
		
		this.stateDuration = stateDuration;
		this.attackCount = attackCount;
		this.moveSpeed = speed;
		this.health = health;
		
		deathSprite = new a_2(pX, pY, width, height,
				ResourceManager.patoDieTexture,
				ResourceManager.getActivity().k());
		deathSprite.b(true);
		deathSprite.e(0);
		deathSprite.a(false);
		swipeSprite = new a_2(pX, pY, width, height,
				ResourceManager.patoPortTexture,
				ResourceManager.getActivity().k());
		swipeSprite.b(true);
		swipeSprite.e(0);
		swipeSprite.a(false);
		targetSprite = new a_2(pX, pY, 150, 150,
				ResourceManager.patoOffTexture,
				ResourceManager.getActivity().k());
		targetSprite.b(true);
		targetSprite.e(0);	
		a_2 sprite = new WorldResetSprite(this, pX, pY, width, height,
				ResourceManager.patoTexture,
				ResourceManager.getActivity().k());
		sprite.b(true);
		sprite.e(0);
	
		// Only its position and size are read: they give the body's start position and the
		// half-extents of the main box fixture.
		org.andengine.c.b.b damageArea = new org.andengine.c.b.b(pX, pY, 65, 70,
				ResourceManager.getActivity().k());
		float[] pos = damageArea.W();
		float newPosX = pos[0];
		float newPosY = pos[1];

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.fixedRotation = true;
		// World coordinates are pixels divided by 32, so a damageArea at x = 320 puts the body at
		// 10 m.
		bodyDef.position.x = (newPosX)/32;
		bodyDef.position.y = (newPosY)/32;
		Body pBody = scene.world.a(bodyDef);

		PolygonShape uBox = new PolygonShape();
		// Half of damageArea's G() and I() values, converted to metres, with the box centre
		// shifted 0.3 m up from the body origin.
		uBox.setAsBox(damageArea.G()*0.5f/32, damageArea.I()*0.5f/32, new Vector2(0,0.3f), 0);
		FixtureDef damageAreaDef = org.andengine.d.a.a.d.a(1.0f, 0.01f, 0.5f);
		damageAreaDef.shape = uBox;
		pBody.createFixture(damageAreaDef);
		// The fixture keeps its own copy of the shape, so the shape can be disposed right after
		// createFixture.
		uBox.dispose();

		//Attach footFixture
		CircleShape footShape = new CircleShape();
		// Radius 20/32 = 0.625 m, centred 1.1 m below the body origin.
		footShape.setRadius(20f/32);
		FixtureDef footBoxDef = org.andengine.d.a.a.d.a(0, 0, 0.45f);
		footBoxDef.shape = footShape;
		footShape.setPosition(new Vector2(0,-1.1f));

		pBody.createFixture(footBoxDef);
		footShape.dispose();
		pBody.setFixedRotation(true);
		
		CircleShape footShape2 = new CircleShape();
		// Sensor circle of 116/32 = 3.625 m radius around the body centre; it detects overlaps but
		// does not block movement.
		footShape2.setRadius(116f/32);
		FixtureDef footBoxDef2 = org.andengine.d.a.a.d.a(0, 0, 0);
		footBoxDef2.shape = footShape2;
		footBoxDef2.isSensor = true;
		footShape2.setPosition(new Vector2(0,0));

		pBody.createFixture(footBoxDef2);
		footShape2.dispose();

		Filter filter = new Filter();
		// Fixtures that share a negative group index never collide with each other, so the three
		// fixtures give no self-contacts.
		filter.groupIndex = -2;
		
		// Indices 0, 1 and 2 follow the order the fixtures were created in: box, foot circle,
		// sensor circle.
		pBody.getFixtureList().get(0).setFilterData(filter);
		pBody.getFixtureList().get(1).setFilterData(filter);
		pBody.getFixtureList().get(2).setFilterData(filter);
		
		// onBeginContact compares these tags, the "ff" one in particular, to decide whether a hit
		// does damage.
		pBody.getFixtureList().get(0).setUserData("lb");
		pBody.getFixtureList().get(1).setUserData("ub");
		pBody.getFixtureList().get(2).setUserData("ff");
		
		org.andengine.d.a.a.b physicsConnector = new org.andengine.d.a.a.b(sprite, pBody, true, false);

		//Initialize Actor starting values
		initWithBody(pBody, sprite, physicsConnector, scene);
			
		// Registered only after initWithBody, which sets the body and sprite this connector links.
		scene.world.a(physicsConnector);
		scene.d(targetSprite);
		scene.d(deathSprite);
		scene.d(swipeSprite);
		
		// Sets targetSprite at 0.6 m above the body centre, converted back to pixels; updateAi
		// re-applies this offset each frame it tracks.
		targetSprite.c(body.getPosition().x*32,(body.getPosition().y+0.6f)*32);
		targetSprite.b(99);
		
		// Chargers are parked at negative x, 64 units apart, with their bodies inactive until Fire
		// calls setup on them.
		for(int b = 0; b < this.attackCount; b ++)
		{
			Charger cS = new Charger(-(pBody.getPosition().x+(b*64)), pBody.getPosition().y,
					50, 50, scene);
			//Set its state
			((a_2)cS.sprite).a(false);
			cS.body.setActive(false);
			spikes.add(cS);
			scene.d(cS.sprite);
		}

		// Dropped at the boss's position once the death animation ends; its body stays inactive
		// until then.
		bombEntity = new SwitchTrigger(0,0,50,50, scene);
		//Set its state
		((a_2)bombEntity.sprite).a(false);
		bombEntity.body.setActive(false);
		//Attach bomb
		scene.d(bombEntity.sprite);
		
		healthLabel = new b_2(0,0, 
				ResourceManager.smallFont,
				health+"", 300,
				new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS,
						555),
				ResourceManager.getInstance().camera.j());
		healthLabel.j(0, 1);
		// Centres the label horizontally on pX and places it 128 pixels above pY.
		healthLabel.c(pX-(healthLabel.G()*0.5f), 128+pY);
		healthLabel.j(1.2f);
		healthLabel.a(org.andengine.g.a.a.a.LEFT);
		healthLabel.a(1, 0, 0);
		healthLabel.a(false);
		healthLabel.b(100);
		scene.d(healthLabel);

		for(int g = 0; g < this.attackCount; g ++)
		{
			Mine fS = new Mine(pBody.getPosition().x,
					pBody.getPosition().y, 30, 31, false, scene);
			fragments.add(fS);
			scene.d(fS.sprite);
		}
		
		// minion state 0 marks a minion as free; Strike releases one only when its state is 0 and
		// then sets it to 2.
		for(int m = 0; m < this.attackCount; m ++)
		{
			PatrollingEnemy pS = new PatrollingEnemy(pX, pY, 100, 99, 1, 9f, 0.1f, (byte) 0x03, (byte) 2, scene);
			//Set its state
			((a_2)pS.sprite).a(false);
			pS.body.setActive(false);
			pS.dropsLoot = false;
			pS.state = 0;
			minions.add(pS);
			scene.d(pS.sprite);
		}
	}

	/**
	 * Casts an 11 m ray to the left and, if recalcTarget is set, picks the candidate with the
	 * largest x, which is the one nearest the boss on that side.
	 */
	private void scanLeft(boolean contactValidation) 
	{
		//Cast a ray towards the left
		if(!contactValidation)
		{
			world.a(rayCallback, body.getPosition(), 
					new Vector2(body.getPosition().x-11.0f, 
							body.getPosition().y));
		}

		if(recalcTarget)
		{
			maxValue = 0;
			maxIndex = 0;
			loopIndex = 0;
			// Example: candidate x values 3, 7, 5 give maxIndex 1 (x = 7).
			while(loopIndex<candidates.size)
			{
				if(loopIndex == 0)
				{
					maxValue = ((PointData)candidates.get(loopIndex)).x;
					maxIndex = loopIndex;
				}
				else
				{
					if(maxValue<((PointData)candidates.get(loopIndex)).x)
					{
						maxValue = ((PointData)candidates.get(loopIndex)).x;
						maxIndex = loopIndex;
					}
				}
				loopIndex++;
			}
		
			//We have our index
			//Adjust
			if(((PointData)candidates.get(maxIndex)).type==1 && state == stateStart)
			{
				state = stateTrack;
			}
			
			recalcTarget = false;
		}
		//Clear candidates
		candidates.clear();
	}
	
	/**
	 * Runs one step of the state machine: the if/else chain handles the active state, then defeat,
	 * timers, volleys and the label are checked after it.
	 */
	void updateAi(float delta)
	{
		//Are we idling?
		if(state == stateIdle)
		{
			return;
		}
		
		//Are we starting?
		else if(state == stateStart)
		{
			//begin animation
			if(!((a_2)sprite).z())
			{
				((a_2)sprite).a(true);
			}
			if(deathSprite.z())
			{
				deathSprite.a(false);
			}
			if(targetSprite.z())
			{
				targetSprite.a(false);
			}
			((a_2)sprite).e(0);

			// Both directions are scanned every frame while in Start.
			scanLeft(false);
			scanRight(false);
		}
		//Are we tracking?
		else if(state == stateTrack)
		{
			//begin animation
			if(!targetSprite.z())
			{
				targetSprite.a(true);
			}
			if(!targetSprite.j())
			{
				targetSprite.a(targetFrameDurations, 0, 3, true);
			}
			
			dxToTarget = Math.abs(
					PlayerSprite.instance.position.x-body.getPosition().x);
			dyToTarget = Math.abs(
					PlayerSprite.instance.position.y-body.getPosition().y);
			// Sounds play only when the player is within 26 m horizontally and 22 m vertically.
			if(dxToTarget <= 26 && dyToTarget <= 22)
			{
				SoundManager.playSound(SoundManager.patoActivate, 1, 1);
			}
			
			// moveSpeed keeps its magnitude; only its sign is set so that it points toward the
			// player.
			if(PlayerSprite.instance.position.x > body.getPosition().x) {
				((a_2)sprite).f(true);
				moveSpeed = Math.abs(moveSpeed);
			} 
			else if(PlayerSprite.instance.position.x < body.getPosition().x) {
				((a_2)sprite).f(false);
				moveSpeed = -Math.abs(moveSpeed);
			}
			((a_2)sprite).a(attackFrameDurations, 17, 35, true);
			// Track lasts a single frame; the next frame begins the approach.
			state = stateApproach;
		}
		//Are we approaching?
		else if(state == stateApproach)
		{	
			// Walks toward the player until strikeElapsed passes stateDuration; at exact equality
			// the walking branch still runs.
			if(strikeElapsed <= stateDuration)
			{
				// Within 1 m horizontally the facing and direction are left as they are, so the
				// boss does not flip back and forth over the player.
				if(Math.abs(PlayerSprite.instance.position.x-body.getPosition().x) >= 1.0f)
				{
					if(PlayerSprite.instance.position.x > body.getPosition().x) {
						((a_2)sprite).f(true);
						moveSpeed = Math.abs(moveSpeed);
					} 
					else if(PlayerSprite.instance.position.x < body.getPosition().x) {
						((a_2)sprite).f(false);
						moveSpeed = -Math.abs(moveSpeed);
					}
				}

				if(!targetSprite.j())
				{
					targetSprite.a(targetFrameDurations, 0, 3, true);
				}
				
				targetSprite.c(body.getPosition().x*32,(body.getPosition().y+0.6f)*32);
				// Only x velocity is driven; y keeps its value, so gravity and falling still
				// apply.
				body.setLinearVelocity(moveSpeed, body.getLinearVelocity().y);
				strikeElapsed+=delta;
			}
			else if(strikeElapsed >= stateDuration)
			{
				if(Math.abs(PlayerSprite.instance.position.x-body.getPosition().x) >= 1.0f)
				{
					if(PlayerSprite.instance.position.x > body.getPosition().x) {
						((a_2)sprite).f(true);
					} 
					else if(PlayerSprite.instance.position.x < body.getPosition().x) {
						((a_2)sprite).f(false);
					}
				}

				// Stops horizontal movement before the strike; strikeElapsed is zeroed so the next
				// approach times from 0.
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				
				targetSprite.c(body.getPosition().x*32,(body.getPosition().y+0.6f)*32);
				((a_2)sprite).d(0);
				
				state = stateStrike;
				strikeElapsed = 0;
			}
		}
		//Are we ready to strike?
		else if(state == stateStrike)
		{
			// Strike lasts a single frame: it starts the swipe animation facing the boss's way and
			// goes straight to Recover.
			targetSprite.k();
			targetSprite.a(false);
			swipeSprite.f(((a_2)sprite).m());
			swipeSprite.c(body.getPosition().x*32,body.getPosition().y*32);
			((a_2)sprite).a(false);
			swipeSprite.a(true);
			swipeSprite.a(burstFrameDurations, 0, 9, false);
			
			dxToTarget = Math.abs(
					PlayerSprite.instance.position.x-body.getPosition().x);
			dyToTarget = Math.abs(
					PlayerSprite.instance.position.y-body.getPosition().y);
			if(dxToTarget <= 26 && dyToTarget <= 22)
			{
				SoundManager.playSound(SoundManager.patoTeleport, 1, 1);
			}
			
			state = stateRecover;
			// Releases the next minion at the boss's position if it is free; a minion already in
			// use is skipped for this strike.
			if(((PatrollingEnemy)minions.get(minionIndex)).state == 0)
			{
				((PatrollingEnemy)minions.get(minionIndex)).body.
					setTransform(body.getPosition().x, body.getPosition().y, 0);
				((a_2)((PatrollingEnemy)minions.get(minionIndex)).sprite).a(true);
				((PatrollingEnemy)minions.get(minionIndex)).body.setActive(true);
				((PatrollingEnemy)minions.get(minionIndex)).state = 2;
			}
			// With attackCount 5 the index runs 0, 1, 2, 3, 4, 0.
			minionIndex++;
			// minionIndex cycles through 0 to minions.size-1.
			if(minionIndex == minions.size)
			{
				minionIndex = 0;
			}
		}
		//Are we recovering?
		else if(state == stateRecover)
		{
			// Waits for the swipe animation to end, then teleports the body.
			if(!swipeSprite.j() && swipeSprite.z())
			{
				//Finish animation
				swipeSprite.a(false);
				// nextInt(size - 1) yields 0 to size - 2, so the scene needs at least two teleport
				// points or nextInt throws.
				pickedIndex = random.
						nextInt(game.sceneAssets.teleports.size-1);
				// The teleport point is in pixels; it is converted to metres and shifted 2 m to
				// the right.
				body.setTransform(2+((Vector2)game.sceneAssets.teleports.
						get(pickedIndex)).x/32, 
						((Vector2)game.sceneAssets.teleports.
								get(pickedIndex)).y/32, 0);
				state = stateMove;
			}
		}
		//Are we moving?
		else if(state == stateMove)
		{
			//begin reverse animation
			if(!swipeSprite.z())
			{
				swipeSprite.c(body.getPosition().x*32,body.getPosition().y*32);
				swipeSprite.a(true);
				// The same 10 frames played in reverse order, 9 down to 0.
				swipeSprite.a(reverseFrameDurations, 
						new int[]{9,8,7,6,5,4,3,2,1,0}, false);
				
				dxToTarget = Math.abs(
						PlayerSprite.instance.position.x-body.getPosition().x);
				dyToTarget = Math.abs(
						PlayerSprite.instance.position.y-body.getPosition().y);
				if(dxToTarget <= 26 && dyToTarget <= 22)
				{
					SoundManager.playSound(SoundManager.patoTeleport, 1, 1);
				}
			}
		}	
		//Are we retreating?
		else if(state == stateRetreat)
		{
			// After the reversed animation finishes, the body is reactivated and the cooldown
			// starts.
			if(!swipeSprite.j() && swipeSprite.z())
			{
				swipeSprite.a(false);
				//begin animation
				if(!((a_2)sprite).z())
				{
					((a_2)sprite).a(true);
				}
				body.setActive(true);
				((a_2)sprite).e(0);
				state = stateCooldown;
			}
		}
		else if(state == stateCooldown && windupTimer < strikeDelay+2.5f)
		{
			// Accumulates until windupTimer reaches 3.15; only then does the next branch, which
			// needs more than 0.65, run and enter Fire.
			windupTimer+=delta;
		}
		else if(state == stateCooldown && windupTimer > strikeDelay)	
		{
			windupTimer = 0;
			//Begin tracking
			targetSprite.c(body.getPosition().x*32,(body.getPosition().y+0.6f)*32);
			if(!targetSprite.z())
			{
				targetSprite.a(true);
			}
			if(!targetSprite.j())
			{
				targetSprite.a(targetFrameDurations, 0, 3, true);
			}
			state = stateFire;
		}
		//Are we firing?	
		else if(state == stateFire && shotCount>=attackCount)
		{
			// After attackCount shots the boss strikes again without a new approach.
			state = stateStrike;
			shotCount = 0;
			strikeElapsed = 0;
		}
		else if(state == stateFire && !((a_2)sprite).j())
		{
			//Check for launch command
			if(launchPending)
			{
				// Each pass first moves mines in state 1 to 2, then launches those in state 0, so
				// a mine launched in this pass stays at 1 until the next pass.
				for(int k = 0; k < fragments.size; k++)
				{
					if(((Mine)fragments.get(k)).state == 1)
					{
						((Mine)fragments.get(k)).state = 2;
					}
					
					if(((Mine)fragments.get(k)).state == 0)
					{
						((Mine)fragments.get(k)).body.
							setTransform(body.getPosition().x, body.getPosition().y+1, 0);
						// Random speeds 0 to 9 on each axis, with the horizontal sign pointing
						// toward the player.
						if(PlayerSprite.instance.position.x > body.getPosition().x) 
						{
							((Mine)fragments.get(k)).body.
								setLinearVelocity(random.nextInt(10), 
										random.nextInt(10));
						}
						else
						{
							((Mine)fragments.get(k)).body.
								setLinearVelocity(-random.nextInt(10), 
										random.nextInt(10));
						}
						((Mine)fragments.get(k)).state = 1;
						// With 5 mines the index runs 0 to 4; the fifth launch resets it and ends
						// the volley.
						if(fragmentIndex == fragments.size-1)
						{
							fragmentIndex = 0;
							//Signal completion of broadside 
							launchPending = false;
						}
						else
						{
							fragmentIndex++;
						}
					}	
				}
			}
			
			for(int a = 0; a < attackCount; a++)
			{
				// Only a Charger whose health is 3 or 4 is fired, and only once more than
				// strikeDelay has passed since the last shot.
				if((((Charger)spikes.get(a)).health == 3 || ((Charger)spikes.get(a)).health == 4)
						&& fireTimer>strikeDelay)
				{
					dxToTarget = Math.abs(
							PlayerSprite.instance.position.x-body.getPosition().x);
					dyToTarget = Math.abs(
							PlayerSprite.instance.position.y-body.getPosition().y);
					if(dxToTarget <= 30 && dyToTarget <= 22)
					{
						SoundManager.playSound(SoundManager.patoAttack, 1, 0.8f);
					}
					((a_2)sprite).a(hitFrameDurations,6,16,false);
					// Each shot counts toward the attackCount limit checked above.
					shotCount++;
					//Launch the charger on the facing side
					if(((a_2)sprite).m())
					{
						((Charger)spikes.get(a)).setup(((a_2)sprite).m(),
								2, body.getPosition().x+0.8f, body.getPosition().y,
								false, a);
					}
					else
					{
						((Charger)spikes.get(a)).setup(((a_2)sprite).m(),
								2, body.getPosition().x-0.8f, body.getPosition().y, 
								false, a);
					}	
					((Charger)spikes.get(a)).health = 0;
					// Resetting fireTimer inside the loop limits firing to one Charger per frame.
					fireTimer = 0;
				}
			}
			
			if(Math.abs(PlayerSprite.instance.position.x-body.getPosition().x) >= 1.0f)
			{
				if(PlayerSprite.instance.position.x > body.getPosition().x) {
					((a_2)sprite).f(true);
				} 
				else if(PlayerSprite.instance.position.x < body.getPosition().x) {
					((a_2)sprite).f(false);
				}
			}

			targetSprite.c(body.getPosition().x*32,(body.getPosition().y+0.6f)*32);
		}
		
		//Are we in defeat mode?
		if(state == stateDefeat)
		{
			// A separate if, so a defeat set during contact handling is processed on the next
			// update whatever state preceded it.
			game.showScorePopup(sprite, 500);
			SoundManager.playSound(SoundManager.patoDead, 1, 0.9f);
			((a_2)sprite).d(0);
			((a_2)sprite).a(false);
			swipeSprite.a(false);
			targetSprite.a(false);
			body.setActive(false);
			deathSprite.f(((a_2)sprite).m());
			deathSprite.c(body.getPosition().x*32, body.getPosition().y*32);
			deathSprite.a(true);
			deathSprite.a(finishFrameDurations, 0, 19, false);	
			state = stateFinish;
			showLabel = false;
		}
		else if(state == stateFinish && !deathSprite.j())
		{
			// After the death animation, the bomb is placed at the boss's position and made
			// active; Idle then stops all further updates.
			bombEntity.body.setTransform(body.getPosition(), 0);
			((a_2)bombEntity.sprite).c(
					bombEntity.body.getPosition().x*32, 
					bombEntity.body.getPosition().y*32);
			bombEntity.body.setActive(true);
			((a_2)bombEntity.sprite).a(true);
			state = stateIdle;
			healthLabel.a(false);
		}
		
		//Adjust timings
		if(state == stateRecover || state == stateMove)
		{
			// Recover and Move share one timer, so their combined time is limited by
			// stateDuration.
			idleTimer+=delta;
		}
		if(idleTimer > stateDuration)
		{
			idleTimer = 0;
			//Adjust
			state = stateRetreat;
		}
		
		if(state == stateFire)
		{
			// Frame 16 is the last of the 6–16 shot animation; jumping back to 6 repeats the shot
			// frames while firing.
			if(!((a_2)sprite).j() && ((a_2)sprite).s()==16)
			{
				((a_2)sprite).e(6);
			}
			fireTimer+=delta;
		}
		
		if(hitStreak >= 10)
		{
			// Every 10 hits queues a Mine volley for the next Fire update.
			launchPending = true;
			hitStreak = 0;
		}
		
		//Display boss' health
		if(showLabel && labelTimer <= 3)
		{
			// The label shows for 3 seconds of update time; later hits keep showLabel set but do
			// not reset labelTimer, so it hides 3 seconds after the first hit.
			healthLabel.a(String.valueOf(health));
			healthLabel.a(true);
			labelTimer += delta;
		}
		else if(showLabel && labelTimer > 3)
		{
			showLabel = false;
			labelTimer = 0;
			healthLabel.a(false);
		}
	}
	
	/**
	 * Mirror of scanLeft: casts 11 m to the right and picks the candidate with the smallest x, the
	 * nearest on that side.
	 */
	private void scanRight(boolean contactValidation) 
	{
		//Cast a ray towards the right
		if(!contactValidation)
		{
			world.a(rayCallback, body.getPosition(), 
					new Vector2(body.getPosition().x+11.0f, 
							body.getPosition().y));
		}

		if(recalcTarget)
		{
			maxValue = 0;
			maxIndex = 0;
			loopIndex = 0;
			while(loopIndex<candidates.size)
			{
				if(loopIndex == 0)
				{
					maxValue = ((PointData)candidates.get(loopIndex)).x;
					maxIndex = loopIndex;
				}
				else
				{
					if(maxValue>((PointData)candidates.get(loopIndex)).x)
					{
						maxValue = ((PointData)candidates.get(loopIndex)).x;
						maxIndex = loopIndex;
					}
				}
				loopIndex++;
			}
		
			//We have our index
			//Adjust
			if(((PointData)candidates.get(maxIndex)).type==1 &&
					state == stateStart)
			{
				state = stateTrack;
			}
			
			recalcTarget = false;
		}
		//Clear candidates
		candidates.clear();
	}
	
	@Override
	public void onBeginContact(Contact contact) 
	{
		// Each branch checks the other body's user data type; only the first matching branch runs,
		// so Walker2 is checked before PlayerSprite, Lunger and Patroller.
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();
		if(bodyA != null && bodyB != null)
		{
			if(bodyA instanceof Walker2)
			{
				// A contact on the fixture tagged "ff" while targetSprite.z() is true only flags
				// the Walker2; any other contact also costs health.
				if(contact.getFixtureB().getUserData().toString().equals("ff")
						&& targetSprite.z())
				{
					((Walker2)bodyA).turned = true;
				}
				else
				{
					((Walker2)bodyA).turned = true;
					health--;
					//Show pop up label
					if(!showLabel)
					{
						// The label is repositioned 120 pixels above the sprite only when it is
						// not already showing.
						healthLabel.c(((a_2)sprite).E(), ((a_2)sprite).F()+120);
					}
					showLabel = true;
					hitStreak++;
					// The check against stateDefeat keeps repeated hits at zero health from
					// re-entering defeat.
					if(health <= 0 && state != stateDefeat)
					{
						state = stateDefeat;
					}
					// A first hit during Start begins tracking without waiting for a scan.
					if(state == stateStart)
					{
						state = stateTrack;
					}
				}
			}
			else if(bodyB instanceof Walker2)
			{
				if(contact.getFixtureA().getUserData().toString().equals("ff")
						&& targetSprite.z())
				{
					((Walker2)bodyB).turned = true;
				}
				else
				{
					((Walker2)bodyB).turned = true;
					health--;
					//Show pop up label
					if(!showLabel)
					{
						healthLabel.c(((a_2)sprite).E(), ((a_2)sprite).F()+120);
					}
					showLabel = true;
					hitStreak++;
					if(health <= 0 && state != stateDefeat)
					{
						state = stateDefeat;
					}
					if(state == stateStart)
					{
						state = stateTrack;
					}				
				}
			}
			else if(bodyA instanceof PlayerSprite) 
			{
				// Touching the boss costs the player health only while the player's hitState is
				// false; otherwise this contact is disabled.
				if(PlayerSprite.instance.hitState == false)
				{
					GameScene.healthBar.takeHit();	
				}
				else
				{
					contact.setEnabled(false);
				}
			}
			else if(bodyB instanceof PlayerSprite) 
			{
				if(PlayerSprite.instance.hitState == false)
				{
					GameScene.healthBar.takeHit();	
				}
				else
				{
					contact.setEnabled(false);
				}
			}
			else if(bodyA instanceof Lunger)
			{
				if(contact.getFixtureB().getUserData().toString().equals("ff")
						&& targetSprite.z())
				{
					((Lunger)bodyA).hasHit = true;
				}
				else
				{
					((Lunger)bodyA).hasHit = true;
					health--;
					//Show pop up label
					showLabel = true;
					hitStreak++;
					if(health <= 0 && state != stateDefeat)
					{
						state = stateDefeat;
					}
					if(state == stateStart)
					{
						state = stateTrack;
					}
				}
			}
			else if(bodyB instanceof Lunger)
			{
				if(contact.getFixtureA().getUserData().toString().equals("ff")
						&& targetSprite.z())
				{
					((Lunger)bodyB).hasHit = true;
				}
				else
				{
					((Lunger)bodyB).hasHit = true;
					health--;
					hitStreak++;
					if(health <= 0 && state != stateDefeat)
					{
						state = stateDefeat;
					}
					if(state == stateStart)
					{
						state = stateTrack;
					}
				}
			}
			else if(bodyA instanceof Patroller)
			{
				if(contact.getFixtureB().getUserData().toString().equals("ff")
						&& targetSprite.z())
				{
					((Patroller)bodyA).hit = true;
				}
				else
				{
					((Patroller)bodyA).hit = true;
					health--;
					hitStreak++;
					if(health <= 0 && state != stateDefeat)
					{
						state = stateDefeat;
					}
					if(state == stateStart)
					{
						state = stateTrack;
					}
				}
			}
			else if(bodyB instanceof Patroller)
			{
				if(contact.getFixtureA().getUserData().toString().equals("ff")
						&& targetSprite.z())
				{
					((Patroller)bodyB).hit = true;
				}
				else
				{
					((Patroller)bodyB).hit = true;
					health--;
					hitStreak++;
					if(health <= 0 && state != stateDefeat)
					{
						state = stateDefeat;
					}
					if(state == stateStart)
					{
						state = stateTrack;
					}
				}
			}
		}
	}

	/**
	 * No handling is needed when contacts end or are solved.
	 */
	@Override
	public void onEndContact(Contact contact) {
		
	}

	@Override
	public void onPreSolve(Contact paramContact, Manifold paramManifold) {
		
	}

	@Override
	public void onPostSolve(Contact paramContact, ContactImpulse paramContactImpulse) {
		
	}
}
