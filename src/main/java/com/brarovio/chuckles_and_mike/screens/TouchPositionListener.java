/*
 * Listener that receives x and y through a() and writes them into the player's moveDirection and
 * jumpDirection, unless the scene's key inputs supply those values.
 */
package com.brarovio.chuckles_and_mike.screens;

import org.andengine.b.a.a.a.a;

class TouchPositionListener implements org.andengine.b.a.a.a.d {
    final GameScene scene;

    TouchPositionListener(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public void a(a touchEvent, final float x, final float y) {
        // sceneAssets is dereferenced without a check, so it must be non-null here, and only a
        // missing player skips the update. Example: with horizontalInput 0 and x 120,
        // moveDirection becomes 120, while a verticalInput of -1 sets jumpDirection to -1 whatever
        // y is.
        if (this.scene.sceneAssets.player != null) {
            // Per axis, a nonzero key input overrides the touch point; a key value of 0
            // counts as unset.
            if (this.scene.horizontalInput != 0) {
                this.scene.sceneAssets.player.moveDirection = this.scene.horizontalInput;
            } else {
                this.scene.sceneAssets.player.moveDirection = x;
            }
            if (this.scene.verticalInput != 0) {
                this.scene.sceneAssets.player.jumpDirection = this.scene.verticalInput;
            } else {
                this.scene.sceneAssets.player.jumpDirection = y;
            }
        }
    }
}
