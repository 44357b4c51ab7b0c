package com.brarovio.chuckles_and_mike.screens;

class RefreshEntitiesAction extends SceneAction {
    final GameScene scene;

    RefreshEntitiesAction(GameScene scene, StoryScene callback) {
        super(callback);
        this.scene = scene;
    }

    @Override
    public void execute() {
        // The player is required; the second and third characters are optional and skipped when
        // null.
        this.scene.d(this.scene.sceneAssets.player.sprite);
        if (this.scene.sceneAssets.secondCharacter != null)
            this.scene.d(this.scene.sceneAssets.secondCharacter.sprite);
        if (this.scene.sceneAssets.thirdCharacter != null)
            this.scene.d(this.scene.sceneAssets.thirdCharacter.sprite);
    }
}
