package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * Sprite that passes its elapsed time on to a BossEnemy owner.
 */
class ShellSpriteA extends a_2 {
    final BossEnemy owner;

    ShellSpriteA(BossEnemy owner, float px, float py, float width, float height,
                 c mAnimationTextureRegion, e mAnimationTextureBuffer) {
        super(px, py, width, height, mAnimationTextureRegion, mAnimationTextureBuffer);
        this.owner = owner;
    }

    @Override
    public void a() {
        // Reset the owner's state and call b() on each group that is set.
        owner.state = owner.STATE_NONE;
        if (owner.groupOne != null) owner.groupOne.b();
        if (owner.groupTwo != null) owner.groupTwo.b();
        if (owner.groupThree != null) owner.groupThree.b();
        if (owner.groupFour != null) owner.groupFour.b();
        if (owner.groupFive != null) owner.groupFive.b();
        if (owner.groupSix != null) owner.groupSix.b();
        if (owner.groupSeven != null) owner.groupSeven.b();
        if (owner.groupEight != null) owner.groupEight.b();
        if (owner.groupNine != null) owner.groupNine.b();
    }

    /**
     * super.b runs first. owner.update then gets the same elapsed seconds, so the owner's logic
     * runs after this sprite's own step.
     */
    @Override
    protected void b(float pSecondsElapsed) {
        super.b(pSecondsElapsed);
        owner.update(pSecondsElapsed);
    }
}
