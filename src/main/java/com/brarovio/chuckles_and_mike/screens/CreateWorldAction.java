/*
 * A SceneAction that, when run, gives the game scene a new scene2 object, replacing any earlier
 * one.
 */
package com.brarovio.chuckles_and_mike.screens;

class CreateWorldAction extends SceneAction {
    final GameScene scene;

    CreateWorldAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        this.scene.scene2 = new org.andengine.b.a.a.a_2();
    }
}
