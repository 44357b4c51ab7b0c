/*
 * Base class for scene setup steps: run() just calls execute(), so each subclass can be handed
 * wherever a Runnable is expected.
 */
package com.brarovio.chuckles_and_mike.screens;

public abstract class SceneAction implements Runnable {
    private final StoryScene callback;

    public SceneAction(StoryScene callback) {
        this.callback = callback;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
