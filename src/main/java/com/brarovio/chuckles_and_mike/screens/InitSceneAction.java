/*
 * A SceneAction whose only step, when run, is to have the game scene build its HUD.
 */
package com.brarovio.chuckles_and_mike.screens;

class InitSceneAction extends SceneAction {
    final GameScene scene;

    InitSceneAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        this.scene.createHud();
    }
}
