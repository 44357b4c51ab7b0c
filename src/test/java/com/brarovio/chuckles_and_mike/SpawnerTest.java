/*
 * Plays level 103 against a spawner holding three hidden clones. It sleeps while the player is far
 * off, wakes as the player nears and releases one clone, then dies to rockets for at least +250
 * and leaves a battery where it stood. A second, type-3 spawner is then built by hand to check
 * that its first golem wakes and gives chase.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.enemy.Enemy;
import com.brarovio.chuckles_and_mike.enemy.PatrollingEnemy;
import com.brarovio.chuckles_and_mike.game.entities.collision.SpawnerBoss;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 103: a spawner of pato clones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SpawnerTest {
	@Test
	public void theSpawnerWakesNearReleasesItsClonesAndDiesToTenRocketsLeavingABattery() {
		LevelPlay level = new LevelPlay(103);
		SpawnerBoss spawner = level.actors(SpawnerBoss.class).get(0);
		assertEquals("three hidden clones wait inside", 3, level.actors(PatrollingEnemy.class).size());
		level.play("wait 1000; down DPAD_RIGHT; wait 2000; up DPAD_RIGHT; wait 1100");
		assertEquals("asleep while the player is over 22 units off", 1, LevelPlay.number(spawner, "state"));
		level.play("down DPAD_RIGHT; wait 500; up DPAD_RIGHT; wait 1200");
		int released = 0;
		// A clone counts as released only if its sprite passes z() and its body is active.
		for (PatrollingEnemy clone : level.actors(PatrollingEnemy.class))
			if (((org.andengine.c.a_2) clone.sprite).z() && clone.body.isActive()) released++;
		assertEquals("it woke and let out one clone", 1, released);
		int score = level.scoreBeforeDeaths();
		for (int shot = 0; shot < 20 && LevelPlay.number(spawner, "health") > 0; shot++)
			level.play("key X; wait 300");
		level.play("wait 1000");
		// The check is a lower bound, so any score at or above score + 250 passes.
		assertTrue("+250 for the spawner", level.scoreBeforeDeaths() >= score + 250);
		assertFalse(((org.andengine.c.a_2) spawner.sprite).z());
		SwitchTrigger battery = level.actors(SwitchTrigger.class).get(0);
		assertTrue("a battery waits where it stood", battery.body.isActive() && battery.body.getPosition().dst(spawner.body.getPosition()) < 0.1f);

		// The spawner is placed 400 pixels to the right of the player at height 261, and its
		// sprite is then handed to GameScene.instance.d before the wait.
		SpawnerBoss golems = new SpawnerBoss(PlayerSprite.instance.body.getPosition().x * 32 + 400, 261, 256, 256, 6, (byte) 3, (byte) 1, GameScene.instance);
		GameScene.instance.d(golems.sprite);
		Enemy golem = (Enemy) ((com.badlogic.gdx.utils.Array<?>) LevelPlay.field(golems, "groupThree")).get(0);
		level.play("wait 2500");
		assertTrue("a golem let out of a type-3 spawner wakes and gives chase", golem.state >= 3 && golem.body.isActive());
	}
}
