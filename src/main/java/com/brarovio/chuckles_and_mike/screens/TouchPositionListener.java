package com.brarovio.chuckles_and_mike.screens;

import org.andengine.b.a.a.a.a;

class TouchPositionListener implements org.andengine.b.a.a.a.d {
    final GameScene scene;

    TouchPositionListener(GameScene scene) {
        this.scene = scene;
    }

    @Override
    public void a(a touchEvent, final float x, final float y) {
        // Without a player, touches change nothing.
        if (this.scene.sceneAssets.player != null) {
            // Per axis, a nonzero fixed target overrides the touch point; a fixed value of 0
            // counts as unset.
            if (this.scene.fixedTargetX != 0) {
                this.scene.sceneAssets.player.targetX = this.scene.fixedTargetX;
            } else {
                this.scene.sceneAssets.player.targetX = x;
            }
            if (this.scene.fixedTargetY != 0) {
                this.scene.sceneAssets.player.targetY = this.scene.fixedTargetY;
            } else {
                this.scene.sceneAssets.player.targetY = y;
            }
        }
    }
}
