/*
 * Drives a mine-throwing enemy whose Box2D body carries four string-tagged fixtures: a main box, a
 * wide sensor and two foot sensors. The contact callbacks read those tags. The wide sensor wakes a
 * disabled enemy when the player enters it, hits on the main box by several actor types count down
 * targetsLeft, and a foot sensor leaving a Wall turns the enemy around. update runs from the
 * sprite subclass on each tick. It steps a byte state machine through walking, turning, windup and
 * recovering, launches pooled Mine objects, and plays the death sequence once targetsLeft reaches
 * zero.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.e.a_2;

public class EnemyController2 extends Actor {

	/**
	 * This enemy's explosion overlay.
	 */
	public a_2 explosion;

	/**
	 * Nineteen durations, one for each frame of the looping walk range 9 to 27 used in update.
	 */
	private static final long[] walkFrameDurations = new long[] { 90, 90, 90,
			90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90 };
	/**
	 * Six durations that match frames 0 to 5, played when the enemy enters stateTurning.
	 */
	private static final long[] attackFrameDurations = new long[] { 90, 90, 90,
			150, 200, 200 };
	/**
	 * Four durations that match frames 5 to 8, played after a mine is launched.
	 */
	private static final long[] hitFrameDurations = new long[] { 250, 150, 90,
			90 };
	/**
	 * State codes compared against the public state byte. update handles no stateIdle case, so an
	 * idle enemy with turnPending false leaves it only through the targetsLeft check.
	 */
	byte stateIdle = 0;
	byte stateAlert = 1;
	byte stateWalking = 2;
	byte stateMoving = 3;
	byte stateTurning = 4;
	byte stateWindup = 5;
	byte stateRecovering = 6;
	byte stateCharge = 7;
	byte stateRetreat = 8;
	byte stateDying = 9;
	byte stateDead = 10;
	byte stateDisabled = 11;
	public byte state = stateIdle;
	/**
	 * Drops by one for each qualifying hit on the main box. The constructor creates one Mine for
	 * each unit of its starting value, and update resets it to 5 after death.
	 */
	public byte targetsLeft = 3;
	public boolean turnPending = false;
	public float moveSpeed = 4.5f;
	public float velocityX = 8.0f;
	/**
	 * Pool of Mine objects that update moves through the states 0, 1 and 2.
	 */
	public com.badlogic.gdx.utils.Array bullets = new com.badlogic.gdx.utils.Array();
	float elapsed = 0;

	/**
	 * Set when a mine launches in the current windup step, so the check after the loop skips the
	 * mine at shooterIndex; otherwise it is cleared there.
	 */
	private boolean shotFired = false;
	/**
	 * Wraps after the last mine; with three mines it runs 0, 1, 2, 0.
	 */
	private int shooterIndex = 0;

	/**
	 * The turnPending byte is inverted: 1 stores false and any other value stores true, which
	 * makes the enemy face the player on its first update. velocityX comes from ynot and moveSpeed
	 * from xnot.
	 */
	public EnemyController2(float pX, float pY, float width, float height, byte ai,
			byte turnPending, float ynot, float xnot,
			final GameScene game) {

		// Theme 3 picks EnemySpriteOne with the blue texture, and any other theme picks
		// EnemySpriteTwo with the standard texture; both forward their ticks to update.
		a_2 sprite = game.levelInfo.theme == 3 ? new EnemySpriteOne(this, pX, pY,
				width, height,
				ResourceManager.minerBlueTexture, ResourceManager
						.getActivity().k()) : new EnemySpriteTwo(
				this, pX, pY, width, height, ResourceManager.minerTexture,
				ResourceManager.getActivity().k());

		sprite.e(0);
		sprite.b(true);
		// The ai argument sets how many hits the enemy takes and how many mines the loop at the
		// end creates.
		targetsLeft = ai;
		if (turnPending == 1)
			this.turnPending = false;
		else
			this.turnPending = true;

		this.velocityX = ynot;
		this.moveSpeed = xnot;
		// The explosion overlay is created once, added to the scene, and reused by the death
		// sequence in update.
		explosion = new a_2(pX, pY, 64, 64, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
		explosion.j(2.5f);
		explosion.a(false);
		explosion.e(1);
		explosion.b(true);
		game.d(explosion);

		// The body box is offset by 30 and 7 from the spawn point, and fixed rotation keeps it
		// upright while its velocity is set directly.
		Body body = org.andengine.d.a.a.d.a(
				game.world,
				new org.andengine.c.b.b(pX + 30, pY + 7, 72, 105, ResourceManager.getActivity().k()),
				BodyType.DynamicBody, org.andengine.d.a.a.d.a(5, 0.01f, 0.5f));

		body.setFixedRotation(true);

		// wide sensor that notices the player
		FixtureDef lFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0);
		PolygonShape shape = new PolygonShape();
		// This 800 by 2 helper only supplies its measurements and is released right after the
		// sensor fixture is built.
		org.andengine.c.b.b chase = new org.andengine.c.b.b(pX, pY, 800, 2, ResourceManager.getActivity().k());

		shape.setAsBox(chase.G() * 0.5f / 32, chase.I() * 0.5f / 32);
		lFixtureDef.shape = shape;
		lFixtureDef.isSensor = true;
		body.createFixture(lFixtureDef);
		shape.dispose();
		chase.a();
		
		// foot sensors
		FixtureDef footFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0);
		PolygonShape footShapeRight = new PolygonShape();
		org.andengine.c.b.b rightFoot = new org.andengine.c.b.b(
				pX, pY, 10, 5, ResourceManager.getActivity().k());
		// The offset is body-local: 0.8 to the right and 1.8 down for this foot, mirrored for the
		// left foot.
		footShapeRight.setAsBox(rightFoot.G() * 0.5f / 32, rightFoot.I() * 0.5f / 32,
				new com.badlogic.gdx.math.Vector2(0.8f, -1.8f), 0);

		footFixtureDef.shape = footShapeRight;
		footFixtureDef.isSensor = true;
		body.createFixture(footFixtureDef);
		footShapeRight.dispose();
		rightFoot.a();

		PolygonShape footShapeLeft = new PolygonShape();
		org.andengine.c.b.b leftFoot = new org.andengine.c.b.b(
				pX, pY, 10, 5, ResourceManager.getActivity().k());
		footShapeLeft.setAsBox(leftFoot.G() * 0.5f / 32, leftFoot.I() * 0.5f / 32,
				new com.badlogic.gdx.math.Vector2(-0.8f, -1.8f), 0);

		footFixtureDef.shape = footShapeLeft;
		footFixtureDef.isSensor = true;
		body.createFixture(footFixtureDef);
		footShapeLeft.dispose();
		leftFoot.a();

		
		// negative group index: fixtures of this group never collide with each other
		Filter filter = new Filter();
		filter.groupIndex = -2;
		// Fixture order follows creation: 0 is the body box from the factory, 1 is the wide
		// sensor, and 2 and 3 are the feet. The contact handlers depend on the tags set just
		// below.
		body.getFixtureList().get(0).setFilterData(filter);
		body.getFixtureList().get(1).setFilterData(filter);
		body.getFixtureList().get(2).setFilterData(filter);
		body.getFixtureList().get(3).setFilterData(filter);
		
		body.getFixtureList().get(0).setUserData("mi");
		body.getFixtureList().get(1).setUserData("ms");
		body.getFixtureList().get(2).setUserData("ps");
		body.getFixtureList().get(3).setUserData("ps");

		final org.andengine.d.a.a.b lPhysicsConnector = new org.andengine.d.a.a.b(sprite,
				body, true, false);

		initWithBody(body, sprite, lPhysicsConnector, game);
		game.world.a(lPhysicsConnector);

		// Each mine starts at the body position, and update moves it beside the enemy when it is
		// launched.
		for (int i = 0; i < targetsLeft; i++) {

			Mine mine = new Mine(body.getPosition().x, body
					.getPosition().y, 30, 31, false, game);

			bullets.add(mine);
			game.d(mine.sprite);
		}

	}

	@Override
	public void onBeginContact(Contact contact) {
		// Each branch tests one actor type on one side and then the tag of the opposite fixture.
		// The chain is else-if, so only the first matching type is examined: a player on side A
		// ends the check even when the other fixture is not tagged "ms".
		final Object s1 = contact.getFixtureA().getBody().getUserData();
		final Object s2 = contact.getFixtureB().getBody().getUserData();

		if (s1 != null && s2 != null) {
			// Player contact counts only on the wide sensor and only wakes an enemy in
			// stateDisabled; it never changes targetsLeft.
			if (s1 instanceof PlayerSprite) {
				if (contact.getFixtureB().getUserData().toString()
						.equals("ms")) {

					if (state == stateDisabled) {
						state = stateAlert;
					}
				}
			} else if (s2 instanceof PlayerSprite) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("ms")) {

					if (state == stateDisabled) {
						state = stateAlert;
					}
				}
			} else if (s1 instanceof Walker2) {
				// A Walker2, Lunger or Patroller touching the main box marks itself as hit, takes
				// one from targetsLeft and wakes a disabled enemy.
				if (contact.getFixtureB().getUserData().toString()
						.equals("mi")) {

					((Walker2) s1).turned = true;
					targetsLeft--;
					if (state == stateDisabled) {
						state = stateAlert;
					}
				}
			} else if (s2 instanceof Walker2) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("mi")) {

					((Walker2) s2).turned = true;
					targetsLeft--;
					if (state == stateDisabled) {
						state = stateAlert;
					}
				}
			} else if (s1 instanceof Lunger) {
				if (contact.getFixtureB().getUserData().toString()
						.equals("mi")) {

					((Lunger) s1).hasHit = true;
					targetsLeft--;
					if (state == stateDisabled) {
						state = stateAlert;
					}

				}
			} else if (s2 instanceof Lunger) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("mi")) {

					((Lunger) s2).hasHit = true;
					targetsLeft--;
					if (state == stateDisabled) {
						state = stateAlert;
					}

				}
			} else if (s1 instanceof Patroller) {
				if (contact.getFixtureB().getUserData().toString()
						.equals("mi")) {

					((Patroller) s1).hit = true;
					targetsLeft--;
					if (state == stateDisabled) {
						state = stateAlert;
					}
				}
			} else if (s2 instanceof Patroller) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("mi")) {

					((Patroller) s2).hit = true;
					targetsLeft--;
					if (state == stateDisabled) {
						state = stateAlert;
					}
				}
			} else if (s1 instanceof Crusher) {
				if (contact.getFixtureB().getUserData().toString()
						.equals("mi")) {
					// Crusher, Bomb and Grenade hits count down targetsLeft and reset the other
					// actor's fields, but they leave this enemy's state unchanged.
					targetsLeft--;
					((Crusher) s1).hitPending = true;
					((Crusher) s1).state = 0;
				}
			} else if (s2 instanceof Crusher) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("mi")) {
					targetsLeft--;
					((Crusher) s2).hitPending = true;
					((Crusher) s2).state = 0;
				}
			} else if (s1 instanceof Bomb) {
				if (contact.getFixtureB().getUserData().toString()
						.equals("mi")) {
					targetsLeft--;
					((Bomb) s1).triggered = true;
					((Bomb) s1).remainingHits = 0;
				}

			} else if (s2 instanceof Bomb) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("mi")) {
					targetsLeft--;
					((Bomb) s2).triggered = true;
					((Bomb) s2).remainingHits = 0;
				}
			} else if (s1 instanceof Grenade) {
				if (contact.getFixtureB().getUserData().toString()
						.equals("mi")) {
					targetsLeft--;
					((Grenade) s1).hit = true;
					((Grenade) s1).fuse = 0;
				}

			} else if (s2 instanceof Grenade) {
				if (contact.getFixtureA().getUserData().toString()
						.equals("mi")) {
					targetsLeft--;
					((Grenade) s2).hit = true;
					((Grenade) s2).fuse = 0;
				}
			}
		}
	}

	@Override
	public void onEndContact(final Contact pContact) {
		// A turn happens only when an EnemyController2 foot sensor stops touching a Wall. The sign
		// of velocityX flips, and stateTurning starts the attack windup on the next update.
		final Object s1 = pContact.getFixtureA().getBody().getUserData();
		final Object s2 = pContact.getFixtureB().getBody().getUserData();

		if (s1 != null && s2 != null) {

			if (s1 instanceof EnemyController2) {
				if (s2 instanceof Wall) {
					if (pContact.getFixtureA().getUserData().toString()
							.equals("ps")) {

						this.velocityX *= -1;
						((a_2) this.sprite).f(!((a_2) this.sprite).m());
						state = stateTurning;
					}
				}
			} else if (s2 instanceof EnemyController2 && s1 instanceof Wall) {
				if (pContact.getFixtureB().getUserData().toString().equals("ps")) {

					this.velocityX *= -1;
					((a_2) this.sprite).f(!((a_2) this.sprite).m());
					state = stateTurning;
				}
			}
		}
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}

	public void update(float delta) {

		// A disabled enemy does nothing here, velocity update included, until a contact sets
		// stateAlert.
		if (state != stateDisabled) {

			// Example: with the player at x 10 and the body at x 6, velocityX of -8 becomes 8 and
			// the sprite gets f(true). Equal x values leave both unchanged.
			if (state == stateAlert || this.turnPending) {

				if (PlayerSprite.instance != null) {
					if (PlayerSprite.instance.position.x > this.body
							.getPosition().x) {
						((a_2) this.sprite).f(true);
						this.velocityX = Math.abs(this.velocityX);
					} else if (PlayerSprite.instance.position.x < this.body
							.getPosition().x) {
						((a_2) this.sprite).f(false);
						this.velocityX = -Math.abs(this.velocityX);
					}
				}
				this.turnPending = false;
				state = stateWalking;
			}
			// Walking lasts one step: it starts the walk loop and hands over to stateMoving, where
			// the velocity below is applied.
			if (state == stateWalking) {
				state = stateMoving;

				((a_2) this.sprite).a(
						walkFrameDurations, 9, 27, true);

			} else if (state == stateTurning) {

				// Horizontal speed is zeroed and vertical velocity is kept during the attack
				// animation.
				body.setLinearVelocity(0, body
						.getLinearVelocity().y);

				((a_2) this.sprite).a(
						attackFrameDurations, 0, 5, false);
				state = stateWindup;

			} else if (state == stateWindup
					&& !((a_2) this.sprite).j()) {

				// The first mine in state 0 launches: it is stopped, placed 1.15 to the side
				// chosen by m(), and set to state 1. At most one mine launches per step.
				for (int i = 0; i < bullets.size; i++) {
					if (((Mine) bullets.get(i)).state == 0) {

						
						shotFired = true;
						((Mine) bullets.get(i)).body.setLinearVelocity(0, 0);
						if (((a_2) this.sprite).m())
							((Mine) bullets.get(i)).body.setTransform(body
									.getPosition().x - 1.15f, body
									.getPosition().y, 0);
						else
							((Mine) bullets.get(i)).body.setTransform(body
									.getPosition().x + 1.15f, body
									.getPosition().y, 0);
						((Mine) bullets.get(i)).state = 1;

						// shooterIndex advances no matter which mine launched; with three mines, 2
						// wraps to 0.
						if (shooterIndex == bullets.size - 1)
							shooterIndex = 0;
						else
							shooterIndex++;

						((a_2) this.sprite).a(
								hitFrameDurations, 5, 8, false);
						state = stateRecovering;
						break;
					}
				}

				// When no mine launched this step, the mine at shooterIndex goes from state 1 to
				// 2. The state stays windup, so this repeats on each step while no mine is in
				// state 0.
				if (!shotFired && ((Mine) bullets.get(shooterIndex)).state == 1) {
					((Mine) bullets.get(shooterIndex)).state = 2;
				} else
					shotFired = false;

			} else if (state == stateRecovering
					&& !((a_2) this.sprite).j()) {
				// After the hit animation the enemy returns to walking and enters stateMoving on
				// the next step with its current velocityX.
				state = stateWalking;
			} else if (targetsLeft <= 0 && state != stateDead
					&& state != stateDying) {

				
				((a_2) sprite).k();
				((a_2) sprite).a(false);
				// This branch sits in the else-if chain, so it runs only in a step where no
				// earlier branch matched, for example while moving or while j() is still true.
				this.body.setActive(false);
				
				state = stateDying;

				// Shows a 200-point popup at the sprite, moves the explosion onto it, and plays
				// the explosion's nine frames 0 to 8.
				this.game.showScorePopup(this.sprite, 200);
				explosion.c(this.sprite);
				explosion.a(true);
				((a_2) this.sprite).a(false);
				this.body.setActive(false);
				explosion.a(FrameTimings.frames80x9,
						0, 8, false);

			} else if (!explosion.j()
					&& state == stateDying) {
				// Once the explosion's j() returns false, the overlay is hidden and the enemy is
				// marked dead.
				state = stateDead;
				explosion.a(false);
			} else if (state == stateDead) {
				// targetsLeft is refilled to 5, not to the constructor's value, and the enemy
				// waits in stateDisabled until a contact wakes it.
				targetsLeft = 5;
				state = stateDisabled;
			}

			// Velocity is set again on every step while moving, which holds horizontal speed at
			// velocityX and keeps the current vertical speed.
			if (state == stateMoving)
				body.setLinearVelocity(velocityX, body
						.getLinearVelocity().y);
			
						

		}
	}

}
