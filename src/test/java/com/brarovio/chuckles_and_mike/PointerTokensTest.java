/*
 * Plays level 81 by walking right and then left over its tokens. It checks that the rotating
 * pointer animates and that the three tokens add 600 to the score, once each. It then places the
 * player 200 pixels left of the end line and walks into it to win.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.FinishLine;
import com.brarovio.chuckles_and_mike.a.a.collision.ProximityTrigger;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PointerTokensTest {
	@Test
	public void pointersTurnTokensScoreOnceAndTheEndPortalTakesThePlayer() {
		LevelPlay level = new LevelPlay(81);
		org.andengine.c.e.f pointer = (org.andengine.c.e.f) level.driver.find("RotatingAnimatedSprite", GameScene.instance).get(0);
		// The first value of s() is kept and must differ after the walk.
		int tile = pointer.s();
		assertEquals("direccion 1 turns it by -45 degrees", -45, pointer.K(), 0);
		level.play("down DPAD_RIGHT; wait 3200; up DPAD_RIGHT; down DPAD_LEFT; wait 1000; up DPAD_LEFT");
		assertNotEquals("it is animated", tile, pointer.s());
		assertEquals("three tokens of 200, each counted once", 600, GameScene.instance.score);
		assertTrue(SoundManager.tokenCollected.toString().endsWith("played 3"));
		// Every ProximityTrigger in the level is treated as a token here.
		for (ProximityTrigger token : level.actors(ProximityTrigger.class))
			assertTrue("and gone", !token.sprite.z());

		FinishLine end = GameScene.instance.sceneAssets.endLine;
		// The end line's body position is in units, so ×32 turns it into pixels before stepping
		// 200 back.
		level.placePlayer(end.body.getPosition().x * 32 - 200, 178);
		level.play("down DPAD_RIGHT; wait 700");
		assertEquals("the end portal takes the player", PlayerState.WON, PlayerSprite.instance.state);
		assertTrue(SoundManager.portalEnd.toString().endsWith("played 1"));
	}
}
