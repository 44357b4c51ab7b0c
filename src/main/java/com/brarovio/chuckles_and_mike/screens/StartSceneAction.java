/*
 * A SceneAction that turns on music looping before playback starts, calls the scene's S(), and
 * then registers the scene itself as the pending switch; the cast throws a ClassCastException
 * unless the scene is a SwitchTask.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.SceneSwitcher;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.managers.SwitchTask;

class StartSceneAction extends SceneAction {
    final GameScene scene;

    StartSceneAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        SoundManager.setMusicLooping(true);
        SoundManager.playMusic();
        this.scene.S();
        SceneSwitcher.setPending((SwitchTask) this.scene);
    }
}
