/*
 * A static launcher that owns a fixed set of SlidingBlock projectiles, created at construction and
 * placed beside its body according to direction. update is called from SpawnerSpriteA or
 * SpawnerSpriteB after each sprite update and cycles through idle, aim and cooldown states. In
 * mode 1 it checks the player's distance once a second; in mode 2 it aims at once. While aiming,
 * it moves a block from state 1 to state 2 each time fireTimer passes fireDelay. After spawnCount
 * shots it waits out cooldownDuration and goes back to idle.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.SlidingBlock;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class Spawner extends Actor {

	public Spawner(float px, float py, float width, float height, byte direction, byte mode, int count, float delay , GameScene scene){

		// count sets both how many blocks are created below and how many shots make up one volley
		// in update.
		spawnCount = count;
		fireDelay = delay;
		this.mode = mode;

		a_2 spawnerSprite;
		if (scene.levelInfo.theme == 3){
			spawnerSprite = new SpawnerSpriteA(this, px,py, width, height, ResourceManager.laserCannonBlueTexture, ResourceManager.getActivity().k());
		} else {
			spawnerSprite = new SpawnerSpriteB( this, px,py, width, height, ResourceManager.laserCannonTexture, ResourceManager.getActivity().k());
		}

		// Direction 3, or any value other than 0, 1 and 2, leaves the sprite unchanged here,
		// although direction 3 still places the blocks below.
		if (direction == 1){
			spawnerSprite.g(-90);
		} else if (direction == 2) {
			spawnerSprite.g(true);
		} else if (direction == 0) {
			spawnerSprite.g(90);
		}

		spawnerSprite.b(true);
		spawnerSprite.e(0);
		FixtureDef bodyFixtureDef = d.a(1f, 0f, 0.5f);

		// A static body never moves in Box2D, so the block positions computed from it below stay
		// in line with it.
		Body spawnerBody = d.a(scene.world, spawnerSprite, BodyType.StaticBody, bodyFixtureDef);

		Filter enemyCategory = new Filter();
		// If sceneAssets.groupIndexB is negative, Box2D never lets fixtures in this group collide with
		// each other.
		enemyCategory.groupIndex = (short) scene.sceneAssets.groupIndexB;
		Fixture fix1 = spawnerBody.getFixtureList().get(0);
		fix1.setFilterData(enemyCategory);

		b connector = new b(spawnerSprite, spawnerBody, false, false);

		this.initWithBody(spawnerBody, spawnerSprite, connector, scene);
		scene.world.a(connector);

		// For example, a body at (10, 5) with direction 1 puts every block at (12, 4.89), 2 units
		// right and 0.11 down. Directions 2 and 3 put blocks 1.9 above or below and 0.1 to the
		// right. With count 0, no blocks are made.
		for (int c = 0; c<spawnCount; c++){
			SlidingBlock hitSlider = new SlidingBlock(spawnerBody.getPosition().x, spawnerBody.getPosition().y, 64f, 63f, direction, scene);
			if (direction == 1){
				hitSlider.position.set(body.getPosition().x+2f, (body.getPosition().y  - 0.11f));
			} else if (direction == 0){
				hitSlider.position.set(body.getPosition().x-2f, (body.getPosition().y  - 0.11f));
			} else if (direction == 2){
				hitSlider.position.set((body.getPosition().x  + 0.1f), body.getPosition().y + 1.9f);
			} else if (direction == 3){
				hitSlider.position.set((body.getPosition().x  + 0.1f), body.getPosition().y - 1.9f);
			}

			spawned.add(hitSlider);

			scene.d(hitSlider.sprite);
		}
	}

	int spawnCount = 4;
	float cooldownDuration = 0.4f;
	float fireDelay = 3.0f;
	private float fireTimer = 0.0f;
	private float cooldownTimer = 0.0f;
	private float stateTimer = 0.0f;
	/**
	 * These are state codes 4, 5 and 6; cooldownState and resetState share the value 6.
	 */
	byte idleState = 4;
	byte aimState = 5;
	byte cooldownState = 6;
	byte resetState = 6;
	byte state = idleState;
	/**
	 * update reads entries 0 to spawnCount-1 by index and casts each one to SlidingBlock.
	 */
	com.badlogic.gdx.utils.Array spawned = new com.badlogic.gdx.utils.Array();
	byte firedCount = 0;
	byte mode = 1; //1 = proximity, 2 = constant spawning
	boolean active = true;
	float distanceX = 0;
	float distanceY = 0;

	public void update(float delta){

		if (state == idleState){
			if (mode == 1){
				// stateTimer grows in every state and resets only here, so mode 1 checks the
				// player's distance at most once a second. With 0.016 s frames, that is about
				// every 63rd call.
				if (stateTimer >= 1.0f) {
					distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
					distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

					// The player must be within 20 units of the body on both axes at once,
					// measured in the same units as body positions.
					if (distanceX <= 20f && distanceY <= 20f) {
						state = aimState;
						((a_2)sprite).a(FrameTimings.frames160Descending9, 0, 8, false);
					}
					stateTimer = 0.0f;
				}
			} else if (mode == 2) {
				state = aimState;
				((a_2)sprite).a(FrameTimings.frames160Descending9, 0, 8, false);
			}
		} else if (state == aimState && !((a_2)sprite).j()){
			for(int i=0; i<spawnCount;i++){
				// After a shot fireTimer is 0, so later blocks in the same pass fail the timer
				// test. While fireDelay is not negative, at most one block fires per call.
				if (((SlidingBlock)spawned.get(i)).state == 1 && fireTimer > fireDelay){

					distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
					distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

					// The sound's range of 12 units across and 18 up or down is tighter than the
					// 20-unit aiming range, and the block fires whether or not the sound plays.
					if (distanceX <= 12f && distanceY <= 18f) {
						SoundManager.playSound(SoundManager.laserCannonShoot,1.0f,0.65f);
					}

					((a_2)sprite).a(FrameTimings.frames60x2, new int[]{9,10},false);
					firedCount++;
					fireTimer = 0.0f;
					((SlidingBlock)spawned.get(i)).state = 2;
				}
			}

			// With spawnCount 0, firedCount already equals it on the first aim pass, so the
			// spawner goes straight to cooldown.
			if (firedCount == spawnCount){
				firedCount = 0;
				state = cooldownState;
			}

		} else if (state == cooldownState && cooldownTimer > cooldownDuration){
			state = idleState;
			cooldownTimer = 0.0f;
		} else if (state == cooldownState){
			cooldownTimer += delta;
		}

		if (!((a_2) sprite).j() && ((a_2)sprite).s() == 10){
			((a_2)sprite).e(0);
		}

		// A completed volley ends with a shot that resets fireTimer, so the first shot of the next
		// volley waits a full fireDelay of aiming.
		if (state == aimState)
			fireTimer+=delta;

		stateTimer+=delta;
	}


	/**
	 * All four contact callbacks are empty, so the spawner body affects the world only through
	 * Box2D's own collision response.
	 */
	@Override
	public void onBeginContact(Contact contact) {
	}

	@Override
	public void onEndContact(Contact contact) {
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
	}

}
