/*
 * Shows on level 4 that holding Z charges the throw and a tap only drops the box. A 1300 ms hold
 * brings PulseButton's phase to 4, and the crate thrown, the first in the player's bombPool, must
 * land over 12 units to the right. A tap on the HUD button uses the second pooled crate, which
 * must stay within 4 units.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.buttons.PulseButton;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BoxThrowTest {
	@Test
	public void holdingZChargesTheThrowSoTheBoxFliesFartherThanAShortPress() {
		LevelPlay level = new LevelPlay(4);
		// Taken in world units before any throw, so both distance checks are measured from the
		// same start.
		float player = PlayerSprite.instance.body2.getPosition().x;
		level.play("down Z; wait 1300");
		assertEquals("fully charged", 4, LevelPlay.number(PulseButton.instance, "phase"));
		level.play("up Z; wait 1000");
		Crusher far = (Crusher) PlayerSprite.instance.bombPool.get(0);
		assertTrue(SoundManager.specialBoxLaunch.toString(), SoundManager.specialBoxLaunch.toString().endsWith("played 1"));
		assertTrue("thrown far: " + far.body.getPosition(), far.body.isActive() && far.body.getPosition().x > player + 12);
		// The pulse button stands at (959, 72) in the HUD, (959, 648) on the screen.
		level.play("tap 959 648; wait 1000");
		// Each throw takes the next crate from the pool, so the tap's crate is at index 1.
		Crusher near = (Crusher) PlayerSprite.instance.bombPool.get(1);
		assertTrue("a short press drops it near: " + near.body.getPosition(), near.body.isActive() && near.body.getPosition().x < player + 4);
	}
}
