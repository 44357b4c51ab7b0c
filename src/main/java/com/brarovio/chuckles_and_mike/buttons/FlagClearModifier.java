/*
 * Modifier for a ToggleLabel whose a clears owner.held and, if owner.triggered was set, calls
 * owner.onReleased before clearing triggered, so each trigger yields one release call.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class FlagClearModifier extends m
{

    final ToggleLabel owner;

    FlagClearModifier(ToggleLabel label, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = label;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.held = false;
        if(owner.triggered)
        {
            owner.onReleased();
            owner.triggered = false;
        }
    }
}
