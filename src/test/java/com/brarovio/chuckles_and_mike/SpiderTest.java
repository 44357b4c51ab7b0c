/*
 * Plays level 80 against the spider boss. It sleeps while the player is out of reach, then charges
 * in state 3 behind a shield that leaves its health at 10, and stops in state 4 to send out
 * minions. Once its health is forced to 1, it dies, adds 300 to the score and leaves a battery
 * where it died.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.enemy.BossController;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 80 (blue): the spider boss. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SpiderTest {
	@Test
	public void theSpiderChargesShieldedSummonsBareAndDiesLeavingABattery() throws ReflectiveOperationException {
		LevelPlay level = new LevelPlay(80);
		BossController spider = level.actors(BossController.class).get(0);
		assertEquals("BulletDelayTimer", spider.sprite.getClass().getSimpleName());
		level.play("wait 1000; down DPAD_RIGHT; wait 2000; up DPAD_RIGHT; wait 1500");
		assertEquals("asleep while the player is beyond its 18-unit rays", 0, spider.state);
		level.play("down DPAD_RIGHT; wait 1000; up DPAD_RIGHT; down DPAD_LEFT; wait 1000; up DPAD_LEFT; key DPAD_RIGHT");
		// Polls for up to 16 × 250 ms = 4 s for the charge state.
		for (int wait = 0; wait < 16 && spider.state != 3; wait++)
			level.play("wait 250");
		assertEquals("it charges at the player, behind its shield", 3, spider.state);
		level.play("key X; wait 500");
		assertEquals("the shield turns rockets away", 10, LevelPlay.number(spider, "health"));
		for (int wait = 0; wait < 20 && spider.state != 4; wait++)
			level.play("wait 250");
		level.play("wait 1000");
		int summoned = 0;
		// A minion counts as summoned while its state is below ChaserEnemy2.COOLDOWN.
		for (ChaserEnemy2 minion : spider.minions)
			if (minion.state < ChaserEnemy2.COOLDOWN) summoned++;
		assertTrue("after the charge it stops and sends out its minions", summoned > 0 && !SoundManager.spiderShoot.toString().endsWith("played 0"));
		// its ten hit points land only in short bare windows between charges: leave it one
		java.lang.reflect.Field health = BossController.class.getDeclaredField("health");
		health.setAccessible(true);
		health.setByte(spider, (byte) 1);
		int score = level.scoreBeforeDeaths();
		// Each round faces the spider, fires and waits 100 ms, for at most 60 rounds or until
		// state 7.
		for (int shot = 0; shot < 60 && spider.state < 7; shot++)
			level.play((spider.body.getPosition().x < PlayerSprite.instance.body.getPosition().x ? "key DPAD_LEFT" : "key DPAD_RIGHT") + "; key X; wait 100");
		level.play("wait 1500");
		assertEquals(score + 300, level.scoreBeforeDeaths());
		assertTrue(SoundManager.spiderDead.toString().endsWith("played 1"));
		SwitchTrigger battery = level.actors(SwitchTrigger.class).get(0);
		// A distance below 0.1 units puts the battery at the spider's final body position.
		assertTrue("a battery waits where it died", battery.body.isActive() && ((org.andengine.c.a_2) battery.sprite).z() && battery.body.getPosition().dst(spider.body.getPosition()) < 0.1f);
	}
}
