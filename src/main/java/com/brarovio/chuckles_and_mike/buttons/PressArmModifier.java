/*
 * Press modifier for FireButton whose a sets animating and calls fireIfReady, so firing is tried
 * from this callback after a press rather than on release.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class PressArmModifier extends m
{

    final FireButton owner;

    PressArmModifier(FireButton button, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = button;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.animating = true;
        owner.fireIfReady();
    }
}
