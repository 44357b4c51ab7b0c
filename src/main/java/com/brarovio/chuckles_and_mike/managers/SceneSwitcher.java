/*
 * Polls one pending SwitchTask in a(float), and once isDone() or isFailed() returns true, runs the
 * matching callback and clears the task. The static setters write only to INSTANCE, whose
 * constructor passes it to ResourceManager.getCamera().a during class initialization.
 */
package com.brarovio.chuckles_and_mike.managers;

import com.brarovio.chuckles_and_mike.screens.GameScene;

public class SceneSwitcher implements org.andengine.b.b.c {

    private final static SceneSwitcher INSTANCE = new SceneSwitcher();

    public GameScene scene;
    public SwitchTask pending;

    public SceneSwitcher() {
        ResourceManager.getCamera().a(this);
    }

    public static void setScene(GameScene scene) {
        INSTANCE.scene = scene;
    }

    public static void setPending(SwitchTask pending) {
        INSTANCE.pending = pending;
    }

    @Override
    public void a(float pSecondsElapsed) {
        // isDone wins when both are true. pending is set to null after the callback, so a task
        // stored on this same object by setPending from inside onDone or onFailed is overwritten
        // by that null.
        if (pending != null) {
            if (pending.isDone()) {
                pending.onDone();
                pending = null;
            } else if (pending.isFailed()) {
                pending.onFailed();
                pending = null;
            }
        }
    }

    @Override
    public void b_() { }
}
