package com.brarovio.chuckles_and_mike.screens;

class RefreshEntitiesAction extends SceneAction {
    final GameScene scene;

    RefreshEntitiesAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        // The player is required; the start and end lines are optional and skipped when
        // null.
        this.scene.d(this.scene.sceneAssets.player.sprite);
        if (this.scene.sceneAssets.startLine != null)
            this.scene.d(this.scene.sceneAssets.startLine.sprite);
        if (this.scene.sceneAssets.endLine != null)
            this.scene.d(this.scene.sceneAssets.endLine.sprite);
    }
}
