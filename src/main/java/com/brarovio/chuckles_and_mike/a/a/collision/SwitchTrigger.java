/*
 * Contact detection and the effect are split. onBeginContact runs inside the Box2D step and only
 * records a PlayerSprite touch in contacted. update acts on that flag on its next call, and
 * activated keeps the effect from running twice. A second, larger sprite carries the animation and
 * is hidden again once doorSprite.j() reports false.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

/**
 * Sensor plate. When a PlayerSprite body touches it, it plays a sound, runs the door animation and
 * adds one to sceneAssets.mode, once per switch.
 */
public class SwitchTrigger extends Actor{

	a_2 doorSprite;
	/**
	 * Set on the first update after a contact and never cleared.
	 */
	boolean activated = false;
	/**
	 * Never cleared once set, so update sees the contact on every later call.
	 */
	boolean contacted = false;

	public SwitchTrigger(float px, float py, float width, float height, GameScene scene){

		a_2 plateSprite = (scene.levelInfo.theme == 3) ? new
				PlateSpriteA(this, px ,py, 50f,50f, ResourceManager.batteries2BlueTexture,ResourceManager.getActivity().k()):new
				PlateSpriteB(this, px ,py, 50f,50f, ResourceManager.batteries2Texture,ResourceManager.getActivity().k());

		plateSprite.b(true);
		plateSprite.a(FrameTimings.frames90x17,0,16,true);
		plateSprite.b(9);

		FixtureDef playerFixtureDef = d.a(0.0f, 0.0f, 0.0f);
		// A sensor fixture reports contacts but gets no collision response, so the player passes
		// over the plate. Density does not matter for a static body.
		playerFixtureDef.isSensor = true;

		Body plateBody = d.a(scene.world, plateSprite, BodyType.StaticBody, playerFixtureDef);

		b connector = new b(plateSprite, plateBody, false, false);

		scene.world.a(connector);

		this.initWithBody(plateBody, plateSprite, connector, scene);

		// 150 by 150, three times the 50 by 50 plate, and created hidden until the plate is
		// touched.
		doorSprite = new a_2(px, py, 150f, 150f, ResourceManager.batteryExplosionTexture,ResourceManager.getActivity().k());
		doorSprite.a(false);
		doorSprite.b(10);
		game.d(doorSprite);
	}

	@Override
	public void onBeginContact(Contact contact) {
		Object sourceA = contact.getFixtureA().getBody().getUserData();
		Object sourceB = contact.getFixtureB().getBody().getUserData();
		if(sourceA != null && sourceB != null){
			if(sourceA instanceof PlayerSprite || sourceB instanceof PlayerSprite){
				contacted = true;
			}
		}
	}

	protected void update(float delta) {

        if (contacted && !activated){
            SoundManager.playSound(SoundManager.batteryCollect,1f,0.9f);
            ((a_2)sprite).a(false);
			doorSprite.c(sprite);
            doorSprite.a(true);
            // Ten equal durations of 70 cover frames 0 to 9 once, without looping.
            doorSprite.a(new long[]{70,70,70,70,70,70,70,70,70,70},0,9, false);
			activated = true;
			game.sceneAssets.mode++;
        }


		// Because activated never resets, this block runs again on every later call where
		// doorSprite.j() is false.
		if (activated && !doorSprite.j()){
			doorSprite.a(false);
			((a_2)sprite).c(true);
			doorSprite.c(true);
		}

	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void onEndContact(Contact contact) {
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
	}


}
