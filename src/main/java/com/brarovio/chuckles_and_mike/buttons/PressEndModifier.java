/*
 * Release modifier for PressButton whose a clears pulsing. If a release set pendingFire, it calls
 * the subclass's onFire and then clears the flag, so each pending release fires at most once.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class PressEndModifier extends m
{

    final PressButton owner;

    PressEndModifier(PressButton button, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = button;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.pulsing = false;
        if (owner.pendingFire)
        {
            owner.onFire();
            owner.pendingFire = false;
        }
    }
}
