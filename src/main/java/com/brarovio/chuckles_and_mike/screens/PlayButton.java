/*
 * A pressable button tied to one game scene; pressing it asks the SceneManager singleton to show
 * the PauseScene built for that scene, passing the flags false, true, true.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.scenes.PauseScene;
import com.brarovio.chuckles_and_mike.managers.SceneManager;

import org.andengine.opengl.c.c.b;

class PlayButton
        extends PressableButton {
    final GameScene scene;

    PlayButton(GameScene scene, float x, float y, b textureRegion) {
        super(x, y, textureRegion);
        this.scene = scene;
    }

    @Override
    public void onPressed() {
        SceneManager.getInstance().showScene(PauseScene.forLevel(this.scene), false, true, true);
    }
}
