/*
 * Sprite bound to a ChuckBrain. Its a override empties the owner's hits, and its b override runs
 * the base b and then owner.update with the same time value.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class ChuckSpriteLeft extends a_2 {
    final ChuckBrain owner;

    ChuckSpriteLeft(ChuckBrain owner, float x, float y, float width, float height, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height, textureRegion, vertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.hits.clear();
    }

    @Override
    protected void b( float time ){
        super.b(time);

        owner.update(time);
    }

}
