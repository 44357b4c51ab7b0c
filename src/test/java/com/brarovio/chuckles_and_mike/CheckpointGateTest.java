/*
 * Walks level 60 through a checkpoint and a gate. The checkpoint shows a sign, takes the armour
 * icon and changes the player to armour 3, with 6 health bars, a 0.18 fire delay and a 2.035
 * jumph. It also stores the respawn point in GameScene.instance.gravity. A switch then opens the
 * gate, and the gate closing on the player below kills him. He comes back at the checkpoint as the
 * same PlayerSprite object.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.a.a.collision.Bumper;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger2;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.buttons.FireButton;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CheckpointGateTest {
	@Test
	public void theCheckpointChangesArmourAndRespawnPointAndTheClosingGateCrushesThePlayer() {
		LevelPlay level = new LevelPlay(60);
		assertTrue("the start portal closed behind the player", SoundManager.portalStart.toString().endsWith("played 1"));
		Bumper checkpoint = level.actors(Bumper.class).get(0);
		// The armour icon is found by its sprite's class name, ProximityTrap, among the scene's
		// children.
		org.andengine.c.a_2 armor = level.driver.find("ProximityTrap", GameScene.instance).get(0);
		level.play("down DPAD_RIGHT; wait 3000; up DPAD_RIGHT; wait 1500");
		assertTrue("the sign shows its text", level.driver.screen().contains("\"Another armor: faster and tougher.\""));
		assertFalse("the armor icon was taken", armor.z());
		assertEquals("the checkpoint's armour 3 replaced armour 2", 3, PlayerSprite.instance.spriteType);
		assertEquals("ActorSpriteJ", PlayerSprite.instance.sprite.getClass().getSimpleName());
		assertEquals(6, GameScene.healthBar.maxCount);
		assertEquals(0.18f, FireButton.getInstance().delay, 0);
		assertEquals("its flyspeed", 2.035f, PlayerSprite.instance.jumph, 0);
		// The checkpoint's body position must equal the vector held in the field named gravity.
		assertEquals("the respawn point", checkpoint.body.getPosition(), GameScene.instance.gravity);
		// Kept so the final check can show that the respawn did not make a new player.
		PlayerSprite player = PlayerSprite.instance;

		Gate gate = level.actors(SwitchTrigger2.class).get(0).linkedPlatform;
		level.play("down DPAD_RIGHT; wait 1500; up DPAD_RIGHT; wait 1000");
		assertEquals("the switch opened the gate", 2, gate.state);
		assertTrue(SoundManager.switchSound.toString().endsWith("played 1"));
		// The player is put under the opened gate at height 260, before it closes.
		level.placePlayer(gate.body.getPosition().x * 32, 260);
		// Up to 90 waits of 100 ms, 9 s, stopping as soon as the player is DIED.
		for (int i = 0; i < 90 && PlayerSprite.instance.state != PlayerState.DIED; i++)
			level.driver.idle(100);
		assertEquals("the gate closed on the player", PlayerState.DIED, PlayerSprite.instance.state);
		level.play("wait 1500");
		// Positions are compared within 2 pixels.
		assertEquals("respawned at the checkpoint", checkpoint.sprite.E(), PlayerSprite.instance.sprite.E(), 2);
		assertSame("touching the same armour again swaps nothing", player, PlayerSprite.instance);
	}
}
