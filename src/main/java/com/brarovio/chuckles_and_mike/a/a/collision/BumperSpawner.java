/*
 * Carries out the player rebuild that Bumper queues. Once spawnPending is set and the Box2D world
 * is not locked, it schedules the current player's destruction and builds a PlayerSprite of the
 * bumper's type at the bumper sprite's coordinates. It then applies that type's tuning and the
 * bumper's launch speed. Every call ends by passing updateHandler to scene.b, whether or not a
 * rebuild happened.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.brarovio.chuckles_and_mike.buttons.JumpButton;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite2;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;


class BumperSpawner implements org.andengine.b.b.c {
    final Bumper bumper;

    BumperSpawner(Bumper bumper) {
        this.bumper = bumper;
    }

    @Override
    public void a(float pSecondsElapsed) {
        // The lock check keeps body creation out of the world step, where Box2D does not allow it.
        if ((bumper.spawnPending) && (!bumper.world.isLocked())) {
            bumper.scene.sceneAssets.player.scheduleDestroy();

            // Each type has its own tuning. For example, type 2 gives gravity scale 0.6, jump
            // power 0.65, slow factor 3, and 5 for both count and maxCount; type 0 has the lowest
            // count, 3.
            if (bumper.type == 0) {
                bumper.scene.sceneAssets.player = new PlayerSprite(((org.andengine.c.e.a_2) bumper.sprite).E(), ((org.andengine.c.e.a_2) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 0);
                bumper.scene.d(bumper.scene.sceneAssets.player.sprite);
                bumper.scene.sceneAssets.player.body.setGravityScale(0.550f);
                JumpButton.instance.jumpPower = 0.75f;
                bumper.scene.sceneAssets.player.slowfactor = 4;
                PlayerSprite2.instance.maxCount = 3;
                PlayerSprite2.instance.count = 3;
            } else if (bumper.type == 1) {
                bumper.scene.sceneAssets.player = new PlayerSprite(((org.andengine.c.e.a_2) bumper.sprite).E(), ((org.andengine.c.e.a_2) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 1);
                bumper.scene.sceneAssets.player.body.setGravityScale(0.600f);
                JumpButton.instance.jumpPower = 0.55f;
                bumper.scene.sceneAssets.player.slowfactor = 2.5f;
                bumper.scene.d(bumper.scene.sceneAssets.player.sprite);
                PlayerSprite2.instance.maxCount = 7;
                PlayerSprite2.instance.count = 7;
            } else if (bumper.type == 2) {
                bumper.scene.sceneAssets.player = new PlayerSprite(((org.andengine.c.e.a_2) bumper.sprite).E(), ((org.andengine.c.e.a_2) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 2);
                bumper.scene.sceneAssets.player.body.setGravityScale(0.600f);
                JumpButton.instance.jumpPower = 0.65f;
                bumper.scene.sceneAssets.player.slowfactor = 3;
                bumper.scene.d(bumper.scene.sceneAssets.player.sprite);
                PlayerSprite2.instance.maxCount = 5;
                PlayerSprite2.instance.count = 5;
            } else if (bumper.type == 3) {
                bumper.scene.sceneAssets.player = new PlayerSprite(((org.andengine.c.e.a_2) bumper.sprite).E(), ((org.andengine.c.e.a_2) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 3);
                bumper.scene.d(bumper.scene.sceneAssets.player.sprite);
                bumper.scene.sceneAssets.player.body.setGravityScale(0.550f);
                bumper.scene.sceneAssets.player.slowfactor = 4.5f;
                JumpButton.instance.jumpPower = 0.75f;
                PlayerSprite2.instance.maxCount = 6;
                PlayerSprite2.instance.count = 6;
            } else if (bumper.type == 4) {
                bumper.scene.sceneAssets.player = new PlayerSprite(((org.andengine.c.e.a_2) bumper.sprite).E(), ((org.andengine.c.e.a_2) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 4);
                bumper.scene.d(bumper.scene.sceneAssets.player.sprite);
                bumper.scene.sceneAssets.player.body.setGravityScale(0.600f);
                bumper.scene.sceneAssets.player.slowfactor = 5;
                JumpButton.instance.jumpPower = 0.8f;
                PlayerSprite2.instance.maxCount = 7;
                PlayerSprite2.instance.count = 7;
            }

            // From here on the steps act on whichever player sceneAssets now holds.
            ResourceManager.getCurrentScene().a(bumper.scene.sceneAssets.player.sprite);
            bumper.scene.sceneAssets.player.jumph = bumper.launchSpeed;
            // jumpright is 1.3 times the launch speed, so the type 2 default of 2.025 gives jumph
            // 2.025 and jumpright 2.6325.
            bumper.scene.sceneAssets.player.jumpright = bumper.launchSpeed * 1.30f;
            ((org.andengine.c.e.a_2) (bumper.scene.sceneAssets.player.sprite)).a(PlayerSprite.respawnFrameDurations, 40, 51, false);
            // The state is written through the static PlayerSprite.instance, not through the
            // sceneAssets.player reference set above.
            PlayerSprite.instance.state = PlayerState.SPAWNING;

            bumper.scene.spawnPlayer();

            // Clearing the flag last keeps a later call from building a second player for the same
            // contact.
            bumper.spawnPending = false;
        }

        // This runs on every call, including calls where the world was locked and spawnPending
        // stayed true.
        bumper.scene.b(bumper.updateHandler);
    }

    @Override
    public void b_() {
    }
}
