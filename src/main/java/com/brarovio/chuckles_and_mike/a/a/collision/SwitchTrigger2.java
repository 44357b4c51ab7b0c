/*
 * Player-activated switch that drives a linked Gate for a limited time. A static sensor turns the
 * switch on in onBeginContact and mirrors that into an optional linkedTrigger. update, called from
 * SwitchTriggerSprite's b override, pushes the switch state into linkedPlatform.state and counts
 * elapsed toward duration before switching off again.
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

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class SwitchTrigger2 extends Actor {
	
	/**
	 * Only 0 or 1 is ever stored here: 1 on player contact, and 0 when the timeout in update
	 * expires.
	 */
	public int activeState = 0;
	public float elapsed;
	
	float duration = 6.0f;
	
	public Gate linkedPlatform;
	/**
	 * Optional. When set from outside, its state and sprite frame follow this switch on contact
	 * and on timeout.
	 */
	public TriggerZone linkedTrigger = null;

	public SwitchTrigger2(float pX, float pY, float pWidth, float pHeight,
			float duration, float trX, float trY, float trWidth, float trHeight,
			GameScene scene) {
		
		this.duration = duration;
		
		SwitchTriggerSprite sprite = new SwitchTriggerSprite(this,
				pX,  pY,  pWidth,  pHeight,  ResourceManager.switchesTexture,
				ResourceManager.getActivity().k());
		
		sprite.b(true);
		sprite.j(0, 0);
		
		FixtureDef d2 = d.a(0, 0, 0); 
		d2.isSensor = true;
		
		Body body = d.a(scene.world, sprite, BodyType.StaticBody, d2);
		b connector = new b(
				sprite, body, false, false);
				
		scene.world.a(connector);
		
		initWithBody(body, sprite, connector, scene);
		
		// The gate is offset by +32 in x and -128 in y from trX, trY and is attached to the scene
		// right away.
		linkedPlatform = new Gate(32 + trX, trY - 128, trWidth, trHeight, scene);
		scene.d(linkedPlatform.sprite);
		
	}

	@Override
	public void onBeginContact(Contact contact) {
		Object o1 = contact.getFixtureA().getBody().getUserData();
		Object o2 = contact.getFixtureB().getBody().getUserData();
		
		if (o1 != null && o2 != null) {
			if (o1 instanceof PlayerSprite || o2 instanceof PlayerSprite) {
				activeState = 1;
				((a_2)this.sprite).e(1);
				if (linkedTrigger != null) {
					linkedTrigger.state = 1;
					((a_2)linkedTrigger.sprite).e(1);
				}

			}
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
	
	public void update(float pSecondsElapsed) {
		
		// elapsed is zeroed, and the switch sound played, on every update while the platform's
		// state isn't 2. The countdown below therefore only builds up once the gate reports 2;
		// until then elapsed holds a single frame's pSecondsElapsed.
		if (activeState == 1 && linkedPlatform.state != 2) {
			linkedPlatform.state = 1;
			
			elapsed = 0;
			
			SoundManager.playSound(SoundManager.switchSound, 1f, 0.6f);
		} else if (activeState == 0 && linkedPlatform.state != 0) {
			linkedPlatform.state = 3;
		}
		
		// A duration of 0 disables the timeout, so the switch stays on. With duration 6, the
		// switch turns off on the first update where the accumulated elapsed passes 6.
		if (activeState == 1 && duration != 0) {
			elapsed += pSecondsElapsed;
			
			if (elapsed > duration) {
				activeState = 0;
				((a_2)this.sprite).e(0);
				if (linkedTrigger != null) {
					linkedTrigger.state = 0;
					((a_2)linkedTrigger.sprite).e(0);
				}
			}
		}
	}
}
