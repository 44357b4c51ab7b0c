package com.brarovio.chuckles_and_mike.screens;

import org.andengine.b.a.a.a.a;

class ScrollPositionListener implements org.andengine.b.a.a.a.d
{
    final GameScene scene;
    ScrollPositionListener(final GameScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void a(final a scrollEvent, final float x, final float y) {
        // Same per-axis rule as touch input: a nonzero key input wins, zero falls back to the
        // scroll coordinate; no player, no change.
        if (this.scene.sceneAssets.player != null) {
            if (this.scene.horizontalInput != 0) {
                this.scene.sceneAssets.player.moveDirection = this.scene.horizontalInput;
            }
            else {
                this.scene.sceneAssets.player.moveDirection = x;
            }
            if (this.scene.verticalInput != 0) {
                this.scene.sceneAssets.player.jumpDirection = this.scene.verticalInput;
            }
            else {
                this.scene.sceneAssets.player.jumpDirection = y;
            }
        }
    }
}
