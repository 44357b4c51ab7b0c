/*
 * Plays level 13 against its one PatrolEnemy2, timing player moves with play steps. It checks the
 * mole's vertical velocity, that a rocket fired near it plays moleHit and rocketExplosion, and
 * that walking into it empties the health bar at once. The wait lengths decide where the mole is
 * when each assert runs, so changing them changes what is tested.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy2;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MoleTest {
	@Test
	public void theMoleRunsWallToWallSwallowsRocketsAndKillsOnTouch() {
		LevelPlay level = new LevelPlay(13);
		PatrolEnemy2 mole = level.actors(PatrolEnemy2.class).get(0);
		assertTrue("it rises to the ceiling first", mole.body.getLinearVelocity().y > 0);
		level.play("wait 1000; down DPAD_RIGHT; wait 3000; up DPAD_RIGHT; wait 3000");
		assertTrue("it turned at the ceiling and comes down", mole.body.getLinearVelocity().y < 0);
		// Fires X after 2.7 s more, then allows 300 ms for the rocket to hit.
		level.play("wait 2700; key X; wait 300");
		assertTrue(SoundManager.moleHit + ", the player is near when it lands on the floor", SoundManager.moleHit.toString().endsWith("played 1"));
		assertTrue("the rocket burst on it", SoundManager.rocketExplosion.toString().endsWith("played 1"));
		level.play("down DPAD_RIGHT; wait 500");
		// Half a second of walking into it must leave health 0 and the player DYING or DIED.
		assertEquals("touching it kills at once", 0, GameScene.healthBar.count);
		assertTrue("" + PlayerSprite.instance.state, PlayerSprite.instance.state == PlayerState.DYING || PlayerSprite.instance.state == PlayerState.DIED);
	}
}
