/*
 * Press modifier for PressButton whose a only marks the owner as pulsing. After that, b adds no
 * further press modifier while held and adds PressEndModifier on release.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class PressStartModifier extends m
{

    final PressButton owner;

    PressStartModifier(PressButton button, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = button;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.pulsing = true;
    }
}
