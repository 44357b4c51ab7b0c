/*
 * Release modifier for FireButton whose a clears animating. If a release left pendingFire set, it
 * calls the owner's onCancel hook and then clears the flag.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class PressDisarmModifier extends m
{

    final FireButton owner;

    PressDisarmModifier(FireButton button, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = button;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.animating = false;
        if ((owner.pendingFire))
        {
            owner.onCancel();
            owner.pendingFire = false;
        }
    }
}
