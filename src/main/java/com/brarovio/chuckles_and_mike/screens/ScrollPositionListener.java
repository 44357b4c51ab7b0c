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
        // Same per-axis rule as touch input: a nonzero fixed target wins, zero falls back to the
        // scroll coordinate; no player, no change.
        if (this.scene.sceneAssets.player != null) {
            if (this.scene.fixedTargetX != 0) {
                this.scene.sceneAssets.player.targetX = this.scene.fixedTargetX;
            }
            else {
                this.scene.sceneAssets.player.targetX = x;
            }
            if (this.scene.fixedTargetY != 0) {
                this.scene.sceneAssets.player.targetY = this.scene.fixedTargetY;
            }
            else {
                this.scene.sceneAssets.player.targetY = y;
            }
        }
    }
}
