/*
 * Checks the SeekerEnemy of level 36 through its states. It is in state 0 while the player is far
 * off and in state 1 once awake but missing the player. A jump into it costs one health bar and
 * plays the bouncer sound once, and afterwards it is in state 4 with a speed above 1.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BouncerTest {
	@Test
	public void theBouncerWakesNearThePlayerSeesItOnItsRaysAndDivesAtIt() {
		LevelPlay level = new LevelPlay(36);
		SeekerEnemy bouncer = level.actors(SeekerEnemy.class).get(0);
		level.play("wait 1000; down DPAD_RIGHT; wait 2000; up DPAD_RIGHT; wait 1100");
		assertEquals("asleep while the player is over 20 units off", 0, bouncer.state);
		level.play("down DPAD_RIGHT; wait 1450; up DPAD_RIGHT; wait 1100");
		assertEquals("awake, but its 7-unit rays miss the player below", 1, bouncer.state);
		// Pressing C for 500 ms makes the player jump up into the bouncer's path; the hit is read
		// at once, before the 1000 ms wait that lets the dive follow.
		level.play("down C; wait 500; up C");
		assertEquals("the jumping player met it: one hit", GameScene.healthBar.maxCount - 1, GameScene.healthBar.count);
		assertTrue(SoundManager.bouncer.toString().endsWith("played 1"));
		level.play("wait 1000");
		assertEquals("it dived and now bounces about", 4, bouncer.state);
		assertTrue(bouncer.body.getLinearVelocity().len() > 1);
	}
}
