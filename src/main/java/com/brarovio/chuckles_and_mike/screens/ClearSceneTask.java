/*
 * Tears down a running level when run: detaches and resets the engine's current child scene, stops
 * music, releases each map item, disposes the player, then empties and takes down the physics
 * world before a final activity call. The sceneAssets and world blocks are each guarded by a null
 * check and end by nulling their reference, so a repeat run skips both.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.badlogic.gdx.physics.box2d.ContactListener;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.util.ArrayList;

class ClearSceneTask implements Runnable {
    final GameScene scene;

    ClearSceneTask(GameScene scene) {
        this.scene = scene;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        final org.andengine.b.a.a.a_2 scene = this.scene.engine.m();
        GameScene.healthBar.Q();
        if (scene != null) {
            scene.c(true);
            scene.Q();
            scene.a();
            this.scene.engine.a((org.andengine.b.a.a.a_2) null);
        }
        SoundManager.stopMusic();
        this.scene.V();
        this.scene.T();
        this.scene.b_();
        this.scene.aw();
        if (this.scene.sceneAssets != null) {
            if (this.scene.sceneAssets.tmxMap != null) {
                // Each non-null item first has its c() value, when present, passed to the
                // activity's l().b(), and then its own a() is called; null entries are skipped.
                final ArrayList<org.andengine.d.b.a_2> items = (ArrayList<org.andengine.d.b.a_2>) this.scene.sceneAssets.tmxMap.g();
                for (org.andengine.d.b.a_2 item : items) {
                    if (item != null) {
                        if (item.c() != null) {
                            ResourceManager.getActivity().l().b(item.c());
                        }
                        item.a();
                    }
                }
                this.scene.sceneAssets.tmxMap.a();
                this.scene.sceneAssets.tmxMap.g().clear();
                this.scene.sceneAssets.tmxMap = null;
            }
            this.scene.sceneAssets.player.dispose();
            this.scene.sceneAssets.exitDoor = null;
            this.scene.sceneAssets = null;
        }
        this.scene.R();
        this.scene.Q();
        if (this.scene.world != null) {
            this.scene.world.e().clear();
            this.scene.world.c();
            // The contact listener is removed before the world's b() and the later calls, so no
            // contact callback reaches a scene that is being cleared.
            this.scene.world.a((ContactListener) null);
            this.scene.world.b();
            this.scene.b(this.scene.world);
            this.scene.world.b_();
            this.scene.world.d();
            this.scene.world = null;
        }
        ResourceManager.getActivity().m().d();
    }
}
