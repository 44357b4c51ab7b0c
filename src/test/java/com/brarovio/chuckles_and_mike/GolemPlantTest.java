/*
 * Checks level 29's PatrolEnemy3 by placing the player at measured distances. 13 units away it
 * stays in state 0, while 11 units away it leaves state 0 and runs toward the player. Contact
 * costs a bar, and four rockets end it for 150 points in state 8.
 */
package com.brarovio.chuckles_and_mike;

import static com.brarovio.chuckles_and_mike.LevelPlay.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 29 places a golem plant with 4 hit points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GolemPlantTest {
	@Test
	public void theGolemSeesThePlayerWithin12UnitsChasesHitsAndDiesAfterFourRockets() {
		LevelPlay level = new LevelPlay(29);
		PatrolEnemy3 golem = level.actors(PatrolEnemy3.class).get(0);
		// Bodies use units of 32 placePlayer coordinates, so 13 * 32 = 416 and 11 * 32 = 352 put
		// the player either side of a 12-unit range.
		float x = golem.body.getPosition().x * 32;
		// 178 is the height used for every placement in this test.
		level.placePlayer(x - 13 * 32, 178);
		level.driver.idle(1500);
		assertEquals("13 units away it stays idle", 0, golem.state);
		level.placePlayer(x - 11 * 32, 178);
		level.driver.idle(1500);
		// A velocity below -7 means it runs toward the player on its left.
		assertTrue("11 units away it sees the player and comes", golem.state != 0 && golem.body.getLinearVelocity().x < -7);
		// Up to 60 × 50 ms = 3 s for it to cover the distance and strike.
		for (int i = 0; i < 60 && level.health() == 3; i++)
			level.driver.idle(50);
		assertEquals("it came and hit the player", 2, level.health());
		int score = level.score();
		for (int shot = 0; shot < 4; shot++) {
			// Each shot starts 300 to the left of where the golem is now, since it keeps moving.
			level.placePlayer(golem.body.getPosition().x * 32 - 300, 178);
			level.driver.run("key DPAD_RIGHT");
			level.driver.run("key X");
			level.driver.idle(300);
		}
		assertEquals("four rockets took its four lives", 0, number(golem, "lives"));
		assertEquals("it dies for 150 points", score + 150, level.score());
		// 1.5 s for its death animation before the final state 8 is checked.
		level.driver.idle(1500);
		assertTrue("its death animation ends with it gone", golem.state == 8 && !golem.sprite.z());
	}
}
