/*
 * Kinematic Box2D body that turns to face the player on every update and launches its BouncingBall
 * segments one at a time when the player comes close, then rests. A sprite subclass chosen by
 * theme calls update each tick and empties segments from its a(). state cycles from tracking to
 * attacking to cooldown and back to tracking. Each timer advances only in its own state.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.BouncingBall;


public class AmbushTrap extends Actor {
	byte stateOff = 0, stateOn = 1, stateCharging = 2, stateFiring = 3;
	int segmentCount = 1;
	Vector2 ownerPosition = new Vector2(), offset = new Vector2();
	float angle = 0, spareAngle = 0;

	byte stateTracking = 4, stateAttacking = 5, stateCooldown = 6, stateRecovering = 6;
	byte state = stateTracking;
	byte hitCount = 0;

	float attackDelay = 0.4f;
	float cooldownDuration = 3f;
	
	private float attackTimer = 0;
	private float cooldownTimer = 0;
	private float trackTimer = 0;
	
	/**
	 * Holds one BouncingBall per segment; a ball with state 0 counts as idle and can be launched.
	 */
	com.badlogic.gdx.utils.Array segments = new com.badlogic.gdx.utils.Array();
	float distanceX = 0, distanceY = 0;

	public AmbushTrap(final float pX, final float pY, float width, float height, int pSegmentCount, float rad, final GameScene scene) {
		this.segmentCount = pSegmentCount;

		org.andengine.c.e.a_2 sprite;
		if (scene.levelInfo.theme == 3) {
			 sprite = new AmbushSpriteAlt(this, pX, pY, width, height, ResourceManager.sawLauncherBlueTexture, ResourceManager.getActivity().k());
		} else {
			 sprite = new AmbushSpriteDefault(this, pX, pY, width, height, ResourceManager.sawLauncherTexture, ResourceManager.getActivity().k());
		}
		
		sprite.b(true);
		sprite.e(0);
		sprite.j(1.6f);
		
		final FixtureDef FIXTURE_DEFINITION = org.andengine.d.a.a.d.a(1, 0.01f, 0.5f);

		final org.andengine.c.b.b bounds = new org.andengine.c.b.b(sprite.E(), sprite.F(), sprite.G(), sprite.I(), ResourceManager.getActivity().k());
		Body body = org.andengine.d.a.a.d.a(scene.world, bounds, BodyType.KinematicBody, FIXTURE_DEFINITION);
		body.setGravityScale(0);

		Filter filter = new Filter();
		// Fixtures that share a negative group index never collide, so the trap ignores other
		// fixtures in group -2.
		filter.groupIndex = -2;
		body.getFixtureList().get(0).setFilterData(filter);
		body.getFixtureList().get(0).setUserData("b");

		final org.andengine.d.a.a.b physicsConnector = new org.andengine.d.a.a.b(sprite, body, 32);

		scene.world.a(physicsConnector);
		initWithBody(body, sprite, physicsConnector, scene);

		for (int i = 0; i < segmentCount; i++) {
			BouncingBall s = new BouncingBall(body.getPosition().x, body.getPosition().y, 38, 38, scene);
			segments.add(s);
			scene.d(s.sprite);
		}

	}

	public void update(float delta) {
		// Keep the trap turned towards the player.
		if (PlayerSprite.instance != null) {
			ownerPosition = body.getPosition();
			offset.set(PlayerSprite.instance.position);
			offset.sub(ownerPosition);
			angle = (float) Math.atan2(offset.y, offset.x);
			body.setTransform(body.getPosition(), angle);

			// setTransform sets the rotation directly, so angular velocity is cleared to keep the
			// body from turning further on its own.
			body.setAngularVelocity(0);
		}

		if (state == stateTracking) {
			trackTimer += delta;
			// Range is sampled once per second of tracking, and trackTimer resets after each
			// sample whether or not the player is in range. The player must be within 28
			// horizontally and 20 vertically, in the same units as body positions.
			if (trackTimer > 1 && PlayerSprite.instance != null) {
					distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
					distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
	
					if (distanceX <= 28 && distanceY <= 20) {
						state = stateAttacking;
					}
				trackTimer = 0;
			}
		} else if (state == stateAttacking) {
			if (!((org.andengine.c.e.a_2) sprite).j()) {
				
				// At most one ball leaves per call, because a launch resets attackTimer and later
				// idle balls then fail the attackDelay test. With the default 0.4, launches are
				// more than 0.4 s apart.
				for (int ii = 0; ii < segmentCount; ii++) {
					if (((BouncingBall) segments.get(ii)).state == 0) {
						if (attackTimer > attackDelay) {
							distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
							distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

							// The launch is only heard when the player is close.
							if (distanceX <= 22 && distanceY <= 18) {
								SoundManager.playSound(SoundManager.sawLauncher, 1.0f, 0.4f);
							}

							// hitCount counts the launches in this round; the ball is placed 0.5
							// below the trap's centre and set to state 1.
							hitCount++;
							((BouncingBall) segments.get(ii)).body.setTransform(body.getPosition().x, body.getPosition().y - .5f, 0);

							((BouncingBall) segments.get(ii)).state = 1;
							attackTimer = 0;
						}
					}
				}

				// Once every segment has launched, cooldown begins and hitCount starts over for
				// the next attack.
				if (hitCount == segmentCount) {
					hitCount = 0;
					state = stateCooldown;
				}
			}
		}
		
		if (state == stateCooldown) {
			if (cooldownTimer > cooldownDuration)
			{
				state = stateTracking;
				cooldownTimer = 0;
			}
		}

		// Timers advance after the state checks, so the call that enters attacking or cooldown
		// already adds its delta to that state's timer.
		if (state == stateAttacking)
			attackTimer += delta;

		if (state == stateCooldown)
			cooldownTimer += delta;

	}

	@Override
	public void onBeginContact(Contact pContact) {}
	
	@Override
	public void onEndContact(Contact pContact) {}

	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {}
	
	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {}
}
