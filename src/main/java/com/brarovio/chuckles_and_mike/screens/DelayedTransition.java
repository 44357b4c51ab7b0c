/*
 * Frame handler that waits until its summed deltas reach 0.4, then calls the scene's a() with its
 * world and c(false), and passes itself to b().
 */
package com.brarovio.chuckles_and_mike.screens;

class DelayedTransition implements org.andengine.b.b.c {
    float elapsed;
    final GameScene scene;

    DelayedTransition(GameScene scene) {
        this.scene = scene;
        this.elapsed = 0.0f;
    }

    @Override
    public void a(final float delta) {
        this.elapsed += delta;
        // With deltas of 0.1, this fires on the fourth frame.
        if (this.elapsed >= 0.4f) {
            this.scene.a(this.scene.world);
            this.scene.c(false);
            this.scene.b(this);
        }
    }

    @Override
    public void b_() {
    }
}
