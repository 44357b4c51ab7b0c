/*
 * Builds a finish line and runs it as a small state machine, driven by its sprite's b updates and
 * by Box2D contact callbacks. The constructor picks textures by level theme, creates a kinematic
 * body with an extra sensor box tagged "se", and places a second sprite, tapeSprite, beside it.
 * Player contact on the "se" fixture moves state forward: touching a player-owned line sets state
 * 4 and marks the player WON, and leaving any other line while in state 1 sets state 2.
 * advanceState then steps 0→1, 2 or 4→5 and 5→6, each only when the sprite's j() returns false.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;

import org.andengine.c.e.a_2;

public class FinishLine extends Actor {

	/**
	 * Step of the sequence: 0 at start, 1 after the first advance, 2 after a non-owned line is
	 * left, 4 after the owner's line is touched, and 5 and 6 for the closing steps; 3 is never
	 * assigned here.
	 */
	public int state = 0;
	/**
	 * Set from the player argument; decides which contact callback can move state and whether the
	 * "se" box is shifted.
	 */
	public boolean playerOwned = false;

	/**
	 * Each durations array has as many entries as the index range passed with it in advanceState:
	 * 10 for 15–24 and for 24–15, and 15 for 0–14.
	 */
	private static final long[] introFrameDurations = {600, 450, 350, 250, 210, 180, 150, 150, 100, 100};
	private static final long[] winFrameDurations = {150, 150, 150, 150, 150, 150, 150, 150, 100, 90};
	private static final long[] exitFrameDurations = {100,100,100,100,100,100,100,100,100,100,100,100,100,100,100};

	a_2 tapeSprite;

	public FinishLine(float pX, float pY, float pTileWidth, float pTileHeight, boolean player, 
			GameScene gameScene, boolean pointedLeft) {
		playerOwned = player;
		a_2 sprt;
		// Theme 3 uses the blue textures and any other theme the plain ones; both branches give
		// the two sprites the same position and size.
		if (gameScene.levelInfo.theme == 3) {
			sprt = new FinishLineSpriteA(this, pX, pY, pTileWidth, pTileHeight, ResourceManager.portalBlueTexture, ResourceManager.getActivity().k());
			tapeSprite = new a_2(pX, pY, pTileWidth, pTileHeight, ResourceManager.portalBackBlueTexture, ResourceManager.getActivity().k());


		} else {
			sprt = new FinishLineSpriteB(this, pX, pY, pTileWidth, pTileHeight, ResourceManager.portalTexture, ResourceManager.getActivity().k());
			tapeSprite = new a_2(pX, pY, pTileWidth, pTileHeight, ResourceManager.portalBackTexture, ResourceManager.getActivity().k());
		}

		sprt.j(0f, 0.5f);
		sprt.b(true);
		sprt.f(pointedLeft);
		sprt.b(3);
		
		tapeSprite.b(true);
		tapeSprite.f(pointedLeft);
		tapeSprite.b(1);


		// isSensor is set on both fixture defs; Box2D reports contacts for sensor fixtures but
		// applies no collision response to them.
		final FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0f, 0f, 0f);
		fixtureDef.isSensor = true;
		Body plBody = org.andengine.d.a.a.d.a(gameScene.world, sprt, BodyType.KinematicBody,
				fixtureDef);

		FixtureDef fd = org.andengine.d.a.a.d.a(0f, 0f, 0f);		
		PolygonShape pSh = new PolygonShape();

		org.andengine.c.b.b mb = new org.andengine.c.b.b(pX,pY, 32f,32f, ResourceManager.getActivity().k());	

		// Half-extents for setAsBox: mb's G() and I() values, halved and divided by 32.
		final float width = mb.G() * 0.5f / 32;
		final float height = mb.I() * 0.5f / 32;

		// Only a player-owned line shifts its box, by one unit along x toward the side it points:
		// -1 when pointedLeft, +1 otherwise, with the centre given in body-local coordinates.
		if (playerOwned == false) {
			pSh.setAsBox(width, height);
		} else {
			if (pointedLeft == true) {
				pSh.setAsBox(width, height, new Vector2(-1f, 0f), 0);
			} else {
				pSh.setAsBox(width, height, new Vector2(+1f, 0f), 0);
			}
		}

		fd.shape = pSh;
		fd.isSensor= true;				
		plBody.createFixture(fd);

		// Box2D copies the shape into the fixture during createFixture, so the shape can be freed
		// right after.
		pSh.dispose();
		
		org.andengine.d.a.a.b bjd = new org.andengine.d.a.a.b(sprt, plBody, false, false);
		gameScene.world.a(bjd);
		
		// The contact callbacks compare the other fixture's tag with "se", so only the fixture at
		// index 1 can change state; get(1) needs the list to hold at least two fixtures.
		plBody.getFixtureList().get(0).setUserData("ptl");
		plBody.getFixtureList().get(1).setUserData("se");
		
		initWithBody(plBody, sprt, bjd, gameScene);
		// Reset after initWithBody so that advanceState begins at its first branch.
		state = 0;
		sprt.a();
		
		// tapeSprite is offset from the same pX, pY the main sprite got: 63 in x when pointedLeft,
		// 65 otherwise, and 2 in y.
		if (pointedLeft) {
			tapeSprite.c(pX+63,pY+2);
		} else {
			tapeSprite.c(pX+65,pY+2);
		}
		gameScene.d(tapeSprite);
	}

	@Override
	public void onBeginContact(Contact pContact) {
		// Only the body user data is type-checked; the state change goes to the PlayerSprite
		// singleton, not to the object found here.
		Object bodyUserDataA = pContact.getFixtureA().getBody().getUserData();
		Object bodyUserDataB =  pContact.getFixtureB().getBody().getUserData(); 

		if ((bodyUserDataA != null) && (bodyUserDataB != null)) {
			// A is checked first; if A is a PlayerSprite, B is never examined, and the "se" tag is
			// read from the opposite fixture.
			if (bodyUserDataA instanceof PlayerSprite) {
				// States 4, 5 and 6 are excluded, so repeated touches during the closing steps do
				// not restart the sequence.
				if (playerOwned == true && state != 4 && state != 5 && state != 6
						&& pContact.getFixtureB().getUserData().toString().equals("se")) {
					state = 4;
					// WON is set only when the player is not already WON, DIED or DYING, so a
					// dying player who touches the line keeps dying.
					if (PlayerSprite.getInstance().state != PlayerState.WON && 
					PlayerSprite.getInstance().state != PlayerState.DIED &&
					PlayerSprite.getInstance().state != PlayerState.DYING) {
						PlayerSprite.getInstance().state = PlayerState.WON;
					}
				}
			} else if (bodyUserDataB instanceof PlayerSprite) {
				if (playerOwned == true && state != 4 && state != 5 && state != 6
						&& pContact.getFixtureA().getUserData().toString().equals("se")) {
					state = 4;
					if (PlayerSprite.getInstance().state != PlayerState.WON && 
					PlayerSprite.getInstance().state != PlayerState.DIED &&
					PlayerSprite.getInstance().state != PlayerState.DYING) {
						PlayerSprite.getInstance().state = PlayerState.WON;
					}
				}
			}
		}
	}

	/**
	 * Empty; this class acts only when a contact begins or ends.
	 */
	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {}

	@Override
	public void onPreSolve(Contact pContact, Manifold oldManifold) {}

	/**
	 * Called from each b update of the sprite classes. At most one branch runs per call, and each
	 * branch needs j() to return false. For a non-owned line: 0→1 on the first eligible call; 1
	 * waits for onEndContact to set 2; 2→5 with portalStart; 5→6; then state 6 calls a(false) on
	 * every further eligible call.
	 */
	public void advanceState() {
		if (state == 0 && ((a_2)this.sprite).j() == false){
			((a_2)this.sprite).a(introFrameDurations, 15, 24, false);
			state = 1;
		} else if (state == 2 && ((a_2)this.sprite).j() == false) {
			// Uses the same reversed frame list as state 4; the two branches differ only in which
			// sound plays and whether it plays before or after the frames are set.
			SoundManager.playSound(SoundManager.portalStart, 1f, 0.75f);
			((a_2)this.sprite).a(winFrameDurations, new int[]{24, 23, 22, 21, 20, 19, 18, 17, 16, 15}, false);
			state = 5;
		} else if (state == 4 && ((a_2)this.sprite).j() == false) {
			((a_2)this.sprite).a(winFrameDurations, new int[]{24, 23, 22, 21, 20, 19, 18, 17, 16, 15}, false);
			SoundManager.playSound(SoundManager.portalEnd, 1f, 0.75f);
			state = 5;
		}else if (state == 5 && ((a_2)this.sprite).j() == false) {
			// Entering state 6 calls a(false) on tapeSprite. For a player-owned line whose player
			// is WON, it also calls a(false) on the player's sprite and sets game.paused2.
			tapeSprite.a(false);
			((a_2)this.sprite).a(exitFrameDurations, 0, 14, false);
			state = 6;
			
			if (PlayerSprite.getInstance().state == PlayerState.WON && playerOwned == true) {
				((a_2)(PlayerSprite.getInstance().sprite)).a(false);
				game.paused2 = true;
			}
		} else if (state == 6 && ((a_2)this.sprite).j() == false) {
			((a_2)this.sprite).a(false);
		}
	}

	@Override
	public void onEndContact(Contact pContact) {
		Object bodyUserDataA = pContact.getFixtureA().getBody().getUserData();
		Object bodyUserDataB =  pContact.getFixtureB().getBody().getUserData(); 

		if ((bodyUserDataA != null) && (bodyUserDataB != null)) {
			if (bodyUserDataA instanceof PlayerSprite) {
				if (state == 1 && playerOwned == false 
				&& pContact.getFixtureB().getUserData().toString().equals("se")) {
					state = 2;
				}
			} else if (bodyUserDataB instanceof PlayerSprite) {
				if (state == 1 && playerOwned == false
				&& pContact.getFixtureA().getUserData().toString().equals("se")) {
					state = 2;
				}
			}
		}
	}
}
