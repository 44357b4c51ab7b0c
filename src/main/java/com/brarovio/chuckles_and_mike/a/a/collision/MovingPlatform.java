/*
 * A kinematic platform that moves back and forth along its velocity and pauses at each end. The
 * constructor scales the velocity, sets the travel distance, picks one of four sprite classes by
 * theme and by whether velocityX is zero, and builds a body with two small extra boxes. Each
 * sprite's b call passes the elapsed seconds to updateMovement, which counts travel per call,
 * holds the body still for pauseTime seconds once the distance is passed, and then flips the
 * velocity. The contact callbacks set the player's jumpLock during a solved contact with this body
 * and clear it when they part.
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
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;

import org.andengine.c.e.a_2;

public class MovingPlatform extends Actor {
	Body body3;
	Vector2 origin = new Vector2();
	Vector2 velocity = new Vector2();
	/**
	 * Distance counted since the last turn: it grows when not reversed, falls when reversed, and
	 * is reset to 0 on each flip.
	 */
	float travelled = 0;
	
	
	float scale = 3;
	public float travelDistance = 0;
	byte direction = 0;
	boolean reversed = false;
	/**
	 * Seconds to hold still at each end; pauseTimer adds up delta until it reaches this value.
	 */
	float pauseTime = 0;
	float pauseTimer = 0;
	
	public MovingPlatform(float x, float y, float spriteX, float spriteY, float velocityX, float velocityY,
			float distance, float scl, float pauseTime, byte direction, boolean reverse, GameScene scene) {
		game = scene;
		origin.x = x;
		origin.y = y;
		// Example: velocityX 2, scl 1.5 and distance 5 give velocity.x 3 and travelDistance 8;
		// with reverse set, both become negative, -3 and -8.
		velocity.x = velocityX * scl;
		velocity.y = velocityY * scl;
		travelDistance = 1.6f*distance;
		scale = scl;
		this.pauseTime = pauseTime;
		reversed = reverse;

		if (reversed == true) {
			travelDistance = -travelDistance;
			velocity.scl(-1f);
		}
		
		a_2 sprt;
		
		// Theme 3 uses the blue textures. Within each theme, a nonzero velocityX picks the H
		// texture class and zero picks the V one, so a platform with only velocityY set gets the V
		// sprite.
		if (scene.levelInfo.theme == 3)	 {
			if (velocityX != 0) {
				sprt = new PlatformSpriteStyleOne(this, x, y, spriteX, spriteY, ResourceManager.platformHBlueTexture, ResourceManager.getActivity().k());
			} else {
				sprt = new PlatformSpriteStyleTwo(this, x, y, spriteX, spriteY, ResourceManager.platformVBlueTexture, ResourceManager.getActivity().k());
			}
		} else {
			if (velocityX != 0) {
				sprt = new PlatformSpriteStyleThree(this, x, y, spriteX, spriteY, ResourceManager.platformHTexture, ResourceManager.getActivity().k());
			} else {
				sprt = new PlatformSpriteStyleFour(this, x, y, spriteX, spriteY, ResourceManager.platformVTexture, ResourceManager.getActivity().k());
			}
		}
		
		sprt.e(0);
		sprt.b(true);
		// The body's main shape comes from the 100 by 40 mb object through the helper; hitRect
		// only supplies the size of the two extra boxes.
		final FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 5f);
		org.andengine.c.b.b mb = new org.andengine.c.b.b(x, y, 100, 40, ResourceManager.getActivity().k());
		body3 = org.andengine.d.a.a.d.a(game.world, mb, BodyType.KinematicBody, fixtureDef);
		
		org.andengine.c.b.b hitRect = new org.andengine.c.b.b(x, y, 6, 10, ResourceManager.getActivity().k());
		
		PolygonShape polygonShape;
		PolygonShape polygonShape2;

		polygonShape = new PolygonShape();
		polygonShape2 = new PolygonShape();
					
		float width = hitRect.G() * 0.5f / 32f;
        float height = hitRect.I() * 0.5f / 32f;
					
		final FixtureDef pFixtureDef2 = org.andengine.d.a.a.d.a(0.5f, 0f, 0.2f);
		final FixtureDef pFixtureDef3 = org.andengine.d.a.a.d.a(0.5f, 0f, 0.2f);
		
		// Both boxes have the same half-extents and are centred at y 0.8 in body-local units, one
		// at x -1.55 and the other at x +1.5, so the pair is not quite symmetric.
		polygonShape.setAsBox(width, height, new Vector2(-1.55f, 0.8f), 0);
        pFixtureDef2.shape = polygonShape;
       
        
		polygonShape2.setAsBox(width, height, new Vector2(1.5f, 0.8f), 0);
        pFixtureDef3.shape = polygonShape2;
        
        body3.createFixture(pFixtureDef2);
        body3.createFixture(pFixtureDef3);
        // Box2D copies each shape in createFixture, so both shapes can be disposed once both
        // fixtures exist.
        polygonShape.dispose();
        polygonShape2.dispose();
        
        
		// Box2D always lets two fixtures with the same positive group index collide, overriding
		// category and mask bits, so these three fixtures collide with any fixture in group 1;
		// get(2) needs the list to hold three fixtures.
		Filter f = new Filter();
		f.groupIndex = 1;

		body3.getFixtureList().get(0).setFilterData(f);
		body3.getFixtureList().get(1).setFilterData(f);
		body3.getFixtureList().get(2).setFilterData(f);
		
		
		
		org.andengine.d.a.a.b bjd = new org.andengine.d.a.a.b(sprt, body3, true, false);
		game.world.a(bjd);
		
		initWithBody(body3, sprt, bjd, scene);
		
		sprt.a(FrameTimings.frames90x19, 0, 18, true);
		
		hitRect.a();
	}
	
	/**
	 * Called once per sprite b update with the elapsed seconds. Travel is counted as 0.017 × speed
	 * per call, regardless of delta; only the end pause uses delta. Example with speed 2 and
	 * travelDistance 8: each call adds 0.034, so the 236th call brings travelled to about 8.02,
	 * the next call starts the pause, and once pauseTime seconds have passed the velocity flips
	 * and travelled returns to 0.
	 */
	void updateMovement(float delta) {
		if (reversed == false) {
			// While paused, the body is held at zero velocity. The call that flips the velocity
			// sets none itself, so the body keeps its previous velocity until the next call; with
			// pauseTime 0 the platform never has a stopped call.
			if (travelled > travelDistance) {
				if (pauseTimer >= pauseTime) {
					pauseTimer = 0;
					velocity.scl(-1f);
					travelled = 0;
				} else {
					pauseTimer += delta;
					body.setLinearVelocity(0, 0);
				}
			} else {				
				travelled += 0.017f * velocity.len();
				body.setLinearVelocity(velocity);
			}
		} else {
			if (travelled < travelDistance) {
				if (pauseTimer >= pauseTime) {
					pauseTimer = 0;
					velocity.scl(-1f);
					travelled = 0;
				} else {
					pauseTimer += delta;
					body.setLinearVelocity(0, 0);
				}
			} else {				
				travelled += -0.017f * velocity.len();
				body.setLinearVelocity(velocity);
			}
		}
	}

	@Override
	public void onBeginContact(Contact pContact) {
	
	}
	
	/**
	 * Box2D calls PostSolve on every solved step of a touching non-sensor contact, so jumpLock is
	 * set again on each such step while the player touches this body.
	 */
	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {        		
		if (isBetween(body, PlayerSprite.instance.body, pContact)) {
			PlayerSprite.instance.jumpLock = true;
		}
	}
	
	@Override
	public void onPreSolve(Contact pContact, Manifold oldManifold) {
    	
    }
	
	/**
	 * True when b2 and b3 each own one of the contact's two fixtures; which one is fixture A and
	 * which is B does not matter.
	 */
	public boolean isBetween(Body b2, Body b3, Contact pContact) {
		if ((pContact.getFixtureA().getBody().equals(b2) || pContact.getFixtureB().getBody().equals(b2)) 
    			&& (pContact.getFixtureA().getBody().equals(b3) || pContact.getFixtureB().getBody().equals(b3))) {
    		return true;
    	}    	
		return false;
	}

	/**
	 * Clears jumpLock as soon as any one contact between the player and this body ends; if another
	 * contact between them remains, its next PostSolve sets the flag again.
	 */
	@Override
	public void onEndContact(Contact pContact) {
		if (isBetween(body, PlayerSprite.instance.body, pContact)) {
			PlayerSprite.instance.jumpLock = false;
		}
	}
}
