/*
 * A SceneAction that loads the level's music: when the loaded map sets hasMusic, its musicId is
 * used, and otherwise levelInfo.music is used; sceneAssets must be non-null when this runs.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.SoundManager;

class PlayMusicAction extends SceneAction {
    final GameScene scene;

    PlayMusicAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        if (this.scene.sceneAssets.hasMusic) {
            SoundManager.loadMusic(this.scene.sceneAssets.musicId);
        } else {
            SoundManager.loadMusic(this.scene.levelInfo.music);
        }
    }
}
