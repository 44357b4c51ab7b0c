/*
 * Sets up a timed hazard made of a sprite and an inactive sensor body with gravity scale 0.
 * HazardSprite switches the body on and off as it steps the state through IDLE, TELEGRAPH, ACTIVE,
 * RETRACT and DONE. While ACTIVE, contacts hurt the player, set flags on Walker2, Lunger and
 * Patroller, or lower a Player's health. The state starts at DONE, so nothing happens until the
 * public state field is set to IDLE.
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
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class Hazard extends Actor {
	
	byte IDLE = 0;
	byte TELEGRAPH = 1;
	byte ACTIVE = 2;
	byte RETRACT = 3;
	byte DONE = 4;
	
	/**
	 * Seconds the ACTIVE phase lasts, measured by elapsed in HazardSprite. The phase ends on the
	 * first update where elapsed exceeds this value.
	 */
	public float activeDuration = 3.0f;
	
	public byte state = DONE;
	
	public float elapsed = 0;

	public Hazard(float pX, float pY, float width, float height, float rotation, GameScene scene) {
	
		final a_2 hazardSprite;
		
		hazardSprite = new HazardSprite(this, pX, pY, width, height, ResourceManager.fireTexture, ResourceManager.getActivity().k());
 
		hazardSprite.b(true);
		hazardSprite.e(0);
		hazardSprite.a(false);
		
		FixtureDef hBodyFDef = d.a(0, 0, 0);
		
		// Mine passes its sprite to d.a, but here d.a gets pR, a separate 32 by 128 object at the
		// hazard's origin, so the body does not follow width and height.
		final org.andengine.c.b.b pR = new org.andengine.c.b.b(pX, pY, 32, 128, ResourceManager.getActivity().k());
		
		// A sensor reports contacts without any collision response, so the hazard never blocks or
		// pushes bodies.
		hBodyFDef.isSensor = true;
		
		final Body body = d.a(scene.world, pR, BodyType.DynamicBody, hBodyFDef);
		
		// Gravity scale 0 keeps the dynamic body from falling.
		body.setGravityScale(0);
		
		body.setActive(false);
		
		Filter filter = new Filter();
		filter.groupIndex = scene.sceneAssets.groupIndexB;
		body.getFixtureList().get(0).setFilterData(filter);
		
		b connector = new b(hazardSprite, body, true, false);
		
		this.initWithBody(body, hazardSprite, connector, scene);
		
		scene.world.a((b) connector);
	}

	@Override
	public void onBeginContact(Contact contact) {
		// The body is active from IDLE until RETRACT ends, but only contacts while ACTIVE have an
		// effect. BeginContact fires once per touch, so a body already inside when the state turns
		// ACTIVE is not affected until it leaves and enters again.
		if(state == ACTIVE) {
			Object fUser = contact.getFixtureA().getBody().getUserData();
			Object sUser = contact.getFixtureB().getBody().getUserData();
			
			if(fUser != null && sUser != null) {
				if (fUser instanceof Walker2) {
					((Walker2) fUser).turned = true;
				} else if (sUser instanceof Walker2) {
					((Walker2) sUser).turned = true;
				} else if(fUser instanceof PlayerSprite) {
					// Unlike BouncingBall there is no bounce condition. Any touch while the player
					// is not in hitState costs health; otherwise the contact is disabled.
					if(!PlayerSprite.instance.hitState) {
						GameScene.healthBar.takeHit();
					} else {
						contact.setEnabled(false);
					}
				} else if(sUser instanceof PlayerSprite) {
					if(!PlayerSprite.instance.hitState) {
						GameScene.healthBar.takeHit();
					} else {
						contact.setEnabled(false);
					}
				} else if(fUser instanceof Player) {
					((Player) fUser).health--;
				} else if(sUser instanceof Player) {
					((Player) sUser).health--;
				} else if(fUser instanceof Lunger) {
					((Lunger) fUser).hasHit = true;
				} else if(sUser instanceof Lunger) {
					((Lunger) sUser).hasHit = true;
				} else if(fUser instanceof Patroller) {
					((Patroller) fUser).hit = true;
				} else if(sUser instanceof Patroller) {
					((Patroller) sUser).hit = true;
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
	
}
