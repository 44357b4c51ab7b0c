/*
 * Implements a projectile that flies in a straight line from a set start point and explodes on
 * contact, or after enough time away from the player. The constructor picks a sprite by level
 * theme, builds a solid body with fixed rotation and leaves it inactive. update is driven by the
 * sprite each frame. Its states are 1 idle, 2 place and orient, 3 fly and 4 exploding, and then it
 * returns to 1. onBeginContact and onPreSolve run during the physics step and reach update only
 * through the turned flag, which Charger also sets from outside.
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
import com.brarovio.chuckles_and_mike.a.a.collision.DeathContactListener;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.AmbushTrap;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.a.a.collision.Turret;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;


public class Walker2 extends Actor {
	public float startX, startY;
	public boolean vertical;

	int hits = 0;
	public int state = 1;
	/**
	 * turned is the explosion flag, set by contacts, by Charger or by the away-from-player timer.
	 * silent suppresses the sound for the timer case only.
	 */
	public boolean turned = false, silent = false, facingLeft = false;
	/**
	 * speed is overwritten with 25 or -25 in state 2 before any use. stuckTime adds up seconds
	 * spent away from the player.
	 */
	float speed = 40f, stuckTime = 0f, dx = 0f, dy = 0f;
	public Body body6;

	public Walker2(float pX, float pY, float pWidth, float pHeight,
			com.brarovio.chuckles_and_mike.screens.GameScene scene) {

		org.andengine.c.e.a_2 walkerSprite;
		// Theme 3 uses the blue texture with the large sprite class, and every other theme uses
		// the small one.
		if (scene.levelInfo.theme == 3) {
			walkerSprite = new TimedSpriteLarge(this, pX, pY, pWidth, pHeight,
					ResourceManager.misil2BlueTexture, ResourceManager.getActivity()
							.k());
		} else {
			walkerSprite = new TimedSpriteSmall(this, pX, pY, pWidth, pHeight,
					ResourceManager.misil2Texture, ResourceManager.getActivity()
							.k());
		}
		walkerSprite.e(0);
		walkerSprite.b(true);
		walkerSprite.a(false);
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.5f);

		// setup helper rectangle
		org.andengine.c.d.a rectangle = new org.andengine.c.b.b(walkerSprite.E(),
				walkerSprite.F(), 16, 6, ResourceManager.getActivity()
						.k());
		float[] sceneCenterCoordinates = rectangle.W();
		float cloudX = sceneCenterCoordinates[0];
		float cloudY = sceneCenterCoordinates[1];

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody; // make a dynamic body
		// Fixed rotation keeps the angle set in state 2, because contacts cannot spin the body.
		bodyDef.fixedRotation = true;
		bodyDef.position.x = cloudX / 32f;
		bodyDef.position.y = cloudY / 32f;
		body6 = scene.world.a(bodyDef);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(rectangle.G() * 0.5f
				/ 32f, rectangle.I() * 0.5f
				/ 32f);
		fixtureDef.shape = shape;
		/* Create the fixture based on the shape. */
		body6.createFixture(fixtureDef);
		shape.dispose();
		Filter filter = new Filter();
		// Group -1 stops walkers from colliding with each other. Unlike Charger, this fixture is
		// solid, so contacts get a collision response unless onPreSolve disables them.
		filter.groupIndex = -1;
		body6.getFixtureList().get(0).setFilterData(filter);
		body6.setGravityScale(0);

		org.andengine.d.a.a.b cloudBody = new org.andengine.d.a.a.b(walkerSprite, body6, true, true);
		this.initWithBody(body6, walkerSprite, cloudBody, scene);
		scene.world.a(cloudBody);
		// The body stays inactive, and out of all contacts, until state 3.
		body6.setActive(false);

		rectangle.a();
		walkerSprite.a();
	}

	@Override
	public void onBeginContact(Contact pContact) {
		Object o1 = pContact.getFixtureA().getBody().getUserData();
		Object o2 = pContact.getFixtureB().getBody().getUserData();

		// The first match wins. Each listed obstacle or enemy sets turned, a mine is also set to
		// state 2, and a TimedPlatform counts only while not paused. Player is missing here and
		// disabled in onPreSolve, so the walker flies through the player.
		if (o1 != null && o2 != null) {
			if (o2 instanceof Wall || o1 instanceof Wall) {
				turned = true;
			} else if (o2 instanceof Barrier || o1 instanceof Barrier) {
				turned = true;
			} else if (o2 instanceof Gate || o1 instanceof Gate) {
				turned = true;
			} else if (o2 instanceof DeathContactListener
					|| o1 instanceof DeathContactListener) {
				turned = true;
			}
			// Collisions with MovingPlatforms, Spawners, and Ambush Traps
			else if (o2 instanceof MovingPlatform
					|| o1 instanceof MovingPlatform) {
				turned = true;
			} else if (o2 instanceof Spawner || o1 instanceof Spawner) {
				turned = true;
			}
			else if (o2 instanceof Turret || o1 instanceof Turret) {
				turned = true;
			} else if (o2 instanceof SpawnedHazard || o1 instanceof SpawnedHazard) {
				turned = true;
			} else if (o2 instanceof Walker || o1 instanceof Walker) {
				turned = true;
			} else if (o2 instanceof AmbushTrap || o1 instanceof AmbushTrap) {
				turned = true;
			} else if (o2 instanceof BouncingBall || o1 instanceof BouncingBall) {
				turned = true;
			} else if (o2 instanceof SeekerEnemy || o1 instanceof SeekerEnemy) {
				turned = true;
			} else if (o1 instanceof Mine) {
				turned = true;
				((Mine) o1).state = 2;
			} else if (o2 instanceof Mine) {
				turned = true;
				((Mine) o2).state = 2;
			} 
			else if (o1 instanceof TimedPlatform) {
				if (!((TimedPlatform) o1).paused) {
					turned = true;
				}
			} 
			else if (o2 instanceof TimedPlatform) {
				if (!((TimedPlatform) o2).paused) {
					turned = true;
				}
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
		if (o1 != null && o2 != null) {
			// Disabling a contact in pre-solve lasts only for the current step, so it is repeated
			// on every step the bodies touch.
			if (o1 instanceof Player || o2 instanceof Player) {
				pContact.setEnabled(false);
			}
			else if (o1 instanceof TimedPlatform) {
				if (((TimedPlatform) o1).paused) {
					pContact.setEnabled(false);
				}
			} 
			else if (o2 instanceof TimedPlatform) {
				if (((TimedPlatform) o2).paused) {
					pContact.setEnabled(false);
				}
			} 
		}
	}

	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {

	}

	/**
	 * startX and startY go straight to setTransform, so they are physics-world coordinates. The
	 * new state takes effect on the next update.
	 */
	public void setup(boolean facingLeft, int state, float startX, float startY,
			boolean vertical) {
		this.facingLeft = facingLeft;
		this.state = state;
		this.startX = startX;
		this.startY = startY;
		this.vertical = vertical;
	}

	public void update(float deltaTime) {
		if (state == 2) {
			((org.andengine.c.e.a_2) sprite).d(0);
			((org.andengine.c.e.a_2) sprite).a(false);
			// facingLeft picks speed +25 or -25, and for vertical walkers it picks 90 or -90 for
			// g(...). The body angle is the sprite's K() value, treated as degrees and converted
			// to radians.
			if (!facingLeft) {
				speed = 25f;
				((org.andengine.c.e.a_2) sprite).f(false);
				if (vertical) {
					((org.andengine.c.e.a_2) sprite).g(90);
				} else {

					((org.andengine.c.e.a_2) sprite).g(0);
				}
				body.setTransform(startX, startY, org.andengine.g.f.a.degToRad(((org.andengine.c.e.a_2) sprite)
						.K()));
			} else if (facingLeft) {
				speed = -25f;
				((org.andengine.c.e.a_2) sprite).f(true);
				if (vertical) {
					((org.andengine.c.e.a_2) sprite).g(-90);
				} else {

					((org.andengine.c.e.a_2) sprite).g(0);
				}
				body.setTransform(startX, startY, org.andengine.g.f.a.degToRad(((org.andengine.c.e.a_2) sprite)
						.K()));
			}

			state = 3;

			// Clearing turned after placement drops any flag set while idle, so the new flight
			// does not explode at once.
			turned = false;

		}
		if (state == 3 && !turned) {
			body.setActive(true);

			if (!((org.andengine.c.e.a_2) sprite).z()) {
				((org.andengine.c.e.a_2) sprite).c(
						body.getPosition().x * 32f,
						body.getPosition().y * 32f);
				((org.andengine.c.e.a_2) sprite).a(true);
			}
			if (!vertical) {
				body.setLinearVelocity(new Vector2(speed, 0));
			} else {
				// Vertical flight always goes up at |speed| = 25, whatever facingLeft is.
				// Horizontal flight uses the signed speed, and the velocity is set again every
				// frame.
				body.setLinearVelocity(new Vector2(0, Math.abs(speed)));
			}
			if (!((org.andengine.c.e.a_2) sprite).j()) {
				((org.andengine.c.e.a_2) sprite).a(walkFrames, 0, 1, true);
			}
			dx = Math.abs(PlayerSprite.instance.position.x
					- body.getPosition().x);
			dy = Math.abs(PlayerSprite.instance.position.y
					- body.getPosition().y);
			// The timer grows whenever the player is more than 42 (1.3125 * 32) away horizontally
			// or 24 (0.75 * 32) vertically. It never shrinks when the player comes close.
			if (dx > 1.3125f * 32 || dy > 0.75f * 32) {
				stuckTime += deltaTime;
			}
			// After 0.6 s of such time, about 36 frames at 60 fps, the walker explodes silently.
			// stuckTime is reset only here, so time left from an earlier flight carries over.
			if (stuckTime >= 0.6f) {
				turned = true;
				stuckTime = 0f;
				silent = true;
			}

		}
		// This runs in any state once turned is set, including when Charger sets it. The nine
		// hitFrames durations cover indices 2 to 10.
		if (turned) {
			if (!silent) {
				SoundManager.playSound(SoundManager.rocketExplosion, 1.0f, 0.6f);
			}
			silent = false;
			body.setActive(false);
			((org.andengine.c.e.a_2) sprite).a(hitFrames, 2, 10, false);
			turned = false;
			state = 4;
		}
		// When the sprite's j() turns false after the explosion, the walker returns to idle state
		// 1 and waits for the next state 2.
		if (!((org.andengine.c.e.a_2) sprite).j() && !turned && state == 4) {
			((org.andengine.c.e.a_2) sprite).a(false);
			state = 1;

		}
	}

	/**
	 * Two durations for the flight loop over indices 0 and 1.
	 */
	private static final long[] walkFrames = { 80, 80 };
	private static final long[] hitFrames = { 80, 80, 80, 80, 80, 80, 80, 80,
			80 };
}
