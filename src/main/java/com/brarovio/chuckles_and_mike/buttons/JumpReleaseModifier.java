/*
 * Release modifier for JumpButton whose a clears pulsing. When a release set pendingRelease, it
 * consumes that flag and calls resetJump again, after the call the touch handler made.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class JumpReleaseModifier extends m
{

    final JumpButton owner;

    JumpReleaseModifier(JumpButton button, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = button;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.pulsing = false;
        if (owner.pendingRelease)
        {
            owner.pendingRelease = false;
            owner.resetJump();
        }
    }
}
