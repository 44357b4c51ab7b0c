/*
 * Collectible token that rewards the player once. A static sensor body reports contacts, and
 * onBeginContact only records that a PlayerSprite body touched it. ProximityTriggerSprite's b
 * override calls update, which on the first update after the touch plays the collect sound, starts
 * the effect sprite at the token and shows a 200 score popup. Later updates watch effectSprite.j()
 * to finish up.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class ProximityTrigger extends Actor {
	
	/**
	 * Set once the reward has run, so the sound, effect and score happen a single time even though
	 * touched stays true.
	 */
	boolean triggered = false;
	/**
	 * Written only by the contact callback and never cleared.
	 */
	boolean touched = false;
	
	a_2 effectSprite;

	public ProximityTrigger(float pX, float pY, float pWidth, float pHeight,
			GameScene scene) {
		a_2 txSprite = new ProximityTriggerSprite(this,
				pX,  pY,  80,  80,  ResourceManager.tokenTexture,  ResourceManager.getActivity().k());
	
		txSprite.b(true);
		txSprite.b(9);
		txSprite.a(FrameTimings.frames90x10, 0, 9, true);
		
		// A sensor fixture reports contacts to onBeginContact but produces no collision response
		// against the player.
		FixtureDef d2 = d.a(0, 0, 0); d2.isSensor = true;
		Body body = d.a(scene.world, txSprite, BodyType.StaticBody, d2);
		
		b connector = new b(
				txSprite, body, false, false);
				
		scene.world.a(connector);
		
		initWithBody(body, txSprite, connector, scene);
		
		effectSprite = new a_2(
				pX, pY, 150, 150, ResourceManager.batteryExplosionTexture, ResourceManager.getActivity().k());
		effectSprite.a(false);
		effectSprite.b(10);
		game.d(effectSprite);
	}

	@Override
	public void onBeginContact(Contact contact) {
		Object o1 = contact.getFixtureA().getBody().getUserData();
		Object o2 = contact.getFixtureB().getBody().getUserData();
		
		// Both bodies need user data, so a contact where either side has none is ignored even if
		// the other side is the player.
		if (o1 != null && o2 != null) {
			if (o1 instanceof PlayerSprite || o2 instanceof PlayerSprite)
				touched = true;
		}
	}

	@Override
	public void onEndContact(Contact contact) {
		
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
		
	}
	
	protected void update(float pSecondsElapsed) {
		if (touched && !triggered) {
			SoundManager.playSound(SoundManager.tokenCollected, 1f, .9f);
			
			((a_2)sprite).a(false);
			
			effectSprite.c(sprite);
			effectSprite.a(true);
			effectSprite.a(new long[]{70, 70, 70, 70, 70, 70, 70, 70, 70, 70}, 0, 9, false);
			
			triggered = true;
			
			game.showScorePopup(sprite, 200);
		}
		
		// This runs on every update after triggering in which effectSprite.j() returns false, not
		// just once.
		if (triggered && !effectSprite.j()) {
			effectSprite.a(false);
			
			((a_2)sprite).c(true);
			effectSprite.c(true);
		}
	}
}
