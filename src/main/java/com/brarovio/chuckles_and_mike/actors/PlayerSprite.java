/*
 * Runs the player character: the constructor builds a Box2D body from a box, a circle and three
 * sensor fixtures, fills a ring of Walker2 shots and a pool of Crusher bombs, and stores itself in
 * the static instance. Each frame update(dt) copies the body's velocity and position, turns
 * moveDirection, jumpDirection and shootpressed into a Direction and a PlayerState, then runs hit
 * handling, horizontal movement and, when flying is set, fly(dt). The contact callbacks feed that
 * state machine: onPostSolve sets onGround, onBeginContact forces DYING on a Gate, and onPreSolve
 * lets the player pass through group -2 fixtures while hitState holds. Dying runs DYING to DIED to
 * SPAWNING to NONE, moving the body back to game.gravity along the way.
 */
package com.brarovio.chuckles_and_mike.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.enemy.EnemyController;
import com.brarovio.chuckles_and_mike.enemy.EnemyController2;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy4;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.enemy.BossController;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.FuseBomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.enemy.JumpingEnemy;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Barrier;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import org.andengine.c.e.a_2;


public class PlayerSprite extends Actor {
	
	/*======================================================================
	*                                               VARIABLES                        
	*=======================================================================*/                                       
	public static PlayerSprite instance;
	/**
	 * Frame indices 26 down to 17, the reverse of the 17 to 26 range in startJumpAnimation; the
	 * JUMPING and JUMPING_R states swap between the two lists.
	 */
	private static final int[] jumpFramesReversed = {26, 25, 24, 23, 22, 21, 20, 19, 18, 17};
	/**
	 * Ten 90 ms entries, one for each frame of the ten-frame ranges 1 to 10 and 17 to 26 that they
	 * are passed with.
	 */
	private static final long[] frameDurations = {90L, 90L, 90L, 90L, 90L, 90L, 90L, 90L, 90L, 90L};
	/**
	 * Eleven entries, one for each frame of the 29 to 39 range used when the player dies.
	 */
	private static final long[] dieFrameDurations = {80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L, 80L};
	/**
	 * Twelve entries, matching the 40 to 51 range used by the respawn branch of update.
	 */
	public static final long[] respawnFrameDurations = {75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L};
	/**
	 * Nine durations paired with the nine indices below; the indices run 52 up to 56 and back down
	 * to 52.
	 */
	private static final long[] hitFrameDurations = {222L, 222L, 222L, 222L, 222L, 222L, 222L, 222L, 222L};
	private static final int[] hitFrameIndices = {52, 53, 54, 55, 56, 55, 54, 53, 52};
	/**
	 * Two entries, for frames 27 and 28 when firing upward.
	 */
	private static final long[] fireUpFrameDurations = {100L, 100L};
	/**
	 * Given in physics units (pixels divided by 32); update replaces this reference with
	 * body2.getPosition() at the start of every call.
	 */
	public Vector2 position = new Vector2();
	public Vector2 velocity = new Vector2();
	/**
	 * Input state read by update and move: 1 for right, -1 for left, anything else for neither;
	 * compared by exact equality.
	 */
	public float moveDirection = 0;
	/**
	 * 1 means up and -1 means down; either one takes priority over moveDirection when update picks
	 * the Direction.
	 */
	public float jumpDirection = 0;
	public boolean dead = false;
	public boolean shoot = false;
	/**
	 * Set by onPostSolve when vertical speed is in [0, 0.5); cleared by the JUMP state and by
	 * checkFalling.
	 */
	public boolean onGround = false;
	public boolean canJump = false;
	/**
	 * A shot request; fire and fireInAir clear it once a bullet is set up, so it stays set until
	 * the current state calls one of them.
	 */
	public boolean shootpressed = false;
	public boolean unused = false;
	public boolean pressed = false;
	/**
	 * One-shot request: updateHitState turns it into hitState, plays the hit sound and clears it.
	 */
	public boolean gotHit = false;
	boolean flip = false;
	/**
	 * Sets how many Walker2 objects the constructor puts in bulletPool; fire and fireInAir then
	 * cycle through that many.
	 */
	public int bulletCountOnScreen = 10;
	/**
	 * Alternates between 0.5 and 1 each time the hit blink is applied; reset to 0.5 when the blink
	 * ends.
	 */
	float hitBlinkScale = 0.5f;
	/**
	 * Horizontal impulse applied each frame by move while a direction is held and speed is below
	 * 16.
	 */
	public float slowfactor = 4.0f;
	/**
	 * Number of Crusher bombs in bombPool; throwBomb cycles over all but the last one.
	 */
	int bombPoolLength = 6;
	boolean toggle = false;
	public boolean sound = false;
	/**
	 * Seconds since the fly sound last played; fly replays the sound once this reaches 1.1.
	 */
	float flySoundTimer = 0.0f;
	/**
	 * Bomb type handed to throwBomb when dropBomb is set; values 1 to 4 pick a launch velocity,
	 * and update resets it to 0.
	 */
	public byte laidBomb = 0;
	public boolean dropBomb = false;
	/**
	 * Upward impulse used by fly; jumpright is 5 * 1.333 = 6.665, the stronger impulse used in
	 * FLYSIDE.
	 */
	public float jumph = 5.0f;
	public float jumpright = jumph * 1.333f;
	/**
	 * True while a hit is in effect, and forced true on WON; onPreSolve disables contacts with
	 * group -2 fixtures while it is set.
	 */
	public boolean hitState = false;
	/**
	 * When true, update calls fly(dt) after moving.
	 */
	public boolean flying = false;
	public float flyTimer = 0.0f;
	public Direction direction = Direction.NONE;
	public PlayerState state = PlayerState.NONE;
	public Direction lastDirection = Direction.NONE;
	/**
	 * Next slot in bulletPool, wrapping from size - 1 back to 0.
	 */
	public int bulletIndex = 0;
	/**
	 * Next slot in bombPool; wraps at size - 2, so the last slot is only picked by the fallback in
	 * throwBomb.
	 */
	private int bombIndex = 0;
	public float linearDamping2 = 1.0f;
	float counter = 0.0f;
	/**
	 * Definitions built by a helper from three floats; sensorFixtureDef is reused for all three
	 * sensor fixtures in the constructor.
	 */
	public FixtureDef bodyFixtureDef = org.andengine.d.a.a.d.a(0.5f, 0, 0);
	FixtureDef headFixtureDef = org.andengine.d.a.a.d.a(0.5f, 0, 0.5f);
	FixtureDef sensorFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0);
	public Array bulletPool = new Array();
	public Array bombPool = new Array();
	/**
	 * While set, move does not brake when no direction is held, and checkFalling and the FALLING
	 * branch ignore some conditions.
	 */
	public boolean jumpLock = false;
	/**
	 * The skin passed to the constructor, 0 to 4; skins 2 to 4 get the flying animations, and
	 * non-zero skins use a different upward shot offset.
	 */
	public byte spriteType = 1;
	/**
	 * Scratch fields reused by isTouchingEnemy on every call.
	 */
	Array<Contact> contactList = null;
	Contact contact = null;
	boolean jumpFlipFlag = true;
	Object bodyUserData = null, bodyUserData2 = null;
	public Body body2;
	a_2 bombSprite;
	public a_2 sensorSprite;
	a_2 bodySprite;
	
	/**
	 * skin must be 0 to 4: any other value leaves animatedSprite null, and the next call on it
	 * throws. Level theme 3 selects the blue texture of each skin.
	 */
	public PlayerSprite(final float pX, final float pY, float width, float height, GameScene life, byte skin) {
		
		this.spriteType = skin;
		a_2 animatedSprite;
		
		if (skin == 0) {
			if (life.levelInfo.theme == 3) {
				animatedSprite = new ActorSpriteB(this, pX, pY, width, height, ResourceManager.chucklesBlue0Texture, ResourceManager.getActivity().k());
			} else {
				animatedSprite = new ActorSpriteD(this, pX, pY, width, height, ResourceManager.chuckles0Texture, ResourceManager.getActivity().k());
			}
		} else if (skin == 1) {
			if (life.levelInfo.theme == 3) {
				animatedSprite = new ActorSpriteE(this, pX, pY, width, height, ResourceManager.chucklesBlue1Texture, ResourceManager.getActivity().k());
			} else {
				animatedSprite = new ActorSpriteF(this, pX, pY, width, height, ResourceManager.chuckles1Texture, ResourceManager.getActivity().k());
			}
		} else if (skin == 2) {
			if (life.levelInfo.theme == 3) {
				animatedSprite = new ActorSpriteG(this, pX, pY, width, height, ResourceManager.chucklesBlue2Texture, ResourceManager.getActivity().k());
			} else {
				animatedSprite = new ActorSpriteH(this, pX, pY, width, height, ResourceManager.chuckles2Texture, ResourceManager.getActivity().k());
			}
		} else if (skin == 3) {
			if (life.levelInfo.theme == 3) {
				animatedSprite = new ActorSpriteI(this, pX, pY, width, height, ResourceManager.chucklesBlue3Texture, ResourceManager.getActivity().k());
			} else {
				animatedSprite = new ActorSpriteJ(this, pX, pY, width, height, ResourceManager.chuckles3Texture, ResourceManager.getActivity().k());
			}
		} else if (skin == 4) {
			if (life.levelInfo.theme == 3) {
				animatedSprite = new ActorSpriteK(this, pX, pY, width, height, ResourceManager.chucklesBlue4Texture, ResourceManager.getActivity().k());
			} else {
				animatedSprite = new ActorSpriteC(this, pX, pY, width, height, ResourceManager.chuckles4Texture, ResourceManager.getActivity().k());
			}
		} else {
			animatedSprite = null;
		}
		
		animatedSprite.e(0);
		animatedSprite.b(true);
		animatedSprite.b(2);
		
		this.flip = animatedSprite.m();
		
		// Pixel coordinates become physics units by dividing by 32, e.g. pX = 320 gives position.x
		// = 10.
		this.position.x = pX / 32f;
		this.position.y = pY / 32f;
		this.velocity.x = 0;
		this.velocity.y = 0;
		
		org.andengine.c.b.b roundB = new org.andengine.c.b.b(pX, pY, 46, 75, ResourceManager.getActivity().k());
		float[] roundCenter = roundB.W();
		float sXx = roundCenter[0], sYy = roundCenter[1];
		BodyDef bodyDefB = new BodyDef();
		bodyDefB.type = BodyDef.BodyType.DynamicBody;
		bodyDefB.fixedRotation = true;
		
		// The body starts at the center read from roundB, divided by 32, rather than at the raw pX
		// and pY.
		bodyDefB.position.x = sXx / 32.0f;
		bodyDefB.position.y = sYy / 32.0f;
		
		this.body2 = life.world.a(bodyDefB);
		PolygonShape boxB = new PolygonShape();
		// The main box uses the half width and half height of roundB over 32, with its center
		// moved 0.2 units on y.
		boxB.setAsBox((roundB.G() * 0.5f) / 32.0f,
				(roundB.I() * 0.5f) / 32.0f,
				new Vector2(0, 0.2f), 0);
		
		this.bodyFixtureDef.shape = boxB;
		this.body2.createFixture(this.bodyFixtureDef);
		// Each shape is disposed right after createFixture, since Box2D copies the shape into the
		// new fixture.
		boxB.dispose();
		
		roundB.a();
		
		// Head circle of radius 0.725 units, centered at (0, -0.84) from the body origin; it
		// becomes fixture 1.
		CircleShape head = new CircleShape();
		float w = 0.725f;
		head.setRadius(w);
		this.headFixtureDef.shape = head;
		head.setPosition(new Vector2(0, -0.84f));
		this.body2.createFixture(this.headFixtureDef);
		head.dispose();
		
		// Bottom sensor at (0, -1.7), on the same side of the body as the head offset; as a sensor
		// it reports contacts but gets no collision response.
		org.andengine.c.b.b bottom = new org.andengine.c.b.b(pX, pY, 42, 5, ResourceManager.getActivity().k());
		float[] bottomCenter = bottom.W();
		float sXxb = bottomCenter[0], sYyb = bottomCenter[1];
		PolygonShape bottomSensor = new PolygonShape();
		bottomSensor.setAsBox((bottom.G() * 0.5f) / 32.0f,
				(bottom.I() * 0.5f) / 32.0f,
				new Vector2(0, -1.7f), 0);
		
		this.sensorFixtureDef.shape = bottomSensor;
		// isSensor stays true on the shared definition, so the left and right fixtures below are
		// sensors too.
		this.sensorFixtureDef.isSensor = true;
		this.body2.createFixture(this.sensorFixtureDef);
		bottomSensor.dispose();
		bottom.a();
		
		// Left sensor box centered at (-0.52, -1.1); the right one below mirrors it at x = 0.52.
		org.andengine.c.b.b left = new org.andengine.c.b.b(pX, pY, 12, 10, ResourceManager.getActivity().k());
		float[] leftCenter = left.W();
		float sXxl = leftCenter[0], sYyl = leftCenter[1];
		PolygonShape sll = new PolygonShape();
		sll.setAsBox((left.G() * 0.5f) / 32.0f,
				(left.I() * 0.5f) / 32.0f,
				new Vector2(-0.52f, -1.1f), 0);
		this.sensorFixtureDef.shape = sll;
		this.sensorFixtureDef.isSensor = true;
		
		this.body2.createFixture(this.sensorFixtureDef);
		sll.dispose();
		left.a();
		
		org.andengine.c.b.b right = new org.andengine.c.b.b(pX, pY, 12, 10, ResourceManager.getActivity().k());
		float[] rightCenter = right.W();
		float sXxr = rightCenter[0], sYyr = rightCenter[1];
		PolygonShape srr = new PolygonShape();
		srr.setAsBox((right.G() * 0.5f) / 32.0f,
				(right.I() * 0.5f) / 32.0f,
				new Vector2(0.52f, -1.1f), 0);
		this.sensorFixtureDef.shape = srr;
		this.sensorFixtureDef.isSensor = true;
		
		this.body2.createFixture(this.sensorFixtureDef);
		srr.dispose();
		right.a();
		
		// Fixture 0 is the body, 1 the head, the rest are foot sensors.
		for (int i = 0; i < this.body2.getFixtureList().size; ++i) {
			switch (i) {
			case 0:
				this.body2.getFixtureList().get(0).setUserData("p");
				break;
			case 1:
				this.body2.getFixtureList().get(1).setUserData("f");
				break;
			default:
				this.body2.getFixtureList().get(i).setUserData("g");
				break;
			}
		}
		
		// In Box2D, fixtures sharing the same negative groupIndex never collide with each other;
		// fixtures 0 to 2 get group -1, while fixtures 3 and 4 keep the default filter.
		final Filter playerFilter = new Filter();
		playerFilter.groupIndex = -1;
		this.body2.getFixtureList().get(0).setFilterData(playerFilter);
		this.body2.getFixtureList().get(1).setFilterData(playerFilter);
		this.body2.getFixtureList().get(2).setFilterData(playerFilter);
		// Bullet mode turns on continuous collision for this fast-moving body; gravity scale 0.55
		// makes it fall at 55 percent of world gravity.
		this.body2.setBullet(true);
		this.body2.setGravityScale(0.55f);
		
		// Stores the starting body position in the scene; the respawn branch of update later
		// passes game.gravity to setTransform.
		life.gravity.set(this.body2.getPosition());
		final org.andengine.d.a.a.b ps3 = new org.andengine.d.a.a.b(animatedSprite, this.body2, true, false);
		// initWithBody receives the body, the sprite, ps3 and the scene; ps3 is then passed to the
		// world's a method.
		this.initWithBody(this.body2, animatedSprite, ps3, life);
		life.world.a(ps3);
		
		// Creates bulletCountOnScreen (10) Walker2 shots spaced 20 px apart, e.g. slot 3 starts at
		// g() / 3 + 60; all are added to the scene up front and reused in turn.
		for (int i = 0; i < bulletCountOnScreen; i++) {
			Walker2 b2 = new Walker2(ResourceManager.getCurrentScene().g() / 3f + i * 20f, ResourceManager.getCurrentScene().h() * 1.5f, 20f, 20f, life);
			((a_2) b2.sprite).j(2f);
			((a_2) b2.sprite).b(11);
			
			bulletPool.add(b2);
			life.d(b2.sprite);
		}
		
		// Creates bombPoolLength (6) Crusher bombs with inactive bodies; throwBomb activates them.
		// startX adds i * 32 to a physics-unit position, e.g. slot 2 gets body x + 64.
		for (int i = 0; i < bombPoolLength; i++) {
			Crusher b3 = new Crusher(ResourceManager.getCurrentScene().g() + i * 56f, ResourceManager.getCurrentScene().h(), 56, 56, life);
			b3.body.setActive(false);
			((a_2) b3.sprite).a(false);
			b3.startX = this.body2.getPosition().x + i * 32f;
			b3.startY = this.body2.getPosition().y;
			
			bombPool.add(b3);
			life.d(b3.sprite);
		}
		
		// A 56x56 overlay that throwBomb moves onto whichever bomb it throws.
		this.bombSprite = new a_2(pX, pY, 56, 56, ResourceManager.specialBoxTexture, ResourceManager.getActivity().k());
		this.bombSprite.a(false);
		this.bombSprite.e(1);
		this.bombSprite.b(true);
		this.bombSprite.b(2);
		life.d(bombSprite);
		
		// A 54x54 sprite that update keeps 47 px in front of the player, on the side the player
		// faces.
		this.sensorSprite = new a_2(pX, pY, 54, 54, ResourceManager.spawnBoxTexture, ResourceManager.getActivity().k());
		this.sensorSprite.b(true);
		this.sensorSprite.e(0);
		this.sensorSprite.a(false);
		life.d(sensorSprite);
		
		// instance is assigned only after the pools and overlay sprites exist, so getInstance
		// never returns a half-built player from this constructor.
		instance = this;
		
		// A 100x100 hit overlay used by updateHitState and the death branches; skin 0 has its own
		// texture, and skins 1 to 4 share one.
		if (skin == 0) {
			bodySprite = new a_2(pX, pY, 100, 100, ResourceManager.damage00Texture, ResourceManager.getActivity().k());
			bodySprite.a(false);
			bodySprite.b(3);
			life.d(bodySprite);
		} else if (skin == 1 || skin == 2 || skin == 3 || skin == 4) {
			bodySprite = new a_2(pX, pY, 100, 100, ResourceManager.damage01Texture, ResourceManager.getActivity().k());
			bodySprite.a(false);
			bodySprite.b(3);
			life.d(bodySprite);
		}
	}
	
	/**
	 * Returns the player most recently constructed; null before any PlayerSprite is built.
	 */
	public static PlayerSprite getInstance() {return instance;}
	
	/**
	 * Runs DestroyTask directly on the calling thread rather than starting a new thread.
	 */
	public void dispose() {new DestroyTask(this).run();}
	
	/**
	 * Drives flight from the velocity read at the start of update: below 0.3 upward speed,
	 * vertical speed is zeroed and a jumph impulse is applied; already in a flying state, impulses
	 * continue until speed reaches 8.5, which is then held. Only skins 2 to 4 ever set FLYING or
	 * FLYSIDE here, so other skins only take the first branch. Impulses act at the body position
	 * and so add no spin.
	 */
	private void fly(float dt) {
		if (velocity.y < 0.3f) {
			this.body2.setLinearVelocity(this.body2.getLinearVelocity().x, 0);
			this.body2.applyLinearImpulse(0, jumph, position.x, position.y, true);
			// Standing still (moveDirection 0) picks frames 59 to 60 and FLYING, a held direction
			// picks 57 to 58 and FLYSIDE; sound stops the first sound from playing again while it
			// is already on.
			if ((spriteType == 2) || (spriteType == 3) || (spriteType == 4)) {
				if ((moveDirection == 0) && (this.state != PlayerState.FLYING)) {
					this.state = PlayerState.FLYING;
					((a_2) this.sprite).a(new long[] {120, 120}, 59, 60, true);
					if (!sound) { SoundManager.playSound(SoundManager.fly, 1f, 1f); sound = true; }
				} else if (((moveDirection == 1) || (moveDirection == -1)) && (this.state != PlayerState.FLYSIDE)) {
					this.state = PlayerState.FLYSIDE;
					((a_2) this.sprite).a(new long[] {120, 120}, 57, 58, true);
					if (!sound) { SoundManager.playSound(SoundManager.fly, 1f, 1f); sound = true; }
				}
			}
		} else if ((this.state == PlayerState.FLYSIDE) || (this.state == PlayerState.FLYING)) {
			if ((state == PlayerState.FLYING) && (velocity.y < 8.5f)) {
				this.body2.applyLinearImpulse(0, jumph, position.x, position.y, true);
			} else if ((this.state == PlayerState.FLYSIDE) && (velocity.y < 8.5f)) {
				this.body2.applyLinearImpulse(0, jumpright, position.x, position.y, true);
			} else {
				// Once upward speed reaches 8.5 or more, it is set to exactly 8.5 and horizontal
				// speed is kept.
				this.body2.setLinearVelocity(velocity.x, 8.5f);
			}
			
			if ((spriteType == 2) || (spriteType == 3) || (spriteType == 4)) {
				if ((moveDirection == 0) && (this.state != PlayerState.FLYING)) {
					this.state = PlayerState.FLYING;
					((a_2) this.sprite).a(new long[] {120, 120}, 59, 60, true);
					if (!sound) { SoundManager.playSound(SoundManager.fly, 1f, 1f); sound = true; }
				} else if (((moveDirection == 1) || (moveDirection == -1)) && (this.state != PlayerState.FLYSIDE)) {
					this.state = PlayerState.FLYSIDE;
					((a_2) this.sprite).a(new long[] {120, 120}, 57, 58, true);
					if (!sound) { SoundManager.playSound(SoundManager.fly, 1f, 1f); sound = true; }
				}
			}
		}
		
		// Repeat the fly sound while airborne.
		if (this.state == PlayerState.FLYSIDE || this.state == PlayerState.FLYING) {
			// At 60 frames per second dt is about 0.0167, so the sound repeats roughly every 66
			// frames; the timer is not reset when flight ends.
			flySoundTimer += dt;
			if (flySoundTimer >= 1.1f) {
				SoundManager.playSound(SoundManager.fly, 1f, 1f); sound = true; this.flySoundTimer = 0;
			}
		}
	}
	
	/**
	 * Called once per update in the live states and works in three stages: an active hit is run
	 * down and then ended; a new gotHit starts one; otherwise, when there is no hit, the state is
	 * not HITTED and canJump is true, healthBar.takeHit is called, which happens on every such
	 * frame.
	 */
	private void updateHitState() {
		if (this.hitState && (this.state != PlayerState.WON)) {
			// The hit ends as soon as bodySprite's j() and z() are both false.
			if (!this.bodySprite.j() && !this.bodySprite.z()) {
				this.hitState = false;
			} else if (this.bodySprite.z()) {
				if (this.bodySprite.j()) {
					// While the overlay runs, it is moved onto the player sprite each frame before
					// the blink is decided.
					this.bodySprite.c(this.sprite);
					// Blink the player every other frame of the hit effect.
					if ((this.toggle) && (((this.bodySprite.s() + 1) % 2) == 0)) {
						((a_2) this.sprite).q(this.hitBlinkScale);
						// toggle flips on every call, so the blink scale only changes on alternate
						// calls, and then only when s() is odd; the scale goes 0.5, 1, 0.5 and so
						// on.
						this.toggle = false;
						if (this.hitBlinkScale == 0.5f) {
							this.hitBlinkScale = 1f;
						} else {
							this.hitBlinkScale = 0.5f;
						}
					} else {
						this.toggle = true;
					}
				} else {
					// Closing the hit restores scale 1 and resets toggle and hitBlinkScale so the
					// next hit starts the same way.
					this.bodySprite.a(false);
					((a_2) this.sprite).q(1f);
					this.toggle = false;
					this.hitState = false;
					this.hitBlinkScale = 0.5f;
				}
			}
		} else if (this.gotHit) {
			this.hitState = true;
			// Standing still and not flying plays the nine hit frames and switches to HITTED;
			// otherwise the state stays as it is and only the overlay is shown on the sprite.
			if ((this.direction == Direction.NONE) && (this.state != PlayerState.FLYSIDE) && (this.state != PlayerState.FLYING)) {
				((a_2) this.sprite).a(hitFrameDurations, hitFrameIndices, false);
				this.state = PlayerState.HITTED;
				this.bodySprite.a(200L, false);
			} else {
				this.bodySprite.c(this.sprite);
				this.bodySprite.a(true);
				this.bodySprite.a(200L, false);
			}
			// An exit door in state 2 moves to state 7 when the player is hit.
			if (game.sceneAssets.exitDoor != null && game.sceneAssets.exitDoor.state == 2) {
				game.sceneAssets.exitDoor.state = 7;
			}
			
			SoundManager.playSound(SoundManager.chucklesHit, 1f, 0.9f);
			
			this.gotHit = false;
		} else if ((!this.hitState) && (this.state != PlayerState.HITTED) && (canJump)) {
			GameScene.healthBar.takeHit();
		}
		// Runs after every branch above.
		if (this.bodySprite.z() && !this.bodySprite.j()) {
			this.bodySprite.a(false);
		}
	}
	
	/**
	 * Held directions push with slowfactor impulses until speed passes 16, then speed is clamped
	 * to 16 in the direction of travel; falling speed is capped at 19, but upward speed is not
	 * capped here.
	 */
	private void move(float dt) {
		((a_2) this.sprite).f(this.flip);
		if ((moveDirection == -1) && (velocity.x > -16f)) {
			body2.applyLinearImpulse(-slowfactor, 0, position.x, position.y, true);
		}
		
		if ((moveDirection == 1) && (velocity.x < 16f)) {
			body2.applyLinearImpulse(slowfactor, 0, position.x, position.y, true);
		}
		
		if (Math.abs(velocity.x) > 16f) {
			velocity.x = Math.signum(velocity.x) * 16f;
			this.body2.setLinearVelocity(velocity.x, velocity.y);
		}
		// Only a downward speed beyond 19 is clamped, e.g. -23 becomes -19; the capped value is
		// written back together with the current x velocity.
		if ((this.body2.getLinearVelocity().y < 0) && (Math.abs(this.body2.getLinearVelocity().y) > 19f)) {
			velocity.y = Math.signum(this.body2.getLinearVelocity().y) * 19f;
			this.body2.setLinearVelocity(velocity.x, velocity.y);
		}
		// Slow down when no direction is held.
		if ((moveDirection != -1) && (moveDirection != 1) && (!this.jumpLock) && (velocity.x != 0)) {
			counter += dt;
			// With no direction held and jumpLock clear, horizontal speed halves every frame, e.g.
			// 16, 8, 4, 2; counter adds up how long braking has lasted and resets once a direction
			// is held again.
			this.body2.setLinearVelocity(velocity.x * 0.5f, velocity.y);
		} else {
			counter = 0.0f;
		}
	}
	
	/**
	 * Two ways into FALLING: with no direction and not grounded, a downward speed past 0.5; or
	 * while still grounded, the same downward speed with jumpLock clear, which also clears
	 * onGround.
	 */
	private void checkFalling() {
		if ((this.direction == Direction.NONE) && (!this.onGround) && (this.body.getLinearVelocity().y < -0.5f)) {
			this.state = PlayerState.FALLING;
		} else if ((this.onGround) && (velocity.y < -0.5f) && (!this.jumpLock)) {
			this.onGround = false;
			this.state = PlayerState.FALLING;
		}
	}
	
	/**
	 * Plays frames 17 to 26 once at 90 ms each; the JUMPING branch of update swaps to the reversed
	 * list when this ends.
	 */
	private void startJumpAnimation() {
		((a_2) this.sprite).f(this.flip);
		((a_2) this.sprite).a(frameDurations, 17, 26, false);
		this.state = PlayerState.JUMPING;
	}
	
	/**
	 * Plays frames 1 to 10 in a loop at 90 ms each.
	 */
	private void startWalking() {
		((a_2) this.sprite).f(this.flip);
		((a_2) this.sprite).a(frameDurations, 1, 10, true);
		this.state = PlayerState.WALK;
	}
	
	/**
	 * Sets up the next bullet 1.3 units ahead in the facing direction and 0.15 up, without
	 * changing state; with 10 bullets the index runs 0 to 9 and then back to 0, so the oldest shot
	 * is reused.
	 */
	private void fireInAir() {
		((Walker2) this.bulletPool.get(this.bulletIndex)).setup(this.flip, 2, this.position.x + (this.flip ? -(1.3f) : 1.3f), this.position.y + 0.15f, false);
		this.shootpressed = false;
		if (this.bulletIndex == this.bulletPool.size - 1) {
			this.bulletIndex = 0;
		} else {
			this.bulletIndex++;
		}
	}
	
	/**
	 * Fires only when the direction is NONE or UP; with LEFT, RIGHT or DOWN nothing happens and
	 * shootpressed stays set, so a later call can still fire.
	 */
	private void fire() {
		if (this.direction == Direction.NONE) {
			((Walker2) this.bulletPool.get(this.bulletIndex)).setup(this.flip, 2, this.position.x + (this.flip ? -(1.3f) : 1.3f), this.position.y + 0.15f, false);
			this.shootpressed = false;
			this.state = PlayerState.FIRING;
			if (this.bulletIndex == this.bulletPool.size - 1) {
				this.bulletIndex = 0;
			} else {
				this.bulletIndex++;
			}
		} else if (this.direction == Direction.UP) {
			((a_2) this.sprite).a(fireUpFrameDurations, 27, 28, false);
			this.state = PlayerState.FIRINGUP;
			if (this.spriteType != 0) {
				((Walker2) this.bulletPool.get(this.bulletIndex)).setup(this.flip, 2, this.position.x + (this.flip ? 0.36f : -(0.36f)), this.position.y + 1.3f, true);
			} else {
				((Walker2) this.bulletPool.get(this.bulletIndex)).setup(this.flip, 2, this.position.x + (this.flip ? -(0.63f) : 0.63f), this.position.y + 1.45f, true);
			}
			this.shootpressed = false;
			if (this.bulletIndex == this.bulletPool.size - 1) {
				this.bulletIndex = 0;
			} else {
				this.bulletIndex++;
			}
		}
	}
	
	@Override
	public void onBeginContact(final Contact pContact) {
		// Bodies are checked by their user data; a contact where either body has none is ignored.
		Object armA = pContact.getFixtureA().getBody().getUserData();
		Object armB = pContact.getFixtureB().getBody().getUserData();
		if (armA == null || armB == null) {
			return;
		}
		
		// Only a Gate in state 0 whose sprite j() is true kills: health count goes to 0, the
		// contact is disabled for this step, and DYING is set unless the player is already dying,
		// dead or spawning.
		if (armA instanceof Gate) {
			if ((((Gate) armA).state == 0) && (((a_2) ((Gate) armA).sprite).j())) {
				GameScene.healthBar.count = 0;
				pContact.setEnabled(false);
				if ((state != PlayerState.DYING) && (state != PlayerState.DIED) && (state != PlayerState.SPAWNING)) {
					state = PlayerState.DYING;
				}
			}
		} else if (armB instanceof Gate) {
			if ((((Gate) armB).state == 0) && (((a_2) ((Gate) armB).sprite).j())) {
				GameScene.healthBar.count = 0;
				pContact.setEnabled(false);
				if ((state != PlayerState.DYING) && (state != PlayerState.DIED) && (state != PlayerState.SPAWNING)) {
					state = PlayerState.DYING;
				}
			}
		}
	}
	
	@Override
	public void onEndContact(Contact contact) {
		
	}
	
	/**
	 * Any solved contact with upward speed in [0, 0.5) counts as landing; the contact arguments
	 * are not looked at. A pending JUMP is dropped back to NONE.
	 */
	@Override
	public void onPostSolve(Contact arg0, ContactImpulse pContact) {
		if ((!this.onGround) && (this.body.getLinearVelocity().y >= 0.0f) && (this.body.getLinearVelocity().y < 0.5f)) {
			this.onGround = true;
			if (this.state == PlayerState.JUMP) {
				this.state = PlayerState.NONE;
			}
		}
	}
	
	/**
	 * While hitState is set, any contact where either fixture is in group -2 is disabled; Box2D
	 * re-enables contacts every step, so this check has to run on each pre-solve.
	 */
	@Override
	public void onPreSolve(Contact contact, Manifold manifold) {
		Filter filter = contact.getFixtureA().getFilterData();
		Filter filter2 = contact.getFixtureB().getFilterData();
		if (filter != null && filter2 != null) {
			if (this.hitState && (filter.groupIndex == -2 || filter2.groupIndex == -2)) {
				contact.setEnabled(false);
			}
		}
	}
	
	/**
	 * Order matters: velocity and position are refreshed first, because move, fly and the firing
	 * helpers read them. Then come the bomb drop or sensor sprite, the state machine for live
	 * states, and finally updateHitState, move and fly. Non-live states go through the trailing
	 * else-if chain instead.
	 */
	public void update(float dt) {
		
		this.velocity = this.body2.getLinearVelocity();
		this.position = this.body2.getPosition();
		
		// A bomb drop takes the place of updating the sensor sprite this frame; laidBomb and
		// dropBomb are cleared so the drop happens once.
		if (dropBomb) {
			throwBomb(laidBomb);
			laidBomb = 0; dropBomb = false;
		} else if (sensorSprite.j()) {
			this.flip = ((a_2) this.sprite).m();
			if (this.flip) {
				// The sensor sprite sits 47 px left of the player sprite when flipped and 47 px
				// right otherwise.
				this.sensorSprite.c(((a_2) this.sprite).E() + (-47), ((a_2) this.sprite).F());
			} else {
				this.sensorSprite.c(47 + ((a_2) this.sprite).E(), ((a_2) this.sprite).F());
			}
			if ((!this.sensorSprite.z())) {
				this.sensorSprite.a(true);
			}
		}
		if ((!bombSprite.j()) && (bombSprite.z())) {
			this.bombSprite.a(false);
		}
		// Input and physics are only processed outside DYING, DIED, WON and SPAWNING.
		if ((state != PlayerState.DYING) && (state != PlayerState.DIED) && (state != PlayerState.WON) && (state != PlayerState.SPAWNING)) {
			
			// Vertical input wins over horizontal, and only horizontal input updates flip and
			// lastDirection.
			if (jumpDirection == 1) {
				this.direction = Direction.UP;
			} else if (jumpDirection == -1) {
				this.direction = Direction.DOWN;
			} else if (moveDirection == 1) {
				this.lastDirection = this.direction;
				this.direction = Direction.RIGHT;
				this.flip = false;
			} else if (moveDirection == -1) {
				this.lastDirection = this.direction;
				this.direction = Direction.LEFT;
				this.flip = true;
			} else {
				this.direction = Direction.NONE;
				// Releasing all input mid-jump turns the jump into a fall.
				if ((this.state == PlayerState.JUMPING) || (this.state == PlayerState.JUMPING_R)) {
					this.state = PlayerState.FALLING;
				} else if ((this.state != PlayerState.FIREDUP) && (this.state != PlayerState.FIRED) && (this.state != PlayerState.HITTED) && (this.state != PlayerState.JUMP) && (this.state != PlayerState.FLYING)) {
					((a_2) this.sprite).d(0);
				}
			}
			
			// NONE can call startWalking, fire and checkFalling in the same frame; whichever sets
			// state last decides the result.
			if (this.state == PlayerState.NONE) {
				if ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT)) {
					startWalking();
				}
				if (this.shootpressed) {
					fire();
				}
				checkFalling();
				if ((this.direction == Direction.DOWN) || (this.direction == Direction.UP)) {
					((a_2) this.sprite).d(0);
				}
			} else if (this.state == PlayerState.WALK) {
				if (this.direction == Direction.NONE) {
					this.state = PlayerState.NONE;
				}
				if (this.shootpressed) {
					// Shooting while walking uses fireInAir, so the WALK state and its animation
					// are kept.
					fireInAir();
				}
				checkFalling();
			} else if (this.state == PlayerState.JUMP) {
				// JUMP is where a jump starts: ground and lock flags are cleared, and a held
				// direction starts the jump animation while no direction may go straight to
				// FALLING.
				this.onGround = false; this.jumpLock = false; this.canJump = false;
				((a_2) this.sprite).e(11);
				if ((this.direction != Direction.LEFT) && (this.direction != Direction.RIGHT)) {
					checkFalling();
				} else {
					startJumpAnimation();
				}
				
				if (this.shootpressed) {
					((a_2) this.sprite).e(12);
					fireInAir();
				}
				
				// Holding down cancels upward motion by zeroing vertical speed and falling at
				// once.
				if (this.direction == Direction.DOWN) {
					body2.setLinearVelocity(body2.getLinearVelocity().x, 0);
					this.state = PlayerState.FALLING;
				}
			} else if (this.state == PlayerState.JUMPING) {
				if ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT)) {
					((a_2) this.sprite).f(this.flip);
				}
				// When the sprite's j() turns false, the frame list swaps between forward and
				// reversed, moving between JUMPING and JUMPING_R for as long as the player is in
				// the air.
				if (!((a_2) this.sprite).j()) {
					((a_2) this.sprite).a(frameDurations, jumpFramesReversed, false);
					this.state = PlayerState.JUMPING_R;
				}
				
				if (this.shootpressed) {
					((a_2) this.sprite).e(12);
					fireInAir();
				}
				
				// check if it's time to fall again
				if (this.onGround) {
					this.state = PlayerState.NONE;
				} else if (this.direction == Direction.DOWN) {
					body2.setLinearVelocity(body2.getLinearVelocity().x, 0);
					this.state = PlayerState.FALLING;
				}
			} else if (this.state == PlayerState.JUMPING_R) {
				if ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT)) {
					((a_2) this.sprite).f(this.flip);
				}
				if (!((a_2) this.sprite).j()) {
					((a_2) this.sprite).a(frameDurations, 17, 26, false);
					this.state = PlayerState.JUMPING;
				}
				
				if (this.shootpressed) {
					((a_2) this.sprite).e(12);
					fireInAir();
				}
				
				// check if it's time to fall again
				if (this.onGround) {
					this.state = PlayerState.NONE;
				} else if (this.direction == Direction.DOWN) {
					body2.setLinearVelocity(body2.getLinearVelocity().x, 0);
					this.state = PlayerState.FALLING;
				}
			}
			
			// FIRING and FIRINGUP are set by fire earlier in this same call and are turned into
			// FIRED and FIREDUP here, within the same frame.
			if (this.state == PlayerState.FIRING) {
				((a_2) this.sprite).d(13);
				this.state = PlayerState.FIRED;
			} else if (this.state == PlayerState.FIRINGUP) {
				((a_2) this.sprite).d(27);
				this.state = PlayerState.FIREDUP;
			} else if (this.state == PlayerState.FALLING) {
				if ((this.direction == Direction.NONE) && (!this.jumpLock)) {
					((a_2) this.sprite).d(15);
				} else if ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT)) {
					startJumpAnimation();
				}
				
				// Holding down while airborne adds a downward impulse of 5 each frame until speed
				// reaches -19, the same cap that move applies.
				if ((this.direction == Direction.DOWN) && (!this.onGround) && (!this.jumpLock) && (this.body2.getLinearVelocity().y > -19f)) {
					this.body2.applyLinearImpulse(0, -5, position.x, position.y, true);
				}
				
				if (this.onGround) {
					this.state = PlayerState.NONE;
				}
				
				if (this.shootpressed) {
					((a_2) this.sprite).e(12);
					fireInAir();
				}
			} else if ((this.state == PlayerState.FIRED) || (this.state == PlayerState.FIREDUP)) {
				if ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT)) {
					startWalking();
				}
				
				if (this.shootpressed) {
					fire();
				}
			} else if (this.state == PlayerState.HITTED) {
				// HITTED ends once the player stands still and the sprite's j() is false; a held
				// horizontal direction goes straight back to walking.
				if ((this.direction == Direction.NONE) && (!this.bodySprite.j())) {
					this.state = PlayerState.NONE;
				} else if ((this.direction != Direction.LEFT) && (this.direction != Direction.RIGHT)) {
					checkFalling();
				} else {
					startWalking();
				}
				// shooting
				if (this.shootpressed) {
					fire();
				}
			} else if (this.state == PlayerState.FLYSIDE) {
				// Once flying is cleared, the flight states fall back to the jump animation, or,
				// for FLYING with no direction, to checkFalling.
				if ((!this.flying) && ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT))) {
					startJumpAnimation();
				}
				if (this.onGround) {
					this.state = PlayerState.NONE;
				}
				
				// shooting
				if (this.shootpressed) {
					((a_2) this.sprite).e(12);
					fireInAir();
				}
			} else if (this.state == PlayerState.FLYING) {
				if (!this.flying) {
					if ((this.direction == Direction.LEFT) || (this.direction == Direction.RIGHT)) {
						startJumpAnimation();
					}
					if (this.direction == Direction.NONE) {
						checkFalling();
					}
				}
				
				// shooting
				if (this.shootpressed) {
					((a_2) this.sprite).e(12);
					fireInAir();
				}
			}
			
			// These run in this order after every live-state frame, so move and fly act on the
			// velocity read at the top of update.
			updateHitState();
			move(dt);
			if (this.flying) {
				fly(dt);
			}
		} else if (this.state == PlayerState.WON) {
			// Winning freezes input and motion and keeps hitState set; a door in state 2 awards a
			// 500 popup and is switched off (state 0, body inactive).
			this.hitState = true;
			this.jumpDirection = 0;
			this.moveDirection = 0;
			this.body.setLinearVelocity(0, 0);
			((a_2) this.sprite).d(0);
			if (game.sceneAssets.exitDoor != null) {
				if (game.sceneAssets.exitDoor.state == 2) {
					game.showScorePopup(game.sceneAssets.exitDoor.sprite, 500);
					((a_2) game.sceneAssets.exitDoor.sprite).a(false);
					game.sceneAssets.exitDoor.state = 0;
					game.sceneAssets.exitDoor.body.setActive(false);
				}
			}
		} else if (state == PlayerState.DYING) {
			// DYING lasts one frame: -200 popup, totaldeaths increased by 1, hit flags and overlay
			// reset, die frames 29 to 39 started, then DIED. A door in state 2 goes to 5.
			game.showScorePopup(this.sprite, -200);
			ChucklesAndMike.setInt("totaldeaths", ChucklesAndMike.getInt2("totaldeaths") + 1);
			this.hitState = false; this.gotHit = false;
			this.bodySprite.k();
			this.bodySprite.a(false);
			((a_2) this.sprite).a(dieFrameDurations, 29, 39, false);
			this.state = PlayerState.DIED;
			jumpDirection = 0; moveDirection = 0;
			if (game.sceneAssets.exitDoor != null) {
				if (game.sceneAssets.exitDoor.state == 2) { game.sceneAssets.exitDoor.state = 5; }
			}
		} else if ((!((a_2) this.sprite).j()) && (this.state == PlayerState.DIED)) {
			SoundManager.playSound(SoundManager.chucklesSpawning, 1f, 0.5f);
			
			this.bodySprite.k();
			this.bodySprite.a(false);
			this.body2.setTransform(game.gravity, 0);
			this.body2.setLinearVelocity(0, 0);
			((a_2) this.sprite).q(1.0f);
			((a_2) this.sprite).a(respawnFrameDurations, 40, 51, false);
			this.state = PlayerState.SPAWNING;
			jumpDirection = 0; moveDirection = 0;
			ResourceManager.getCurrentScene().a(instance.sprite);
			ResourceManager.getCurrentScene().p();
			ResourceManager.getCurrentScene().c(((a_2) this.sprite).E(), ((a_2) this.sprite).F());
		} else if (!((a_2) this.sprite).j() && (this.state == PlayerState.SPAWNING)) {
			((a_2) this.sprite).e(0);
			this.state = PlayerState.NONE;
			this.direction = Direction.NONE;
			this.hitState = false; this.gotHit = false;
			this.bodySprite.k();
			this.bodySprite.a(false);
		}
	}
	
	/**
	 * Scans every contact in the world for touching ones that involve fixture 2, 3 or 4 and
	 * returns true at the first whose body user data is one of the listed types. Fixture B's user
	 * data is only checked when fixture A's is non-null. evilCollision stays false, so the loop
	 * running to the end means false.
	 */
	public boolean isTouchingEnemy() {
		boolean evilCollision = false;
		contactList = body2.getWorld().getContactList();
		for (int i = 0; i < contactList.size; i++) {
			contact = (Contact) contactList.get(i);
			
			// Fixtures 2 to 4 are the foot sensors.
			if (contact.isTouching()
					&& ((contact.getFixtureA() == this.body2.getFixtureList().get(2))
					|| (contact.getFixtureB() == this.body2.getFixtureList().get(2))
					|| (contact.getFixtureA() == this.body2.getFixtureList().get(3))
					|| (contact.getFixtureB() == this.body2.getFixtureList().get(3))
					|| (contact.getFixtureA() == this.body2.getFixtureList().get(4))
					|| (contact.getFixtureB() == this.body2.getFixtureList().get(4)))) {
				bodyUserData = contact.getFixtureA().getBody().getUserData();
				
				if (bodyUserData != null) {
					
					if ((bodyUserData instanceof Wall) || (bodyUserData instanceof FuseBomb)
							|| (bodyUserData instanceof Crusher)
							|| (bodyUserData instanceof Spawner) || (bodyUserData instanceof BossController)
							|| (bodyUserData instanceof MovingPlatform) || (bodyUserData instanceof Bomb)
							|| (bodyUserData instanceof JumpingEnemy) || (bodyUserData instanceof PatrolEnemy4)
							|| (bodyUserData instanceof EnemyController) || (bodyUserData instanceof EnemyController2)
							|| (bodyUserData instanceof Grenade) || (bodyUserData instanceof Barrier)
							|| (bodyUserData instanceof TimedPlatform)) {
						// The contact list array is cleared on each return path, including this
						// early one.
						contactList.clear();
						return true;
					}
					bodyUserData2 = contact.getFixtureB().getBody().getUserData();
					
					if (bodyUserData2 != null && ((bodyUserData2 instanceof Wall) || (bodyUserData2 instanceof FuseBomb)
							|| (bodyUserData2 instanceof Crusher)
							|| (bodyUserData2 instanceof Spawner) || (bodyUserData2 instanceof BossController)
							|| (bodyUserData2 instanceof MovingPlatform) || (bodyUserData2 instanceof Bomb)
							|| (bodyUserData2 instanceof JumpingEnemy) || (bodyUserData2 instanceof PatrolEnemy4)
							|| (bodyUserData2 instanceof EnemyController) || (bodyUserData2 instanceof EnemyController2)
							|| (bodyUserData2 instanceof Grenade) || (bodyUserData2 instanceof Barrier)
							|| (bodyUserData2 instanceof TimedPlatform))) {
						contactList.clear();
						return true;
					}
				}
			}
		}
		contactList.clear();
		
		return evilCollision;
	}
	
	/**
	 * Picks a bomb from the pool and launches it from 1.6 units beside the body. Types 1 to 4 set
	 * velocities (2,2), (8,6), (18,8) and (26,12), with x negated when the sprite is flipped; any
	 * other type leaves the velocity as it was. With 6 bombs, bombIndex cycles 0 to 4 and slot 5
	 * is the reserve.
	 */
	public void throwBomb(byte bombType) {
		final boolean playerSide = ((a_2) this.sprite).m();
		Crusher b3 = ((Crusher) bombPool.get(bombIndex));
		
		// The last pool slot is reserved; the index cycles over the others.
		if (b3.hitCount == 1) {
			if (bombIndex == bombPool.size - 2) {
				bombIndex = 0;
			} else {
				bombIndex++;
			}
			b3 = ((Crusher) bombPool.get(bombIndex));
		}
		// If the chosen bomb's sprite j() is true, the reserve slot is used when its phase is 0;
		// otherwise the index moves on once more, with no further check.
		if ((((a_2) b3.sprite).j())) {
			if ((((Crusher) bombPool.get(bombPool.size - 1)).phase == 0)) {
				b3 = ((Crusher) bombPool.get(bombPool.size - 1));
			} else {
				if (bombIndex == bombPool.size - 2) {
					bombIndex = 0;
				} else {
					bombIndex++;
				}
				b3 = ((Crusher) bombPool.get(bombIndex));
			}
		}
		// The overlay is placed on the chosen bomb's sprite and plays frames 1 to 10 once.
		if ((((a_2) b3.sprite).z())) {
			this.bombSprite.c(b3.sprite);
			this.bombSprite.a(true);
			this.bombSprite.a(FrameTimings.frames70x10Alt, 1, 10, false);
		}
		
		b3.state = 1;
		((a_2) b3.sprite).e(0);
		// A bomb in phase 1 is moved to phase 2: its sprite comes back, its indicator is switched
		// off, its body is activated and its shadowBody is deactivated.
		if (b3.phase == 1) {
			((a_2) b3.sprite).a(true);
			b3.indicator.a(false);
			b3.indicator.k();
			b3.phase = 2;
			b3.body.setActive(true);
			b3.shadowBody.setActive(false);
		}
		b3.reset = true;
		
		// m() on the player sprite sets the side: true throws to the left (x - 1.6, negative x
		// speed), false to the right.
		if (playerSide) {
			b3.body.setTransform(this.body.getPosition().x - 1.6f, this.body.getPosition().y, 0);
			b3.body.setActive(true);
			Vector2 bombPosition = b3.body.getPosition();
			((a_2) b3.sprite).c(bombPosition.x * 32f, bombPosition.y * 32f);
			((a_2) b3.sprite).a(true);
			if (bombType == 1) { b3.body.setLinearVelocity(-2, 2); } else
			if (bombType == 2) { b3.body.setLinearVelocity(-8, 6); } else
			if (bombType == 3) { b3.body.setLinearVelocity(-18, 8); } else
			if (bombType == 4) { b3.body.setLinearVelocity(-26, 12); }
		} else {
			b3.body.setTransform(this.body.getPosition().x + 1.6f, this.body.getPosition().y, 0);
			b3.body.setActive(true);
			Vector2 bombPosition = b3.body.getPosition();
			((a_2) b3.sprite).c(bombPosition.x * 32f, bombPosition.y * 32f);
			((a_2) b3.sprite).a(true);
			if (bombType == 1) { b3.body.setLinearVelocity(2, 2); } else
			if (bombType == 2) { b3.body.setLinearVelocity(8, 6); } else
			if (bombType == 3) { b3.body.setLinearVelocity(18, 8); } else
			if (bombType == 4) { b3.body.setLinearVelocity(26, 12); }
		}
		
		// The index moves on after every throw, even when the reserve slot was used, so the next
		// throw starts from the following regular slot.
		if (bombIndex == bombPool.size - 2) {
			bombIndex = 0;
		} else {
			bombIndex++;
		}
	}
}
