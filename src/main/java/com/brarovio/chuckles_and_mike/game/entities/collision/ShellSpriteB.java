/*
 * Ties a sprite to a SpawnerBoss. b() runs the base update before owner.update, so the owner acts
 * after the sprite's own frame update. a() sets the owner back to STATE_NONE and empties each
 * group from groupOne to groupNine that is not null.
 */
package com.brarovio.chuckles_and_mike.game.entities.collision;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * Sprite that passes its elapsed time on to a SpawnerBoss owner.
 */
class ShellSpriteB extends a_2 {
    final SpawnerBoss owner;

    ShellSpriteB(SpawnerBoss owner, float px, float py, float width, float height,
                 c mAnimationTextureRegion, e mAnimationTextureBuffer) {
        super(px, py, width, height, mAnimationTextureRegion, mAnimationTextureBuffer);
        this.owner = owner;
    }

    @Override
    public void a() {
        // Reset the owner's state and call b() on each group that is set.
        owner.state = owner.STATE_NONE;
        // The null checks let SpawnerBoss leave any of the nine groups unset; an unset group is
        // skipped rather than cleared.
        if (owner.groupOne != null) owner.groupOne.clear();
        if (owner.groupTwo != null) owner.groupTwo.clear();
        if (owner.groupThree != null) owner.groupThree.clear();
        if (owner.groupFour != null) owner.groupFour.clear();
        if (owner.groupFive != null) owner.groupFive.clear();
        if (owner.groupSix != null) owner.groupSix.clear();
        if (owner.groupSeven != null) owner.groupSeven.clear();
        if (owner.groupEight != null) owner.groupEight.clear();
        if (owner.groupNine != null) owner.groupNine.clear();
    }

    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.update(pSecondsElapsed);
    }
}
