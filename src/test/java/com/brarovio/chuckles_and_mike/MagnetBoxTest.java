/*
 * Enters level 16, walks right and throws with Z, then follows the box the magnet catches through
 * the Carrier's private target field, read by reflection. It checks that the held box is hidden
 * while its shadow body sits exactly at the magnet. It then checks that the magnet lets go after
 * about 4 s and that target is null once the box has fallen.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.Carrier;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MagnetBoxTest {
	@Test
	public void theMagnetHoldsAThrownBoxForItsDelayThenLetsItFall() {
		LevelPlay level = new LevelPlay(16);
		Carrier magnet = level.actors(Carrier.class).get(0);
		// These steps take 3.9 s in all; the box must be held by the magnet when they end.
		level.play("down DPAD_RIGHT; wait 2100; up DPAD_RIGHT; down Z; wait 800; up Z; wait 1000");
		Crusher box = (Crusher) LevelPlay.field(magnet, "target");
		assertFalse("the thrown box is held hidden", box.sprite.z() || box.body.isActive());
		assertTrue("in place of its shadow", box.shadowBody.isActive());
		assertEquals(magnet.body.getPosition(), box.shadowBody.getPosition());
		level.play("wait 3500");
		assertTrue("after 4 s it lets go", box.sprite.z() && box.body.isActive());
		assertEquals(4, ((org.andengine.c.e.f) magnet.sprite).s());
		level.play("wait 1500");
		// World units are 32 px, so more than one unit below the magnet means the box fell more
		// than 32 px.
		assertTrue("the box fell", box.body.getPosition().y < magnet.body.getPosition().y - 1);
		assertNull("the magnet is free again", LevelPlay.field(magnet, "target"));
	}
}
