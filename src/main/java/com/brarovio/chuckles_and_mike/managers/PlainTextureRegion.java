/*
 * Texture region whose a() sets g and i to 0 and h and j to 1 unless
 * ResourceManager.isScaledResolution() is true, so in that branch the position and size given to
 * the constructor play no part; otherwise it uses super.a().
 */
package com.brarovio.chuckles_and_mike.managers;

import org.andengine.opengl.c.a_2;

class PlainTextureRegion extends org.andengine.opengl.c.c.d {

    PlainTextureRegion(a_2 pTexture, float pTextureX,
                       float pTextureY, float pWidth, float pHeight,
                       boolean pRotated) {
        super(pTexture, pTextureX, pTextureY, pWidth, pHeight, pRotated);
    }

    @Override
    public void a() {
        // Without scaling the region spans the whole texture
        if (!ResourceManager.isScaledResolution()) {
            g = 0f;
            i = 0f;
            h = 1f;
            j = 1f;
        } else {
            super.a();
        }
    }
}
