/*
 * Dynamic physics actor that counts contacts with several enemy types on a fuse. When the fuse
 * runs out, it starts the frames80x15 timing on its sprite, plays a sound if the player is near
 * and deactivates its body. onBeginContact sets hit and changes a field on the enemy it touched,
 * and onPreSolve lets the player pass through. updateGrenade, called from the b override of
 * GrenadeLargeSprite or GrenadeSmallSprite, consumes hit; hit and fuse are the state the callbacks
 * and the update share.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.SlidingBlock;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class Grenade extends Actor {

	/**
	 * Processed hits left before it goes off; starting at 2, the second processed hit fires it.
	 */
	public int fuse = 2;
	/**
	 * Cleared only by updateGrenade, so a contact stays pending until the update can process it.
	 */
	public boolean hit = false;

	float offsetX = 0;
	float offsetY = 0;

	public Grenade(float x, float y, float w, float h, GameScene level){
		org.andengine.c.e.a_2 sprite;

		//use a different grenade sprite on stage 3
		if(level.levelInfo.theme == 3)
			sprite = new GrenadeLargeSprite(this, x, y, w, h, ResourceManager.normalBoxBlueTexture, ResourceManager.getActivity().k());
        else
			sprite = new GrenadeSmallSprite(this, x, y, w, h, ResourceManager.normalBoxTexture, ResourceManager.getActivity().k());

		sprite.b(true);
		sprite.e(0);

		FixtureDef fd = org.andengine.d.a.a.d.a(1f, .01f, 0.5f);
		//body shape slightly smaller than the sprite
		org.andengine.c.b.b shape = new org.andengine.c.b.b(sprite.E(), sprite.F(), sprite.G()-3, sprite.I()-3, ResourceManager.getActivity().k());

		Body body = org.andengine.d.a.a.d.a(level.world, shape, BodyDef.BodyType.DynamicBody, fd);
		Filter filter = new Filter();
		// In Box2D, fixtures that share the same positive group index always collide with each
		// other, whatever their category and mask bits.
		filter.groupIndex = 1;
		(body.getFixtureList().get(0)).setFilterData(filter);
		org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body, 32f);
		level.world.a(connector);

		super.initWithBody(body, sprite, connector, level);

	}

	@Override
	   public void onBeginContact(Contact contact) {
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();

		if(bodyA != null && bodyB != null){

			// The chain stops at the first match, testing A then B for each type. If A is a Lunger
			// and B a Walker2, only the Walker2 is flagged, because its type comes earlier.
			if(bodyA instanceof Walker2) {

				hit = true;
				((Walker2) bodyA).turned = true;
			}
			else if(bodyB instanceof Walker2) {

				hit = true;
				((Walker2) bodyB).turned = true;
			}
			else if(bodyA instanceof Lunger) {

				hit = true;
				((Lunger) bodyA).hasHit = true;
			}
			else if(bodyB instanceof Lunger) {

				hit = true;
				((Lunger) bodyB).hasHit = true;
			}
			else if(bodyA instanceof SlidingBlock) {

				hit = true;
				((SlidingBlock) bodyA).hit = true;
			}
			else if(bodyB instanceof SlidingBlock) {

				hit = true;
				((SlidingBlock) bodyB).hit = true;
			}
			else if (bodyA instanceof DartEnemy) {

				hit = true;
				((DartEnemy) bodyA).state = DartEnemy.STATE_HIT;
			} else if (bodyB instanceof DartEnemy) {

				hit = true;
				((DartEnemy) bodyB).state = DartEnemy.STATE_HIT;
			} else if (bodyA instanceof ChaserEnemy) {

				hit = true;
				((ChaserEnemy) bodyA).state = ChaserEnemy.STATE_HIT;
			} else if (bodyB instanceof ChaserEnemy) {

				hit = true;
				((ChaserEnemy) bodyB).state = ChaserEnemy.STATE_HIT;
			}else if (bodyA instanceof ChaserEnemy2) {

				hit = true;
				((ChaserEnemy2) bodyA).state = ChaserEnemy2.ALERT;
			}
			else if (bodyB instanceof ChaserEnemy2) {

				hit = true;
				((ChaserEnemy2) bodyB).state = ChaserEnemy2.ALERT;
			}
			else if (bodyA instanceof Mine){
				hit = true;
				((Mine) bodyA).state = 2;
			}
			else if (bodyB instanceof Mine){
				hit = true;
				((Mine) bodyB).state = 2;
			}
			else if(bodyA instanceof Walker) {
				hit = true;
				((Walker) bodyA).hit = true;
			}
			else if(bodyB instanceof Walker){
				hit = true;
				((Walker) bodyB).hit = true;
			}
			else if(bodyA instanceof SeekerEnemy){
				// A seeker already in state 3 or 4 keeps that state, but hit is still set, so the
				// fuse still counts.
				hit = true;
				if(((SeekerEnemy) bodyA).state != 3
						&& ((SeekerEnemy) bodyA).state != 4 ) {

					((SeekerEnemy) bodyA).state = 3;
				}
			}
			else if(bodyB instanceof SeekerEnemy){
				hit = true;
				if(((SeekerEnemy) bodyB).state != 3
						&& ((SeekerEnemy) bodyB).state != 4 ) {

					((SeekerEnemy) bodyB).state = 3;
				}
			}
		}
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		//no player grenade collision
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();

		if(bodyA != null && bodyB != null){

			// Box2D re-enables a contact at every step, so the player contact must be disabled
			// here on each presolve and not once in onBeginContact.
			if(bodyA instanceof Player || bodyB instanceof Player){

				contact.setEnabled(false);
			}
		}
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void onEndContact(Contact contact) {
	}

	/**
	 * A pending hit is processed only while sprite.j() is false: fuse goes from 2 to 1, then from
	 * 1 to 0, which fires. A second pass then resets fuse once j() is false, fuse is 0 and no hit
	 * is pending.
	 */
	public void updateGrenade(){

		if(hit == true && ((org.andengine.c.e.a_2) sprite).j() == false){

			((org.andengine.c.e.a_2) sprite).e(1);

			fuse--;

			if (fuse <= 0) {

				//only play the sound when the player is nearby
				offsetX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
				offsetY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

				// Both axes must be within 18, a square test: player at (10, 5) and body at (20,
				// 5) give 10 and 0 and the sound plays; (40, 5) gives 30 and stays silent.
				if(offsetX <= 18f && offsetY <= 18f)
					SoundManager.playSound(SoundManager.boxExploding, 1f, 0.5f);

				((org.andengine.c.e.a_2) sprite).a(FrameTimings.frames80x15, 2, 16, false);

				// A hit processed before the reset pass would drop fuse to -1; clamping lets the
				// fuse == 0 test below still match.
				fuse = 0;
				body.setActive(false);
			}

			// Several contacts reported between two updates therefore count as a single fuse tick.
			hit = false;
		}

		if(((org.andengine.c.e.a_2) sprite).j() == false && hit == false && fuse == 0){

			fuse = 2;

			((org.andengine.c.e.a_2) sprite).a(false);

			((org.andengine.c.e.a_2) sprite).c(true);

			body.setActive(false);

			hit = false;
		}
	}
}
