/*
 * Frame handler that adds up the deltas it receives and, once they reach 1.5, marks the scene as
 * exiting and runs either its done or its failed callback.
 */
package com.brarovio.chuckles_and_mike.screens;

// Waits a moment after the level ends, then moves on and unregisters itself
class DelayedSceneSwitch implements org.andengine.b.b.c {
    public float elapsed;
    final float threshold;
    final GameScene scene;

    DelayedSceneSwitch(GameScene scene) {
        this.scene = scene;
        this.threshold = 1.5f;
        this.elapsed = 0.0f;
    }

    @Override
    public void a(final float delta) {
        this.elapsed += delta;
        // With deltas of 0.5, the third frame brings elapsed to 1.5 and the switch fires; exiting
        // is set even when finished is already true.
        if (this.elapsed >= this.threshold) {
            this.scene.exiting = true;
            if (!this.scene.finished) {
                if (this.scene.isDone()) {
                    this.scene.onDone();
                } else {
                    this.scene.onFailed();
                }
                this.scene.b(this);
            }
        }
    }

    @Override
    public void b_() {
    }
}
