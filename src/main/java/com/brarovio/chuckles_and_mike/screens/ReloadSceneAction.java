/*
 * A SceneAction that only reloads the scene's backgrounds, the last step LoadMapAction performs,
 * without rebuilding the map.
 */
package com.brarovio.chuckles_and_mike.screens;

class ReloadSceneAction extends SceneAction {
    final GameScene scene;

    ReloadSceneAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        this.scene.loadBackgrounds();
    }
}
