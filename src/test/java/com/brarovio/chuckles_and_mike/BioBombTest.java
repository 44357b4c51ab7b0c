/*
 * Checks the bio bomb of level 14 in two fuse stages. Shot at stage 0 it is disarmed for 100
 * points. A second bomb, built directly at x 2600, is shot at stage 4 and blows up, leaving the
 * player with no health. Both cases go through shootAtStage, which waits out a whole fuse round
 * before firing.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarovio.chuckles_and_mike.a.a.collision.FuseBomb;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BioBombTest {
	@Test
	public void aRocketDisarmsTheBioBombWhileSafeAndSetsItOffInItsLastStages() {
		LevelPlay level = new LevelPlay(14);
		FuseBomb bio = level.actors(FuseBomb.class).get(0);
		level.play("key DPAD_RIGHT");
		shootAtStage(level, bio, 0);
		assertEquals("disarmed for 100", 100, GameScene.instance.score);
		assertEquals(5, LevelPlay.number(bio, "state"));
		assertFalse(bio.body.isActive() || bio.sprite.z());

		// The level holds only one bio bomb, so the second is built here and its sprite handed to
		// the scene with d().
		FuseBomb armed = new FuseBomb(2600, 191, 128, 128, GameScene.instance);
		GameScene.instance.d(armed.sprite);
		shootAtStage(level, armed, 4);
		assertEquals("shot in its red stages it blows up", 5, LevelPlay.number(armed, "state"));
		assertEquals("killing the player", 0, GameScene.healthBar.count);
		assertFalse(PlayerSprite.instance.state == PlayerState.NONE);
	}

	/** Watches the fuse run a full round, one stage after another, until it shows the given stage, then shoots it. */
	static void shootAtStage(LevelPlay level, FuseBomb bomb, int stage) {
		// The player stands 160 pixels left of the bomb at height 178, in line for the rocket
		// fired by X.
		level.placePlayer(bomb.sprite.E() - 160, 178);
		org.andengine.c.e.f fuse = (org.andengine.c.e.f) bomb.sprite;
		int last = fuse.s(), steps = 0;
		// The loop runs at most 600 frames of 50 ms, 30 s in all. It ends only when the wanted
		// stage shows and at least six steps have passed, one full round of the six stages.
		for (int frame = 0; frame < 600 && (fuse.s() != stage || steps < 6); frame++) {
			level.driver.idle(50);
			if (fuse.s() != last) {
				// Stages wrap modulo 6, so after stage 5 the next one must be 0.
				assertEquals("the fuse steps on one stage at a time", (last + 1) % 6, fuse.s());
				last = fuse.s();
				steps++;
			}
		}
		level.play("key X; wait 1000");
	}
}
