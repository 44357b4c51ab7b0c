/*
 * Supplies ShrinkingSprite objects: b() delegates to createSprite, which builds a text object at
 * the origin in the small font, empty but with room for 15 characters.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.g.a.f.a;

class LazySpriteFactory extends a
{
    final GameScene scene;
    LazySpriteFactory(final GameScene scene) {
        this.scene = scene;
    }
    
    protected org.andengine.c.f.b_2 createSprite() {
        return new ShrinkingSprite(this, 0.0f, 0.0f, ResourceManager.smallFont, "", 15, ResourceManager.getActivity().k());
    }
    
    @Override
    protected Object b() {
        return this.createSprite();
    }
}
