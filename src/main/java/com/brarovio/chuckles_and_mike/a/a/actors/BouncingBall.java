/*
 * Runs a bouncing ball hazard. The constructor builds the sprite and an inactive dynamic circle
 * body of radius 0.55, then links them through a b instance. The ball's state moves through IDLE,
 * LAUNCHING, ROLLING, SETTLING and DONE, then back to IDLE. updateState is called from the
 * sprite's b and performs the launch and reset steps. onBeginContact is called by the physics
 * world; it spends one bounce per wall, hazard or barrier hit and ends the run at once on the
 * player or the listed enemies and objects. bouncesLeft and animStage are shared by both paths,
 * and updateState restores both to 5 at the end of each run.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Barrier;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy2;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class BouncingBall extends Actor {
	
	/**
	 * State values in the order of one run: IDLE waits, LAUNCHING aims and fires, ROLLING bounces,
	 * SETTLING ends the bouncing, and DONE waits before returning to IDLE. No method of this class
	 * sets LAUNCHING, so only a write to the public state field moves the ball out of IDLE.
	 */
	byte IDLE = 0;
	byte LAUNCHING = 1;
	byte ROLLING = 2;
	byte SETTLING = 3;
	byte DONE = 4;
	
	public byte state = IDLE;
	
	/**
	 * Static, so every ball shares it. The aim vector is normalised before it is scaled, so this
	 * is the whole launch speed whatever the distance to the player.
	 */
	public static float launchSpeed = 3f;
	
	public com.badlogic.gdx.math.Vector2 scratch = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 impulse = new com.badlogic.gdx.math.Vector2();
	
	/**
	 * Bounces left before the ball settles, reset to 5 after each run. animStage follows it down
	 * one step per bounce, so each frame change happens only once; it is also used to detect the
	 * final bounce.
	 */
	byte bouncesLeft = 5;
	byte animStage = 5;

	public BouncingBall(float pX, float pY, float width, float height, GameScene scene) {
		
		final a_2 ballSprite;
		
		// Theme 3 uses the blue texture with BouncingBallSprite, and every other theme uses
		// BouncingBallSpriteAlt. The two classes have the same code, so the choice only changes
		// the texture.
		if(scene.levelInfo.theme == 3) {
			ballSprite = new BouncingBallSprite(this, pX, pY, width, height, ResourceManager.bouncingSawBlueTexture, ResourceManager.getActivity().k());
		} else {
			ballSprite = new BouncingBallSpriteAlt(this, pX, pY, width, height, ResourceManager.bouncingSawTexture, ResourceManager.getActivity().k());
		}
		ballSprite.e(0);
		ballSprite.b(true);
		ballSprite.a(false);
		ballSprite.j(1.3f);
		ballSprite.b(10);
		
		// The body position comes from W() of the configured sprite, divided by 32. The actors
		// here multiply body positions by 32 to get sprite coordinates back.
		float[] spawnPoint = ballSprite.W();
		
		float nX = spawnPoint[0];
		float nY = spawnPoint[1];
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = nX / 32;
		bodyDef.position.y = nY / 32;
		
		final Body body = scene.world.a(bodyDef);
		
		FixtureDef fixtureDef = d.a(0.5f, 0.9f, 0);
		// Restitution starts at 1. updateState lowers it to 0.9 at launch and to 0 when settling,
		// so the ball loses energy while rolling and stops bouncing at the end.
		fixtureDef.restitution = 1f;
		
		CircleShape shape = new CircleShape();
		shape.setRadius(0.55f);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the shape can be disposed right after
		// createFixture.
		shape.dispose();
		Filter filter = new Filter();
		// All three actors here use groupIndexB. Under Box2D's group rule, fixtures with the same
		// positive index always collide and fixtures with the same negative index never collide,
		// whatever their category masks say.
		filter.groupIndex = scene.sceneAssets.groupIndexB;
		body.getFixtureList().get(0).setFilterData(filter);
		body.getFixtureList().get(0).setUserData("b");
		// An inactive body neither moves nor creates contacts until updateState activates it at
		// launch.
		body.setActive(false);
		
		b connector = new b(ballSprite, body, true, true);
		
		this.initWithBody(body, ballSprite, connector, scene);
		
		scene.world.a((b) connector);
	}

	@Override
	public void onBeginContact(Contact contact) {
		// Contacts count only while the ball is in flight; from SETTLING on, touches leave the
		// counters and state unchanged. Both bodies must carry non-null user data, so bodies
		// without it are ignored.
		if(state == LAUNCHING || state == ROLLING) {
			Object fUser = contact.getFixtureA().getBody().getUserData();
			Object sUser = contact.getFixtureB().getBody().getUserData();
			
			if(fUser != null && sUser != null) {
				if(fUser instanceof PlayerSprite) {
					// Damage needs the player not to be in hitState and at least two bounces left.
					// For example, with bouncesLeft at 1 the contact is disabled instead. Either
					// way the run ends.
					if(!PlayerSprite.instance.hitState && bouncesLeft >= 2) {
						GameScene.healthBar.takeHit();
					} else {
						contact.setEnabled(false);
					}
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
				} else if(sUser instanceof PlayerSprite) {
					if(!PlayerSprite.instance.hitState && bouncesLeft >= 2) {
						GameScene.healthBar.takeHit();
					} else {
						contact.setEnabled(false);
					}
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
				} else if((fUser instanceof Wall) || (sUser instanceof Wall) || (fUser instanceof SpawnedHazard) || 
						(sUser instanceof SpawnedHazard) || (fUser instanceof Barrier) || (sUser instanceof Barrier)) {
					
					// Each bounce steps the animation on; the ball settles once no bounces are left
					bouncesLeft--;
					
					// Trace: after the first bounce bouncesLeft is 4 and animStage is 5, so frames
					// 1 and 2 are set and animStage becomes 4. After the fourth bounce both are 1,
					// with frames 4 and 5. Requiring the matching animStage makes each frame step
					// run only once.
					if((bouncesLeft == 4) && (animStage == 5)) {
						((a_2) this.sprite).a(new long[]{80, 80}, new int[]{1, 2}, true);
						animStage = 4;
					} else if((bouncesLeft == 3) && (animStage == 4)) {
						((a_2) this.sprite).a(new long[]{80, 80}, new int[]{2, 3}, true);
						animStage = 3;
					} else if((bouncesLeft == 2) && (animStage == 3)) {
						((a_2) this.sprite).a(new long[]{80, 80}, new int[]{3, 4}, true);
						animStage = 2;
					} else if((bouncesLeft == 1) && (animStage == 2)) {
						((a_2) this.sprite).a(new long[]{80, 80}, new int[]{4, 5}, true);
						animStage = 1;
					}
					
					// The fifth bounce drops bouncesLeft to 0 while animStage is 1. No step above
					// matches, so this branch sets animStage to 0 and the state to SETTLING, and
					// updateState finishes the run.
					if(bouncesLeft <= 0 && animStage > bouncesLeft) {
						animStage = 0;
						state = SETTLING;
					}
				} else if((sUser instanceof Walker2) || (fUser instanceof Walker2)) {
					// Walker2 and PatrolEnemy2 end the run at once and leave the other body
					// untouched.
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
				} else if((sUser instanceof PatrolEnemy2) || (fUser instanceof PatrolEnemy2)) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
				} else if(fUser instanceof Bomb) {
					// For Bomb, Grenade, Crusher, Player, Lunger and Patroller, the run ends and a
					// flag is set or health lowered on the other object. Whether it is fixture A
					// or B only decides which cast is used.
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Bomb) fUser).triggered = true;
				} else if(sUser instanceof Bomb) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Bomb) sUser).triggered = true;
				} else if(fUser instanceof Grenade) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Grenade) fUser).hit = true;
				} else if(sUser instanceof Grenade) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Grenade) sUser).hit = true;
				} else if(fUser instanceof Crusher) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Crusher) fUser).hitPending = true;
				} else if(sUser instanceof Crusher) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Crusher) sUser).hitPending = true;
				} else if(fUser instanceof Player) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Player) fUser).health--;
				} else if(sUser instanceof Player) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Player) sUser).health--;
				} else if(fUser instanceof Lunger) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Lunger) fUser).hasHit = true;
				} else if(sUser instanceof Lunger) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Lunger) sUser).hasHit = true;
				} else if(fUser instanceof Patroller) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Patroller) fUser).hit = true;
				} else if(sUser instanceof Patroller) {
					bouncesLeft = 0;
					animStage = 1;
					state = SETTLING;
					((Patroller) sUser).hit = true;
				} else if(fUser instanceof SeekerEnemy) {
					// A SeekerEnemy is set to state 3 unless it is already 3 or 4. Unlike the
					// other cases, the ball keeps its bounces and goes on rolling.
					if(((SeekerEnemy) fUser).state != 3 && ((SeekerEnemy) fUser).state != 4) {
						((SeekerEnemy) fUser).state = 3;
					}
				} else if(sUser instanceof SeekerEnemy) {
					if(((SeekerEnemy) sUser).state != 3 && ((SeekerEnemy) sUser).state != 4) {
						((SeekerEnemy) sUser).state = 3;
					}
				}
			}
		}
	}

	@Override
	public void onEndContact(Contact contact) {}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {}
	
	/**
	 * Each call takes at most one branch, so LAUNCHING to ROLLING, SETTLING to DONE and DONE to
	 * IDLE each happen on separate calls.
	 */
	public void updateState() {
		
		// The launch waits until the sprite's j() returns false.
		if(state == LAUNCHING && !((a_2) this.sprite).j()) {
			((a_2) this.sprite).a(true);
			this.body.setActive(true);
			((a_2) this.sprite).a(new long[]{80, 80}, new int[]{0, 1}, true);
			this.body.getFixtureList().get(0).setRestitution(0.9f);
			// The velocity is the unit vector from the body to the player's position times
			// launchSpeed. For example, an offset of (4, 3) gives direction (0.8, 0.6), and at
			// speed 3 a velocity of (2.4, 1.8). With a zero offset, nor leaves the vector at zero
			// and the ball gets no velocity.
			impulse.set(PlayerSprite.instance.position);
			impulse.sub(this.body.getPosition()).nor().scl(launchSpeed);
			this.body.setLinearVelocity(impulse);
			state = ROLLING;
		} else if(bouncesLeft <= 0 && state == SETTLING) {
			((a_2) this.sprite).a(new long[]{80, 80, 80, 80, 80, 80, 80, 80, 80}, 6, 14, false);
			// Restitution 0 keeps the body from bouncing while the state waits in DONE.
			this.body.getFixtureList().get(0).setRestitution(0);
			state = DONE;
		} else if(state == DONE) {
			// DONE lasts until j() returns false. Then the sprite and body are switched off, and
			// both counters go back to 5 so the next launch gets five bounces again.
			if(!((a_2) this.sprite).j()) {
				((a_2) this.sprite).a(false);
				this.body.setActive(false);
				state = IDLE;
				bouncesLeft = 5;
				animStage = 5;
			}
		}
	}
}
