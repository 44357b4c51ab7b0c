/*
 * Builds a static Box2D hazard whose look is picked from the level theme when count is 0, or
 * directly by a count of 1 to 8. The physics box is always 64 by 54, whatever the sprite size.
 * onBeginContact dispatches on both bodies' user data, while onPostSolve and onEndContact set and
 * clear the player's canJump for as long as the two bodies touch. Each count from 1 to 8 repeats
 * the texture, index pair and timing of one theme branch, so the two ladders have to be edited
 * together.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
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
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;

import java.util.Random;


/**
 * Static block that hurts the player and sets off bombs, grenades, crushers and seeker enemies it
 * touches. It keeps hurting the player while the player stands on it.
 */
public class SpawnedHazard extends Actor {
	
	/**
	 * Only used while the constructor runs; the constructor sets it back to null at its end.
	 */
	org.andengine.c.e.a_2 sprite8;
	
	/**
	 * count must be 0 to 8, and with count 0 the theme must be one named below. Otherwise sprite8
	 * is still null when sprite8.b(-2) runs, and construction throws NullPointerException.
	 */
	public SpawnedHazard(float pX, float pY, float pWidth, float pHeight, String side, int count, final GameScene scene) {
		// Supplies randomised duration entries: nextInt(40) + 90 gives 90 to 129 inclusive.
		Random rand = new Random();
		
		if (count == 0) {
			if (scene.levelInfo.theme == 2 || scene.levelInfo.theme == 9 || scene.levelInfo.theme == 11 || scene.levelInfo.theme == 14) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
				// Themes 2, 9, 11 and 14 use a fixed 80 for every entry. The array length matches
				// the index pair passed next: 67 to 75 inclusive is nine values.
				long[] durations8 = new long[9];
				for (int ii = 0; ii < durations8.length; ii++)
				durations8[ii] = 80;
				sprite8.a(durations8, 67,75, true);
			} else if (scene.levelInfo.theme == 6) {
					sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.srTexture, ResourceManager.getActivity().k());
					long[] durations8 = new long[10];
					for (int ii = 0; ii < durations8.length; ii++)
						durations8[ii] = (long)rand.nextInt(40) + 90;
					sprite8.a(durations8, 0,9, true);
			} else if (scene.levelInfo.theme == 3) {
					sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.sierrasBlackTexture, ResourceManager.getActivity().k());
					long[] durations8 = new long[5];
					for (int ii = 0; ii < durations8.length; ii++)
						durations8[ii] = (long)rand.nextInt(40) + 90;
					sprite8.a(durations8, 0,4, true);						
			} else if (scene.levelInfo.theme == 7) {
					sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
					long[] durations8 = new long[5];
					for (int ii = 0; ii < durations8.length; ii++)
						durations8[ii] = (long)rand.nextInt(40) + 90;
					sprite8.a(durations8, 57,61, true);	
			} else if (scene.levelInfo.theme == 8) {
					sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
					long[] durations8 = new long[5];
					for (int ii = 0; ii < durations8.length; ii++)
						durations8[ii] = (long)rand.nextInt(40) + 90;
					sprite8.a(durations8, 42,46, true);						
			} else if (scene.levelInfo.theme == 10 || scene.levelInfo.theme == 1 || scene.levelInfo.theme == 12) {
				// Themes 10, 1 and 12 are the only theme case that builds the sprite at pY - 2
				// instead of pY.
				sprite8 = new org.andengine.c.e.a_2(pX, pY - 2, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[10];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 23,32, true);						
			} else if (scene.levelInfo.theme == 13) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[4];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 10,13, true);					
			} else if (scene.levelInfo.theme == 4 || scene.levelInfo.theme == 5) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[9];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 76,84, true);		
			}
		} else if (count == 1) {
			sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
			long[] durations8 = new long[9];
			for (int ii = 0; ii < durations8.length; ii++)
			durations8[ii] = 80;
			sprite8.a(durations8, 67,75, true);
		}  else if (count == 2) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.srTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[10];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 0,9, true);
		} else if (count == 3) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.sierrasBlackTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[5];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 0,4, true);						
		} else if (count == 4) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[5];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 57,61, true);	
		} else if (count == 5) {
				sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
				long[] durations8 = new long[5];
				for (int ii = 0; ii < durations8.length; ii++)
					durations8[ii] = (long)rand.nextInt(40) + 90;
				sprite8.a(durations8, 42,46, true);						
		} else if (count == 6) {
			sprite8 = new org.andengine.c.e.a_2(pX, pY - 2, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
			long[] durations8 = new long[10];
			for (int ii = 0; ii < durations8.length; ii++)
				durations8[ii] = (long)rand.nextInt(40) + 90;
			sprite8.a(durations8, 23,32, true);						
		} else if (count == 7) {
			sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
			long[] durations8 = new long[4];
			for (int ii = 0; ii < durations8.length; ii++)
				durations8[ii] = (long)rand.nextInt(40) + 90;
			sprite8.a(durations8, 10,13, true);					
		} else if (count == 8) {
			sprite8 = new org.andengine.c.e.a_2(pX, pY, pWidth, pHeight, ResourceManager.allStaticEnemiesTexture, ResourceManager.getActivity().k());
			long[] durations8 = new long[9];
			for (int ii = 0; ii < durations8.length; ii++)
				durations8[ii] = (long)rand.nextInt(40) + 90;
			sprite8.a(durations8, 76,84, true);		
		}
		
		sprite8.b(-2);
		sprite8.b(true);
		
		// The body size is the fixed 64 by 54 rather than pWidth and pHeight, so every hazard has
		// the same collision area.
		final org.andengine.c.b.b bounds = new org.andengine.c.b.b(pX, pY, 64, 54, ResourceManager.getActivity().k());
		final float[] bodyPoints = bounds.W();
		final float bodyX = bodyPoints[0], bodyY = bodyPoints[1];
		
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		// Scales the first two values from bounds.W() by 1/32, the same factor used for the box
		// half-sizes below; 320, 160 gives 10, 5.
		bodyDef.position.x = bodyX / 32;
		bodyDef.position.y = bodyY / 32;
		
		final Body body = scene.world.a(bodyDef);
		
		PolygonShape polygonShape = new PolygonShape();
		// setAsBox takes half-extents, hence the 0.5, together with the same 1/32 scale as the
		// position.
		polygonShape.setAsBox(bounds.G() * 0.5f / 32, bounds.I() * 0.5f / 32);
		
		final FixtureDef fixtureDefinition = org.andengine.d.a.a.d.a(1f, 0.3f, 0.1f);
		fixtureDefinition.shape = polygonShape;
		body.createFixture(fixtureDefinition);
		// Box2D copies the shape into the fixture, so the native PolygonShape can be disposed
		// right after createFixture.
		polygonShape.dispose();
		
		Filter filterData = new Filter();
		
		// A positive group index makes this fixture always collide with other fixtures in group 1,
		// whatever their category masks say.
		filterData.groupIndex = 1;
		
		body.getFixtureList().get(0).setFilterData(filterData);
        final org.andengine.d.a.a.b physicsConnector = new org.andengine.d.a.a.b(sprite8, body, false, false);
        
        initWithBody(body, sprite8, physicsConnector, scene);
        scene.world.a(physicsConnector);
        
        // side is compared case-insensitively. "down" also moves the sprite to pY + 2, and any
        // other value leaves it as built.
        if (side.equalsIgnoreCase("down")) {
        	sprite8.g(true);
        	sprite8.c(pX, pY + 2);
        } else if (side.equalsIgnoreCase("right")) {
        	sprite8.g(90);
        } else if (side.equalsIgnoreCase("left")) {
        	sprite8.g(-90);
        }
        
        sprite8 = null;		
	}
	
	@Override
	public void onBeginContact(Contact pContact) {
		// Both bodies need user data. Only the first matching branch runs, in the order player,
		// Bomb, Grenade, Crusher, SeekerEnemy, with A tested before B for each type, so a contact
		// between the player and a bomb only affects the player.
		Object fA = pContact.getFixtureA().getBody().getUserData();
		Object fB = pContact.getFixtureB().getBody().getUserData();
		
        if (fA != null && fB != null) {
            // Touching the hazard with the player's foot fixture costs the player.
            if (fA instanceof PlayerSprite) {
                // The player is hurt only through a fixture whose user data is "f". A contact on
                // any other player fixture still takes this branch, so nothing else is done for
                // that contact.
                if (pContact.getFixtureA().getUserData().toString() == "f") {
                    // No damage while the player is already in hitState or has a hit pending.
                    if (!PlayerSprite.instance.hitState && !PlayerSprite.instance.gotHit)
                        GameScene.healthBar.takeHit();
                }
            } else if (fB instanceof PlayerSprite) {
                if (pContact.getFixtureB().getUserData().toString() == "f") {
                    if (!PlayerSprite.instance.hitState && !PlayerSprite.instance.gotHit)
                        GameScene.healthBar.takeHit();
                }
            } else if (fA instanceof Bomb) {
                ((Bomb)fA).triggered = true;
                ((Bomb)fA).remainingHits = 0;
            } else if (fB instanceof Bomb) {
                ((Bomb)fB).triggered = true;
                ((Bomb)fB).remainingHits = 0;
            } else if (fA instanceof Grenade) {
                ((Grenade)fA).hit = true;
                ((Grenade)fA).fuse = 0;
            } else if (fB instanceof Grenade) {
            	((Grenade)fB).hit = true;
                ((Grenade)fB).fuse = 0;	
            } else if (fA instanceof Crusher) {
            	// A Crusher is reset only while its body is active; an inactive one is left as it
            	// is.
            	if (((Crusher)fA).body.isActive()) {
	            	((Crusher)fA).hitPending = true;
	            	((Crusher)fA).state = 0;
            }
            } else if (fB instanceof Crusher) {	
            	if (((Crusher)fB).body.isActive()) {
	            	((Crusher)fB).hitPending = true;
	            	((Crusher)fB).state = 0;
            	}
            } else if (fA instanceof SeekerEnemy) {
            	// A SeekerEnemy already in state 3 or 4 keeps its state; any other state becomes
            	// 3.
            	if (((SeekerEnemy)fA).state != 3 && ((SeekerEnemy)fA).state != 4) {
            		((SeekerEnemy)fA).state = 3;
            	}
            } else if (fB instanceof SeekerEnemy) {	
            	if (((SeekerEnemy)fB).state != 3 && ((SeekerEnemy)fB).state != 4) {
            		((SeekerEnemy)fB).state = 3;
            	}
            }  
        }
	}
	
	/**
	 * Box2D calls this on every solver step while a touching contact lasts, so canJump is set
	 * again each step, not only on the first touch.
	 */
	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {
		// Standing on the hazard sets canJump, which makes the player take a hit when not already hit.
		if (isBetween(this.body, PlayerSprite.instance.body, pContact))
			PlayerSprite.instance.canJump = true; 
	}
	
	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) { }
	
	/**
	 * Order-independent test that is true when the contact joins body1 and body2, whichever
	 * fixture slot each one is in. If body1 equals body2, it is true whenever that body is in the
	 * contact.
	 */
	public boolean isBetween(Body body1, Body body2, Contact contact) {
	    return (contact.getFixtureA().getBody().equals(body1) || contact.getFixtureB().getBody().equals(body1)) &&
	            (contact.getFixtureA().getBody().equals(body2) || contact.getFixtureB().getBody().equals(body2));
	}

	/**
	 * Clears the canJump set in onPostSolve once a contact between this hazard and the player
	 * ends.
	 */
	@Override
	public void onEndContact(Contact pContact) {
		if (isBetween(this.body, PlayerSprite.instance.body, pContact))		
			PlayerSprite.instance.canJump = false; 
	}
}
