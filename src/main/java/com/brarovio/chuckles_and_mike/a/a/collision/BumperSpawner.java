package com.brarovio.chuckles_and_mike.a.a.collision;

import com.brarovio.chuckles_and_mike.buttons.JumpButton;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite2;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * One-shot handler that swaps the player outside the physics step. It unregisters itself on every
 * frame it runs.
 */
class BumperSpawner implements IUpdateHandler {
    final Bumper bumper;

    BumperSpawner(Bumper bumper) {
        this.bumper = bumper;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // While the world is locked, nothing is spawned, but the handler still unregisters below.
        // spawnPending then stays set until a later contact registers the handler again.
        if ((bumper.spawnPending) && (!bumper.world.isLocked())) {
            bumper.scene.sceneAssets.spawnedPlayer.destroy();

            // Per-type table of gravity scale, jump power, move speed and count. For example, type
            // 0 gives gravity 0.55, jump 0.75, speed 4 and count 3. Type 4 gives 0.60, 0.8, 5 and
            // 7.
            if (bumper.type == 0) {
                bumper.scene.sceneAssets.spawnedPlayer = new PlayerSprite(((AnimatedSprite) bumper.sprite).E(), ((AnimatedSprite) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 0);
                bumper.scene.attachChild(bumper.scene.sceneAssets.spawnedPlayer.sprite);
                bumper.scene.sceneAssets.spawnedPlayer.body.setGravityScale(0.550f);
                JumpButton.instance.jumpPower = 0.75f;
                bumper.scene.sceneAssets.spawnedPlayer.moveSpeed = 4;
                PlayerSprite2.instance.maxCount = 3;
                PlayerSprite2.instance.count = 3;
            } else if (bumper.type == 1) {
                bumper.scene.sceneAssets.spawnedPlayer = new PlayerSprite(((AnimatedSprite) bumper.sprite).E(), ((AnimatedSprite) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 1);
                bumper.scene.sceneAssets.spawnedPlayer.body.setGravityScale(0.600f);
                JumpButton.instance.jumpPower = 0.55f;
                bumper.scene.sceneAssets.spawnedPlayer.moveSpeed = 2.5f;
                bumper.scene.attachChild(bumper.scene.sceneAssets.spawnedPlayer.sprite);
                PlayerSprite2.instance.maxCount = 7;
                PlayerSprite2.instance.count = 7;
            } else if (bumper.type == 2) {
                bumper.scene.sceneAssets.spawnedPlayer = new PlayerSprite(((AnimatedSprite) bumper.sprite).E(), ((AnimatedSprite) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 2);
                bumper.scene.sceneAssets.spawnedPlayer.body.setGravityScale(0.600f);
                JumpButton.instance.jumpPower = 0.65f;
                bumper.scene.sceneAssets.spawnedPlayer.moveSpeed = 3;
                bumper.scene.attachChild(bumper.scene.sceneAssets.spawnedPlayer.sprite);
                PlayerSprite2.instance.maxCount = 5;
                PlayerSprite2.instance.count = 5;
            } else if (bumper.type == 3) {
                bumper.scene.sceneAssets.spawnedPlayer = new PlayerSprite(((AnimatedSprite) bumper.sprite).E(), ((AnimatedSprite) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 3);
                bumper.scene.attachChild(bumper.scene.sceneAssets.spawnedPlayer.sprite);
                bumper.scene.sceneAssets.spawnedPlayer.body.setGravityScale(0.550f);
                bumper.scene.sceneAssets.spawnedPlayer.moveSpeed = 4.5f;
                JumpButton.instance.jumpPower = 0.75f;
                PlayerSprite2.instance.maxCount = 6;
                PlayerSprite2.instance.count = 6;
            } else if (bumper.type == 4) {
                bumper.scene.sceneAssets.spawnedPlayer = new PlayerSprite(((AnimatedSprite) bumper.sprite).E(), ((AnimatedSprite) bumper.sprite).F(), 116, 100, bumper.scene, (byte) 4);
                bumper.scene.attachChild(bumper.scene.sceneAssets.spawnedPlayer.sprite);
                bumper.scene.sceneAssets.spawnedPlayer.body.setGravityScale(0.600f);
                bumper.scene.sceneAssets.spawnedPlayer.moveSpeed = 5;
                JumpButton.instance.jumpPower = 0.8f;
                PlayerSprite2.instance.maxCount = 7;
                PlayerSprite2.instance.count = 7;
            }

            ResourceManager.getCurrentScene().attachChild(bumper.scene.sceneAssets.spawnedPlayer.sprite);
            bumper.scene.sceneAssets.spawnedPlayer.jumpImpulse = bumper.launchSpeed;
            // Side impulse is 1.3 times the launch speed, so 2.025 gives about 2.63.
            bumper.scene.sceneAssets.spawnedPlayer.flySideImpulse = bumper.launchSpeed * 1.30f;
            ((AnimatedSprite) (bumper.scene.sceneAssets.spawnedPlayer.sprite)).animate(PlayerSprite.respawnFrames, 40, 51, false);
            PlayerSprite.instance.state = PlayerState.SPAWNING;

            bumper.scene.spawnPlayer();

            // Cleared only after the swap, so that a locked world leaves the request pending.
            bumper.spawnPending = false;
        }

        // Runs whether or not a swap happened, so the handler never stays registered.
        bumper.scene.unregisterUpdateHandler(bumper.updateHandler);
    }

    @Override
    public void reset() {
    }
}
