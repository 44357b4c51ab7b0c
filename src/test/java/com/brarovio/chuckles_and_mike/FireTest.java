/*
 * Plays level 73 through scripted input and follows the flamethrower enemy from sleeping to dying.
 * It stays in state 0 while the player is far, then reaches state 2 and moves toward negative x
 * once the player walks closer. After a windup it lights its Hazard, and rockets take its lives.
 * Every step shares one LevelPlay, so each assertion depends on where the previous script left the
 * player, the enemy and the score.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.actors.Hazard;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 73 (blue): the flamethrower. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FireTest {
	@Test
	public void theFlamethrowerWakesWithin24UnitsBurnsThePlayerAndFallsToThreeRockets() {
		LevelPlay level = new LevelPlay(73);
		// get(0) takes the first actor of each class, so the level is expected to hold at least
		// one PatrolEnemy and one Hazard.
		PatrolEnemy fire = level.actors(PatrolEnemy.class).get(0);
		Hazard flame = level.actors(Hazard.class).get(0);
		assertEquals("UpdatingSprite", fire.sprite.getClass().getSimpleName());
		// About a second of walking right, then 1.5 s standing still, which the assertion message
		// places at 30 units from the enemy.
		level.play("wait 1000; down DPAD_RIGHT; wait 1000; up DPAD_RIGHT; wait 1500");
		assertEquals("asleep while the player is 30 units off", 0, fire.state);
		level.play("down DPAD_RIGHT; wait 800; up DPAD_RIGHT; wait 1000");
		// A negative x velocity means it walks toward the player, who reached it by walking right
		// and so is on its smaller-x side.
		assertTrue("it wakes and walks at the player", fire.state == 2 && fire.body.getLinearVelocity().x < 0);
		level.play("wait 4000");
		// The check treats a sound text ending in "played 0" as never played, so any other ending
		// shows the burn sound fired.
		assertTrue("after its 4 s windup it lights the flame", !SoundManager.flamethrowerBurn.toString().endsWith("played 0") && flame.state > 0);
		level.play("wait 1500; down DPAD_RIGHT; wait 1000; up DPAD_RIGHT");
		// One bar below maxCount, so crossing the lit flame costs exactly one.
		assertEquals("walking through the burning flame hurts", GameScene.healthBar.maxCount - 1, GameScene.healthBar.count);
		// Read now so the reward for the kill can be measured as a difference, whatever the score
		// was.
		int score = level.scoreBeforeDeaths();
		// A 50 ms tap of DPAD_LEFT turns the player back toward the enemy before the two X
		// rockets, each given 400 ms.
		level.play("wait 500; down DPAD_LEFT; wait 50; up DPAD_LEFT; key X; wait 400; key X; wait 400");
		// Three lives minus two rockets leaves 1.
		assertEquals("two of its three lives gone", 1, fire.lives);
		level.play("key X; wait 800");
		// The third rocket ends it and adds exactly 150.
		assertEquals(score + 150, level.scoreBeforeDeaths());
		// After the 800 ms wait, the enemy's sprite must report false from z().
		assertFalse(((org.andengine.c.a_2) fire.sprite).z());
	}
}
