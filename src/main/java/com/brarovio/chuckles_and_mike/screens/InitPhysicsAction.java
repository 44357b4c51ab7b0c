/*
 * A SceneAction that runs the scene's ax() first, then fills touchControl and touchDetector, both
 * bound to the scene; touchControl is switched on with a(true).
 */
package com.brarovio.chuckles_and_mike.screens;

import org.andengine.e.b.b.b;

class InitPhysicsAction extends SceneAction {
    final GameScene scene;

    InitPhysicsAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        this.scene.ax();
        this.scene.touchControl = new org.andengine.e.b.b.f(this.scene);
        this.scene.touchControl.a(true);
        this.scene.touchDetector = new b(this.scene);
    }
}
