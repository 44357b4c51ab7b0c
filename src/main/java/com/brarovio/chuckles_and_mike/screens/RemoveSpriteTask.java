/*
 * Runnable queued by ShrinkingSprite that calls Q() on the sprite and then passes it to the owning
 * scene's textPool through c().
 */
package com.brarovio.chuckles_and_mike.screens;

class RemoveSpriteTask implements Runnable {
    final ShrinkingSprite sprite;

    RemoveSpriteTask(ShrinkingSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public void run() {
        this.sprite.self.Q();
        this.sprite.owner.scene.textPool.c(this.sprite.self);
    }
}
