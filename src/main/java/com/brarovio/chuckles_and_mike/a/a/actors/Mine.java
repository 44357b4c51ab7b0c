/*
 * Builds a mine from a sprite, an inactive dynamic body that cannot rotate and has reduced
 * gravity, and a separate 64 by 64 explosion sprite added to the scene up front. A contact with
 * the player or a SpawnedHazard sets the state to TRIGGERED. updateState, called from the sprite's
 * b, then shows the explosion at the mine and returns the state to IDLE once the explosion's j()
 * returns false. The ARMED branch is the only place the body is activated, and no method of this
 * class sets ARMED.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class Mine extends Actor {
	
	/**
	 * IDLE does nothing. ARMED activates the body. TRIGGERED fires the explosion on the next
	 * update. EXPLODED waits for the explosion's j() to return false.
	 */
	byte IDLE = 0;
	byte ARMED = 1;
	byte TRIGGERED = 2;
	byte EXPLODED = 3;
	
	public byte state = IDLE;
	
	/**
	 * Absolute player-to-body distances, written only in the TRIGGERED branch.
	 */
	float dx = 0;
	float dy = 0;
	
	// Explosion sprite of this mine
	public a_2 explosion;
	
	public Mine(float pX, float pY, float width, float height, boolean random, GameScene scene) {
		
		final a_2 mineSprite;
		
		if(scene.levelInfo.theme == 3) {
			mineSprite = new MineSprite(this, pX, pY, width, height, ResourceManager.antiPersonelMineBlueTexture, ResourceManager.getActivity().k());
		} else {
			mineSprite = new MineSpriteAlt(this, pX, pY, width, height, ResourceManager.antiPersonelMineTexture, ResourceManager.getActivity().k());
		}
 
		mineSprite.e(0);
		mineSprite.b(true);
		mineSprite.a(false);
		
		// One explosion sprite per mine, reused for every detonation and kept in the scene with
		// a(false) between uses.
		explosion = new a_2(pX, pY, 64f, 64f, ResourceManager.explosion2Texture, ResourceManager.getActivity().k());
		explosion.j(1.4f);
		explosion.a(false);
		explosion.e(1);
		explosion.b(true);
		
		scene.d(explosion);
		
		FixtureDef mineFDef = d.a(0.5f, 0.75f, 0);
		
		// random picks a bouncier fixture, with restitution 0.6 instead of 0.1.
		if(random) {
			mineFDef.restitution = 0.6f;
		} else {
			mineFDef.restitution = 0.1f;
		}
		
		final Body body = d.a(scene.world, mineSprite, BodyType.DynamicBody, mineFDef);
		Filter filter = new Filter();
		filter.groupIndex = scene.sceneAssets.groupIndexB;
		body.getFixtureList().get(0).setFilterData(filter);
		
		// The mine falls under 0.45 of normal gravity, and fixed rotation keeps it from turning.
		body.setGravityScale(0.45f);
		
		body.setFixedRotation(true);
		body.setActive(false);
		
		b connector = new b(mineSprite, body, true, false);
		
		this.initWithBody(body, mineSprite, connector, scene);
		
		scene.world.a((b) connector);
	}

	@Override
	public void onBeginContact(Contact contact) {
		// There is no state check here, unlike BouncingBall and Hazard. Contacts arise only while
		// the body is active, and this class activates it only in the ARMED branch of updateState.
		Object fUser = contact.getFixtureA().getBody().getUserData();
		Object sUser = contact.getFixtureB().getBody().getUserData();
		
		if(fUser != null && sUser != null) {
			if(fUser instanceof PlayerSprite) {
				// The player is hurt only when not in hitState; otherwise the contact is disabled.
				// The mine is triggered in both cases.
				if(!PlayerSprite.instance.hitState) {
					GameScene.healthBar.takeHit();
				} else {
					contact.setEnabled(false);
				}
				state = TRIGGERED;
			} else if(sUser instanceof PlayerSprite) {
				if(!PlayerSprite.instance.hitState) {
					GameScene.healthBar.takeHit();
				} else {
					contact.setEnabled(false);
				}
				state = TRIGGERED;
			} else if(fUser instanceof Player) {
				((Player) fUser).health--;
				state = TRIGGERED;
			} else if(sUser instanceof Player) {
				((Player) sUser).health--;
				state = TRIGGERED;
			} else if(fUser instanceof SpawnedHazard || sUser instanceof SpawnedHazard) {
				state = TRIGGERED;
			}
		}
	}

	@Override
	public void onEndContact(Contact contact) {}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {}
	
	public void updateState() {
		
		// ARMED leaves the state unchanged, so this branch repeats on every call while j() returns
		// false. Only a contact moves the mine on to TRIGGERED.
		if(state == ARMED && !((a_2) this.sprite).j()) {
			this.body.setActive(true);
			if(!((a_2) this.sprite).z()) {
				((a_2) this.sprite).c(this.body.getPosition().x * 32, this.body.getPosition().y * 32);
				((a_2) this.sprite).a(true);
			}
			((a_2) this.sprite).a(450, true);
		} else if(state == TRIGGERED) {
			// The sound plays only when both distances are at most 16. For example, player (10, 5)
			// and mine (2, 20) give dx 8 and dy 15, so it plays; a mine at (2, 22) gives dy 17 and
			// stays silent.
			dx = Math.abs(PlayerSprite.instance.position.x - this.body.getPosition().x);
			dy = Math.abs(PlayerSprite.instance.position.y - this.body.getPosition().y);
			if(dx <= 16 && dy <= 16) {
				SoundManager.playSound(SoundManager.explosion2, 1f, 0.8f);
			}
			((a_2) this.sprite).k();
			// Setting EXPLODED here makes later calls skip this branch, so the sound and explosion
			// happen once per trigger.
			state = EXPLODED;
			explosion.c(this.sprite);
			explosion.a(true);
			((a_2) this.sprite).a(false);
			// An inactive body stops the spent mine from producing contacts.
			this.body.setActive(false);
			explosion.a(FrameTimings.frames80x9, 0, 8, false);
		} else if(state == EXPLODED && !explosion.j()) {
			// Returning to IDLE leaves the body off, and the mine does nothing more until its
			// state is set to ARMED again.
			state = IDLE;
			explosion.a(false);
		}
	}
}
