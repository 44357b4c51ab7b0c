/*
 * Implements a homing projectile enemy. The constructor builds a sprite, a sensor body and one
 * reusable explosion effect, and leaves the body inactive. A run starts only when setup or other
 * code sets state to 2, because update never sets 2 itself. update is called each frame by
 * ChargerSprite. It moves the body to the start point, activates it and steers it at the player
 * for up to four seconds. After a detonation it plays the explosion and returns to idle state 1.
 * onBeginContact runs inside the physics step and only sets flags, which update acts on in its
 * next call.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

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
import com.brarovio.chuckles_and_mike.a.a.collision.Barrier;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.AmbushTrap;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;


public class Charger extends Actor {
	public float startX, startY;
	public boolean flipped;
	public int health = 3;

	float elapsed = 0f;
	float bounced = 0f;
	/**
	 * Run state: 1 idle, 2 place at start, 3 activate, 4 chase, 5 chase over, 6 exploding.
	 */
	public int state = 1;
	int phase = 0;
	/**
	 * hitPlayer is the detonation flag. onBeginContact sets it for the player and for many
	 * obstacles and enemies, and update turns it into the explosion.
	 */
	public boolean hitPlayer = false, stopped = false;
	public boolean active = false;
	float threshold = 0.6f;
	Vector2 tmpVelocity = new Vector2();
	float maxSpeed = 9f, minSpeed = -9f;
	/**
	 * State 4 steers while chargeElapsed stays at or below chargeDuration, so about four seconds
	 * of summed delta time.
	 */
	float chargeElapsed = 0f, chargeDuration = 4f;
	float distX = 0f, distY = 0f;
	public Body body5;

	// BOmb
	org.andengine.c.e.a_2 effect;

	public Charger(float pX, float pY, float pWidth, float pHeight,
			com.brarovio.chuckles_and_mike.screens.GameScene scene) {

		org.andengine.c.e.a_2 chargerSprite = new ChargerSprite(this, pX, pY, pWidth, pHeight,
				ResourceManager.powerBallTexture, ResourceManager.getActivity().k());
		chargerSprite.e(0);
		chargerSprite.b(true);
		chargerSprite.a(false);
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		// A sensor fixture reports contacts but gets no collision response, so the charger passes
		// through what it touches while still reaching onBeginContact.
		fixtureDef.isSensor = true;

		// setup helper rectangle
		org.andengine.c.d.a rectangle = new org.andengine.c.b.b(chargerSprite.E(), chargerSprite.F(), 40, 40,
				ResourceManager.getActivity().k());
		float[] sceneCenterCoordinates = rectangle.W();
		float cloudX = sceneCenterCoordinates[0];
		float cloudY = sceneCenterCoordinates[1];
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody; // make a dynamic body
		// Pixel coordinates are divided by 32 for the physics world, and update multiplies by 32
		// going back; a center of 320 becomes 10.0.
		bodyDef.position.x = cloudX / 32f;
		bodyDef.position.y = cloudY / 32f;
		body5 = scene.world.a(bodyDef);
		PolygonShape shape = new PolygonShape();
		// Half extents use the same 1/32 scale; a side of 40 gives 40 * 0.5 / 32 = 0.625.
		shape.setAsBox(rectangle.G() * 0.5f
				/ 32f, rectangle.I() * 0.5f
				/ 32f);
		fixtureDef.shape = shape;
		/* Create the fixture based on the shape. */
		body5.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so its native memory can be freed right after
		// createFixture.
		shape.dispose();
		Filter filter = new Filter();
		// Fixtures sharing a negative group index never collide in Box2D, so two chargers never
		// contact each other. Walker2 uses -1, so this rule does not keep walkers apart from
		// chargers.
		filter.groupIndex = -2;
		body5.getFixtureList().get(0).setFilterData(filter);
		// Bullet mode gives continuous collision detection. Gravity scale 0 leaves the velocity
		// set in update as the only motion.
		body5.setBullet(true);
		body5.setGravityScale(0);

		org.andengine.d.a.a.b cloudBody = new org.andengine.d.a.a.b(chargerSprite, body5, true, true);
		this.initWithBody(body5, chargerSprite, cloudBody, scene);
		scene.world.a(cloudBody);
		// The body is inactive, and so takes no part in contacts, until update reaches state 3.
		body5.setActive(false);

		rectangle.a();
		chargerSprite.a();

		// The effect is created once here and reused for every detonation in update.
		effect = new org.andengine.c.e.a_2(pX, pY, 128f, 128f,
				ResourceManager.explosion2Texture, ResourceManager.getActivity()
				.k());
		effect.j(1.4f);
		effect.a(false);
		effect.e(0);
		effect.b(true);
		scene.d(effect);
	}

	@Override
	public void onBeginContact(Contact pContact) {
		Object o1 = pContact.getFixtureA().getBody().getUserData();
		Object o2 = pContact.getFixtureB().getBody().getUserData();

		// Contacts where either body has no user data are ignored. The first matching case wins,
		// so the order matters when both bodies match. Walker2, Lunger and Patroller contacts only
		// flag the other actor and leave the charger flying.
		if (o1 != null && o2 != null) {

			// The player is damaged through healthBar unless in hitState, in which case the contact
			// is switched off instead.
			if (o1 instanceof PlayerSprite) {

				if (!PlayerSprite.instance.hitState) {
					GameScene.healthBar.takeHit();

				} else {
					pContact.setEnabled(false);
				}
				// Any PlayerSprite contact detonates the charger, whether or not damage was dealt.
				health = 1;
				hitPlayer = true;
			} else if (o2 instanceof PlayerSprite) {

				if (!PlayerSprite.instance.hitState) {
					GameScene.healthBar.takeHit();
				} else {
					pContact.setEnabled(false);
				}
				health = 1;
				hitPlayer = true;
			} else if (o2 instanceof Barrier || o1 instanceof Barrier) {
				hitPlayer = true;
			} else if (o2 instanceof Gate || o1 instanceof Gate) {
				hitPlayer = true;
			} else if (o1 instanceof Walker2) {
				((Walker2) o1).turned = true;
			} else if (o2 instanceof Walker2) {
				((Walker2) o2).turned = true;
			}
			// Collisions with MovingPlatforms, Spawners, and Ambush Traps
			else if (o2 instanceof MovingPlatform
					|| o1 instanceof MovingPlatform) {
				hitPlayer = true;
			} else if (o2 instanceof Spawner || o1 instanceof Spawner) {
				hitPlayer = true;
			} else if (o2 instanceof SpawnedHazard || o1 instanceof SpawnedHazard) {
				hitPlayer = true;
			} else if (o2 instanceof Walker || o1 instanceof Walker) {
				hitPlayer = true;
			} else if (o2 instanceof AmbushTrap || o1 instanceof AmbushTrap) {
				hitPlayer = true;
			} else if (o2 instanceof BouncingBall || o1 instanceof BouncingBall) {
				hitPlayer = true;
			} else if (o2 instanceof SeekerEnemy || o1 instanceof SeekerEnemy) {
				hitPlayer = true;
			} else if (o1 instanceof Mine) {
				// The mine is also set to state 2, next to the charger's own explosion.
				hitPlayer = true;
				((Mine) o1).state = 2;
			} else if (o2 instanceof Mine) {
				hitPlayer = true;
				((Mine) o2).state = 2;
			} else if (o1 instanceof Player) {
				((Player) o1).health--;
				// A Player body loses one health point directly, apart from the healthBar path
				// used for PlayerSprite.
				hitPlayer = true;
			} else if (o2 instanceof Player) {
				((Player) o2).health--;
				hitPlayer = true;
			} else if (o1 instanceof Lunger) {
				((Lunger) o1).hasHit = true;
			} else if (o2 instanceof Lunger) {
				((Lunger) o2).hasHit = true;
			} else if (o1 instanceof Patroller) {
				((Patroller) o1).hit = true;
			} else if (o2 instanceof Patroller) {
				((Patroller) o2).hit = true;
			}

		}
	}

	@Override
	public void onEndContact(Contact pContact) {

	}

	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {
		Object o1 = pContact.getFixtureA().getBody().getUserData();
		Object o2 = pContact.getFixtureB().getBody().getUserData();
		// A Walker2 contact is disabled before solving and the walker is marked turned, so the
		// walker explodes while the charger carries on.
		if (o1 != null && o2 != null) {
			if (o2 instanceof Walker2) {
				pContact.setEnabled(false);
				((Walker2) o2).turned = true;
			} else if (o1 instanceof Walker2) {
				pContact.setEnabled(false);
				((Walker2) o1).turned = true;

			}
		}
	}

	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {

	}

	/**
	 * Stores run parameters only, and nothing moves until update sees state 2. startX and startY
	 * go straight to setTransform, so they are physics-world coordinates.
	 */
	public void setup(boolean active, int state, float startX, float startY,
			boolean flipped, int phase) {
		this.active = active;
		this.state = state;
		this.startX = startX;
		this.startY = startY;
		this.flipped = flipped;
		this.phase = phase;
	}

	public void update(float deltaTime) {
		// Clearing hitPlayer while placing the body drops any flag left over from a previous run
		// before the body is activated.
		if (state == 2) {
			body.setTransform(startX, startY, 0);
			state = 3;
			hitPlayer = false;
		} else if (state == 3 && !hitPlayer) {
			body.setActive(true);
			((org.andengine.c.e.a_2) sprite).c(
					body.getPosition().x * 32f,
					body.getPosition().y * 32f);
			((org.andengine.c.e.a_2) sprite).a(true);
			((org.andengine.c.e.a_2) sprite).a(frameDurations, 0, 5, true);
			state = 4;
		} else if (state == 4 && chargeElapsed <= chargeDuration) {
			tmpVelocity.set(PlayerSprite.instance.position);
			// Velocity is the unit vector toward the player times 6, recomputed every frame so the
			// charger homes in. An offset of (4,3) gives (0.8,0.6) * 6 = (4.8,3.6).
			tmpVelocity.sub(body.getPosition()).nor().scl(6f);
			body.setLinearVelocity(tmpVelocity);
			chargeElapsed += deltaTime;
		} else if (state == 4 && chargeElapsed > chargeDuration) {

			// No branch handles state 5, so update does nothing more until a contact sets
			// hitPlayer.
			state = 5;
			chargeElapsed = 0f;

		} 
		// This runs in whatever state the flag was set. The sound plays only if the player is
		// within 16 (0.5 * 32) on both axes, so dx 10 with dy 20 stays silent.
		if (hitPlayer) {
			distX = Math.abs(PlayerSprite.instance.position.x
					- body.getPosition().x);
			distY = Math.abs(PlayerSprite.instance.position.y
					- body.getPosition().y);
			if (distX <= 0.5f * 32 && distY <= 0.5f * 32) {
				SoundManager.playSound(SoundManager.explosion2Alt, 1.0f, 0.8f);
			}
			body.setActive(false);
			effect.c(sprite);
			((org.andengine.c.e.a_2) sprite).a(false);
			((org.andengine.c.e.a_2) sprite).k();
			effect.a(true);
			effect.a(FrameTimings.frames80x11, 0, 10, false);
			// Clearing the flag and moving to state 6 makes the explosion start once per
			// detonation. Resetting chargeElapsed gives the next run the full four seconds.
			hitPlayer = false;
			chargeElapsed = 0f;
			state = 6;

		}
		// Once effect.j() is false, the charger goes back to idle with health 3, ready for another
		// state 2.
		if (!effect.j() && !hitPlayer && state == 6) {
			effect.a(false);
			state = 1;
			health = 3;
		}
		
	}

	

	

	/**
	 * Six equal durations, one for each frame index from 0 to 5 used in state 3.
	 */
	private static final long[] frameDurations = { 80, 80, 80, 80, 80, 80 };

}
