/*
 * Texture region whose a() override, when ResourceManager.isScaledResolution() is false, sets g,
 * h, i and j from j(), k(), a fixed frame width and height, and the atlas's a() and b(); otherwise
 * it defers to super.a().
 */
package com.brarovio.chuckles_and_mike.managers;

import org.andengine.opengl.c.a.a.a_2;

class AtlasTextureRegion extends org.andengine.opengl.c.c.d {

    final ResourceManager parent;
    private final a_2 atlas;
    private final int frameWidth;
    private final int frameHeight;

    AtlasTextureRegion(ResourceManager parent, org.andengine.opengl.c.a_2 pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight, boolean pRotated, a_2 atlas, int frameWidth, int frameHeight) {
        super(pTexture, pTextureX, pTextureY, pWidth, pHeight, pRotated);
        this.parent = parent;
        this.atlas = atlas;

        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public void a() {
        // Without scaling the coordinates come from the fixed frame size within the atlas
        if (!ResourceManager.isScaledResolution()) {
            // For example, j() of 64, frameWidth 32 and atlas.a() of 256 make g 64/256 and h
            // 96/256, and i and j follow from k(), frameHeight and atlas.b() in the same way.
            g = j()/atlas.a();
            h = (j() + frameWidth)/atlas.a();
            i = k()/atlas.b();
            j = (k() + frameHeight)/atlas.b();
        } else {
            super.a();
        }
    }
}
