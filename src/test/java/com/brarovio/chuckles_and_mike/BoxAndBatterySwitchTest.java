/*
 * Covers the switches of level 78 in three parts that share one scene. The crate lying on the box
 * switch holds its gate open, and the sprite classes show the blue world 3 textures. The battery
 * switch stays shut until the battery is collected and then opens its barrier. A PressurePlate2
 * and a metal Grenade crate built here show that the plate is pressed by the crate, lets go after
 * its delay and destroys the crate.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.PressurePlate;
import com.brarovio.chuckles_and_mike.a.a.collision.PressurePlate2;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BoxAndBatterySwitchTest {
	@Test
	public void aCrateHoldsItsGateOpenAndTheBatterySwitchNeedsTheBattery() {
		LevelPlay level = new LevelPlay(78);
		PressurePlate2 boxSwitch = level.actors(PressurePlate2.class).get(0);
		Bomb crate = level.actors(Bomb.class).get(0);
		// Nothing has been played yet; the crate settles on the switch while the level is set up,
		// so pressed is already 1.
		assertEquals("the wood crate fell on the box switch", 1, boxSwitch.pressed);
		assertEquals("its gate is open", 2, boxSwitch.platform.state);
		assertTrue(SoundManager.boxSwitch.toString().endsWith("played 1"));
		// Four simple class names are joined into one string so a single equality covers the
		// switch, crate, start line and crusher sprites at once.
		assertEquals("world 3 is blue", "PlateSpriteHard BombSpriteA FinishLineSpriteA CrusherSpriteA", boxSwitch.sprite.getClass().getSimpleName() + " " + crate.sprite.getClass().getSimpleName()
			+ " " + GameScene.instance.sceneAssets.startLine.sprite.getClass().getSimpleName() + " " + level.actors(Crusher.class).get(0).sprite.getClass().getSimpleName());

		PressurePlate batterySwitch = level.actors(PressurePlate.class).get(0);
		SwitchTrigger battery = level.actors(SwitchTrigger.class).get(0);
		// The visits go switch, battery, switch. The first visit must fail with the no-batteries
		// sound, the second raises sceneAssets.mode to 1, and only the third sets the switch to
		// state 1.
		level.placePlayer(batterySwitch.sprite.E(), 178);
		level.play("wait 200");
		assertEquals("no battery yet", 0, batterySwitch.state);
		assertTrue(SoundManager.batterySwitchNoBatteries.toString().endsWith("played 1"));
		level.placePlayer(battery.sprite.E(), 178);
		level.play("wait 200");
		assertEquals("the battery is counted", 1, GameScene.instance.sceneAssets.mode);
		assertFalse("and gone", battery.sprite.z());
		assertTrue(SoundManager.batteryCollect.toString().endsWith("played 1"));
		level.placePlayer(batterySwitch.sprite.E(), 178);
		level.play("wait 200");
		assertEquals(1, batterySwitch.state);
		assertEquals("its gate opens", 2, batterySwitch.barrier.state);
		assertEquals("PressurePlateSpriteA PlateSpriteA", batterySwitch.sprite.getClass().getSimpleName() + " " + battery.sprite.getClass().getSimpleName());

		GameScene scene = GameScene.instance;
		// The plate and the metal crate falling on it from y 300 are built directly and their
		// sprites added with d().
		PressurePlate2 timed = new PressurePlate2(2900, 188, 64, 128, 1, 3100, 320, 64, 256, scene);
		Grenade metal = new Grenade(2900, 300, 54, 54, scene);
		scene.d(timed.sprite);
		scene.d(metal.sprite);
		// 500 ms lets the crate land and press the plate; the next 1500 ms runs past the plate's
		// delay, after which its gate is back at state 0.
		level.play("wait 500");
		assertEquals("a metal crate presses it too", 2, timed.platform.state);
		level.play("wait 1500");
		assertEquals("after its delay the plate lets go and the gate closes", 0, timed.platform.state);
		assertFalse("destroying the crate on it", metal.body.isActive());
		assertTrue(SoundManager.specialBoxDisappear.toString().endsWith("played 1"));
	}
}
