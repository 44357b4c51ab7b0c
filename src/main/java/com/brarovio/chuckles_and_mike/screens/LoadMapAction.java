/*
 * A SceneAction that builds a LevelBuilder on the scene's world, loads the map file named after
 * the level number (level 7 reads tmx/7.tmx), and then loads backgrounds.
 */
package com.brarovio.chuckles_and_mike.screens;

class LoadMapAction extends SceneAction {
    final GameScene scene;

    LoadMapAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        this.scene.sceneAssets = new LevelBuilder(this.scene.world);
        this.scene.sceneAssets.loadLevel(this.scene, "tmx/" + this.scene.levelInfo.number + ".tmx");
        this.scene.loadBackgrounds();
    }
}
