/*
 * Plays level 104 against the Pato boss. It stays asleep while the player walks in, wakes with
 * health 9 on the first rocket, and teleports while being shot at. Once its health is forced down
 * to 2, it dies, adds 500 to the score and leaves an active battery. LevelPlay.number and
 * LevelPlay.field read the boss's private fields by name.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.enemy.Boss;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 104: Pato, the final boss, with four teleport points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PatoBossTest {
	@Test
	public void patoWakesWhenHitTeleportsAndFallsLeavingABattery() throws ReflectiveOperationException {
		LevelPlay level = new LevelPlay(104);
		Boss pato = level.actors(Boss.class).get(0);
		level.play("wait 1000; down DPAD_RIGHT; wait 3000; up DPAD_RIGHT; wait 1500");
		assertEquals("asleep while its rays miss the player", 16, LevelPlay.number(pato, "state"));
		level.play("key X; wait 1100");
		assertTrue("a rocket wakes it", SoundManager.patoActivate.toString().endsWith("played 1") && LevelPlay.number(pato, "health") == 9);
		org.andengine.c.f.b_2 label = (org.andengine.c.f.b_2) LevelPlay.field(pato, "healthLabel");
		assertEquals("its health shows above it", "9", label.getText().toString());
		// Each round turns the player to face Pato, fires and waits 100 ms. It stops once the
		// teleport sound has played or after 40 rounds, so a boss that never teleports fails the
		// next assertion instead of looping.
		for (int shot = 0; shot < 40 && SoundManager.patoTeleport.toString().endsWith("played 0"); shot++)
			level.play((pato.body.getPosition().x < PlayerSprite.instance.body.getPosition().x ? "key DPAD_LEFT" : "key DPAD_RIGHT") + "; key X; wait 100");
		assertFalse("it teleports between strikes", SoundManager.patoTeleport.toString().endsWith("played 0"));
		// its hits land only while it shows itself between teleports: leave it two
		java.lang.reflect.Field health = Boss.class.getDeclaredField("health");
		health.setAccessible(true);
		health.setByte(pato, (byte) 2);
		// The score is read just before the finishing shots, so the +500 check covers only the
		// kill.
		int score = level.scoreBeforeDeaths();
		for (int shot = 0; shot < 60 && LevelPlay.number(pato, "health") > 0; shot++)
			level.play((pato.body.getPosition().x < PlayerSprite.instance.body.getPosition().x ? "key DPAD_LEFT" : "key DPAD_RIGHT") + "; key X; wait 100");
		level.play("wait 2500");
		assertEquals("+500 for Pato", score + 500, level.scoreBeforeDeaths());
		assertTrue(SoundManager.patoDead.toString().endsWith("played 1"));
		SwitchTrigger battery = (SwitchTrigger) LevelPlay.field(pato, "bombEntity");
		assertTrue("a battery waits where it fell", battery.body.isActive() && ((org.andengine.c.a_2) battery.sprite).z());
	}
}
