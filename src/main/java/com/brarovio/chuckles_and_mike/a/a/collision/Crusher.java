/*
 * An actor made of a dynamic Box2D body and a kinematic shadow body that share one filter group.
 * It is drawn by CrusherSpriteA or CrusherSpriteB, depending on the level theme, plus a separate
 * indicator sprite. During the physics step, onBeginContact marks hitPending when the body touches
 * one of several enemy kinds and sets a flag or state on that enemy. onPreSolve lets Player,
 * Lunger and Patroller bodies pass through. The sprite subclass calls updateState after each of
 * its own b() updates, so a hit recorded in a step is consumed on the next sprite update.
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
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy2;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Charger;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.SlidingBlock;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class Crusher extends Actor {
	/**
	 * Holds 1 while the crusher is in play. updateState sets it to 0 when it consumes a hit and
	 * back to 1 on a later call, once sprite.j() is false and no hit is pending.
	 */
	public int state = 1;
	/**
	 * Created hidden and added to the scene directly in the constructor, not through a connector;
	 * updateState starts it only while phase is 1.
	 */
	public final a_2 indicator;
	/**
	 * Same shape and fixture definition as the main body, but kinematic and created inactive;
	 * updateState deactivates it again when it leaves phase 1.
	 */
	public final Body shadowBody;
	/**
	 * Set by onBeginContact inside the Box2D step and cleared by the next updateState call whether
	 * or not that call acted on it.
	 */
	public boolean hitPending = false;
	/**
	 * A value of 1 turns on extra handling in updateState: the indicator is started, and on a hit
	 * the main body is reactivated, the shadow body deactivated and phase set back to 0.
	 */
	public byte phase = 0;
	/**
	 * Box2D world position that updateState moves the body to after a hit; both coordinates
	 * default to 0.
	 */
	public float startX = 0f;
	public float startY = 0f;
	public byte hitCount = 0;
	public boolean reset = false;

	public Crusher(float px, float py, float width, float height, GameScene scene){
		
		a_2 crusherSprite;
		// Theme 3 selects the blue textures for both sprites; every other theme uses the default
		// ones.
		if (scene.levelInfo.theme == 3){
			indicator = new a_2(0, 0, 56f, 56f, ResourceManager.energyBoxBlueTexture, ResourceManager.getActivity().k());
			crusherSprite = new CrusherSpriteA(this, px, py, width, height, ResourceManager.specialBoxBlueTexture, ResourceManager.getActivity().k());
		} else {
			indicator = new a_2(0, 0, 56f, 56f, ResourceManager.energyBoxTexture, ResourceManager.getActivity().k());
			crusherSprite = new CrusherSpriteB(this, px, py, width, height, ResourceManager.specialBoxTexture, ResourceManager.getActivity().k());
		}
		
		crusherSprite.b(true);
		crusherSprite.e(0);
		crusherSprite.b(11);

		indicator.b(true);
		indicator.e(0);
		indicator.b(12);
		indicator.a(false);
		indicator.j(1.05f);
		
		FixtureDef BULLET_FIXTURE_DEF = d.a(1f, 0.01f, 0.5f);
		
		org.andengine.c.b.b crate = new org.andengine.c.b.b(crusherSprite.E(),
				crusherSprite.F() ,
				crusherSprite.G(),
				crusherSprite.I()-4,
				ResourceManager.getActivity().k()
				);

		Body crusherBody = d.a(scene.world, crate, BodyType.DynamicBody, BULLET_FIXTURE_DEF);
		// Both bodies come from the same shape and fixture definition; being kinematic, the shadow
		// body is not moved by gravity or by collision responses.
		shadowBody = d.a(scene.world, crate, BodyType.KinematicBody, BULLET_FIXTURE_DEF);

		// Both bodies share the same collision group
		Filter crusherCat = new Filter();
		// In Box2D, fixtures that share a positive groupIndex always collide and ones that share a
		// negative groupIndex never do. The sign of sceneAssets.groupIndexC decides which rule applies to
		// these two bodies.
		crusherCat.groupIndex = (short) scene.sceneAssets.groupIndexC;
		Fixture fix1 = crusherBody.getFixtureList().get(0);
		fix1.setFilterData(crusherCat);
		// A gravity scale of 0.65 makes this body fall at 65% of the world's gravity, for example
		// 6.37 instead of 9.8 units per second squared.
		crusherBody.setGravityScale(0.65f);

		Fixture fix2 = shadowBody.getFixtureList().get(0);
		fix2.setFilterData(crusherCat);
		// An inactive body is left out of the Box2D step, so the shadow body takes part in no
		// collisions from the start.
		shadowBody.setActive(false);


		b connector = new b(crusherSprite, crusherBody, 32.0f);
		scene.world.a(connector);
		// Only the dynamic body is tied to the sprite through the connector; the shadow body is
		// handed to initWithBodies with no connector of its own.
		this.initWithBodies(crusherBody, shadowBody, crusherSprite, connector, scene);

		scene.d(indicator);

	}

	/**
	 * Box2D gives no order to fixtures A and B, so each type is tested on both sides. A contact
	 * where either body has no user data is ignored.
	 */
	@Override
	public void onBeginContact(Contact contact) {
		Object sourceA = contact.getFixtureA().getBody().getUserData();
		Object sourceB = contact.getFixtureB().getBody().getUserData();
		if(sourceA != null && sourceB != null){

			// Only the first matching test in this chain runs. For example, when both bodies are
			// Walker2, only sourceA gets turned set. PatrolEnemy2 and Charger set hitPending
			// without touching the enemy.
			if(sourceA instanceof Walker2){
				hitPending = true;
				((Walker2) sourceA).turned = true;
			}
			else if(sourceB instanceof Walker2){
				hitPending = true;
				((Walker2) sourceB).turned = true;
			}
			else if(sourceA instanceof PatrolEnemy2 || sourceB instanceof PatrolEnemy2){
				hitPending = true;
			}

			else if(sourceA instanceof SlidingBlock){
				hitPending = true;
				((SlidingBlock)sourceA).hit = true;
			}
			else if(sourceB instanceof SlidingBlock){
				hitPending = true;
				((SlidingBlock)sourceB).hit = true;
			}
			else if( sourceA instanceof  DartEnemy){
				hitPending = true;
				((DartEnemy)sourceA).state = DartEnemy.STATE_HIT;
			}
			else if( sourceB instanceof  DartEnemy){
				hitPending = true;
				((DartEnemy)sourceB).state = DartEnemy.STATE_HIT;
			}


			else if(sourceA instanceof ChaserEnemy ){
				hitPending = true;
				((ChaserEnemy)sourceA).state = ChaserEnemy.STATE_HIT;
				}
			else if(sourceB instanceof ChaserEnemy){
				hitPending = true;
				((ChaserEnemy)sourceB).state = ChaserEnemy.STATE_HIT;
				}


			else if(sourceA instanceof SeekerEnemy ){
				hitPending = true;
				// A SeekerEnemy already in state 3 or 4 keeps that state; any other state becomes
				// 3.
				if (((SeekerEnemy)sourceA).state != 3 && ((SeekerEnemy)sourceA).state != 4 )
					((SeekerEnemy)sourceA).state = 3;
				}
			else if(sourceB instanceof SeekerEnemy){
				hitPending = true;
				if (((SeekerEnemy)sourceB).state != 3 && ((SeekerEnemy)sourceB).state != 4 )
					((SeekerEnemy)sourceB).state = 3;
				}

			else if(sourceA instanceof  ChaserEnemy2){
				hitPending = true;
				((ChaserEnemy2)sourceA).state = ChaserEnemy2.ALERT;
			}
			else if( sourceB instanceof  ChaserEnemy2){
				hitPending = true;
				((ChaserEnemy2)sourceB).state = ChaserEnemy2.ALERT;
			}


			else if( sourceA instanceof  Mine){
				hitPending = true;
				((Mine)sourceA).state = 2;
			}
			else if( sourceB instanceof  Mine){
				hitPending = true;
				((Mine)sourceB).state = 2;
			}


			else if(sourceA instanceof  Walker){
				hitPending = true;
				((Walker)sourceA).hit = true;
			}
			else if( sourceB instanceof  Walker){
				hitPending = true;
				((Walker)sourceB).hit = true;
			}


			else if(sourceA instanceof Charger || sourceB instanceof Charger){
				hitPending = true;
			}
		}
		
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}

	/**
	 * Box2D calls this for each touching contact before solving it. setEnabled(false) lasts only
	 * for the current step, which is why it has to be applied again on every call. The contact
	 * with a Player, Lunger or Patroller then gets no collision response.
	 */
	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		Object sourceA = contact.getFixtureA().getBody().getUserData();
		Object sourceB = contact.getFixtureB().getBody().getUserData();
		if(sourceA != null && sourceB != null){

			if(sourceA instanceof Player || sourceB instanceof Player){
				contact.setEnabled(false);
			}else if (sourceA instanceof Lunger || sourceB instanceof Lunger || sourceA instanceof Patroller || sourceB instanceof Patroller){
				contact.setEnabled(false);
			}
		}
	}

	@Override
	public void onEndContact(Contact contact) {
	}
	
	/**
	 * A pending hit is acted on only when sprite.j() is false. If j() is true, the hit is dropped,
	 * because hitPending is cleared either way. A consumed hit plays the sound, starts the
	 * animation, sets state 0 and deactivates the body. A later call with no hit pending moves the
	 * body to startX, startY.
	 */
	public void updateState(){

		if (phase == 1 && !indicator.j() && indicator.z()){
			indicator.a(200, true);
		}

		if (hitPending){
			if (!((a_2)sprite).j()){
				SoundManager.playSound(SoundManager.specialBoxDisappear,1.0f,0.6f);
				((a_2) sprite).a(FrameTimings.frames80x10, 1, 10, false);
				state = 0;
				// With the body inactive, Box2D reports no further contacts for it, so no new hit
				// can arrive while state is 0 outside phase 1.
				body.setActive(false);

				if (phase == 1){
					((a_2) sprite).a(true);
					indicator.a(false);
					indicator.k();
					phase = 0;
						// In phase 1 the body that was deactivated just above is switched back on
						// at once, so only the shadow body ends up inactive.
						body.setActive(true);
						shadowBody.setActive(false);
				}
			}
			hitPending = false;
		} else if (!((a_2) sprite).j() && !hitPending && state == 0 ){
			state = 1;

			((a_2) sprite).a(false);
			((a_2) sprite).e(0);

			// The body is moved while inactive and stays inactive. Nothing in this method
			// reactivates it outside the phase 1 branch.
			body.setTransform(startX, startY, 0f);
			body.setActive(false);

			hitPending = false;
		}

		// This check runs after the hit and reset logic in the same call, so it also sees a state
		// just set back to 1 above.
		if (((a_2) sprite).s() == 10 && state == 1){

			if (body.isActive()){
				((a_2) sprite).e(0);
			} else {
				((a_2) sprite).a(false);
			}

		}
	}

}
