/*
 * A SceneAction whose only step is calling a() on the shared camera from ResourceManager; it reads
 * nothing from the stored scene.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

class ShowMenuAction extends SceneAction {
    final GameScene scene;

    ShowMenuAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        ResourceManager.getCamera().a();
    }
}
