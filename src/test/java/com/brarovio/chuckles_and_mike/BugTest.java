/*
 * Drives the hidden bug of level 5 through its states. Walking near it makes it bite, which leaves
 * 2 health bars. Moving the player 600 pixels away makes it show and chase in state 3. A box
 * thrown at it puts it into state 4, and a second later it hides again in state 0.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 5 places a bug. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BugTest {
	@Test
	public void theHiddenBugBitesWhenSteppedNearFollowsThePlayerAndAThrownBoxKnocksItDown() {
		LevelPlay level = new LevelPlay(5);
		PatrolEnemy4 bug = level.actors(PatrolEnemy4.class).get(0);
		// Converted to pixels, the unit placePlayer takes.
		float x = bug.body.getPosition().x * 32;
		assertFalse("it lies hidden", bug.sprite.z());
		level.placePlayer(x - 150, 178);
		level.driver.run("down DPAD_RIGHT");
		// Up to 50 steps of 20 ms, 1 s in all, are given for the bite, stopping as soon as the
		// state leaves 0.
		for (int i = 0; i < 50 && bug.state == 0; i++)
			level.driver.idle(20);
		// Putting the player far to the left makes the bug follow leftwards, which the negative x
		// speed below checks.
		level.placePlayer(x - 600, 178);
		level.driver.run("up DPAD_RIGHT");
		assertEquals("its bite costs a bar", 2, level.health());
		level.driver.idle(700);
		assertTrue("it shows and follows the player", bug.sprite.z() && bug.state == 3 && bug.body.getLinearVelocity().x < -10);
		String sounds = level.driver.audio();
		assertTrue(sounds, sounds.contains("mBug_bite.mp3") && sounds.contains("mBug_attack.mp3"));
		// DPAD_RIGHT first turns the player to face the bug, then Z throws the box; up to 20 waits
		// of 50 ms let the state leave 3.
		level.driver.run("key DPAD_RIGHT");
		level.driver.run("key Z");
		for (int i = 0; i < 20 && bug.state == 3; i++)
			level.driver.idle(50);
		assertEquals("a thrown box knocks it down", 4, bug.state);
		level.driver.idle(1000);
		assertTrue("it hides again and waits", !bug.sprite.z() && bug.state == 0);
	}
}
