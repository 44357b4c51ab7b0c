/*
 * Loads level 3, checks that its two switches reference each other, and stands the player at the
 * far switch. It then follows both switches and their shared gate over time: both lit and the gate
 * open after 1 s, still open at 7.5 s, and both off with the gate closed at 9.5 s.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger2;
import com.brarovio.chuckles_and_mike.a.a.collision.TriggerZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PairedSwitchTest {
	@Test
	public void eitherOfTwoPairedSwitchesOpensTheGateForItsDelay() {
		LevelPlay level = new LevelPlay(3);
		SwitchTrigger2 lever = level.actors(SwitchTrigger2.class).get(0);
		TriggerZone partner = level.actors(TriggerZone.class).get(0);
		assertTrue("the level's two switches are paired", lever.linkedTrigger == partner && partner.partner == lever);
		level.placePlayer(partner.sprite.E(), 178);
		level.play("wait 1000");
		assertEquals("the far switch lights both", "1 1", partner.state + " " + lever.activeState);
		assertEquals("and opens the gate", 2, lever.linkedPlatform.state);
		// Counted from placement, the waits add up to 1000 + 6500 = 7.5 s, inside the 8 s delay,
		// and then 7500 + 2000 = 9.5 s, past it.
		level.play("wait 6500");
		assertEquals("which stays open for its delay of 8 s", 2, lever.linkedPlatform.state);
		level.play("wait 2000");
		assertEquals("then both switch off", "0 0", partner.state + " " + lever.activeState);
		assertEquals("and the gate closes", 0, lever.linkedPlatform.state);
	}
}
