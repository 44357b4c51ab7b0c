/*
 * Modifier for a ToggleLabel that runs the superclass a hook and then sets owner.held to true,
 * changing nothing else on the label.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class FlagSetModifier extends m
{

    final ToggleLabel owner;

    FlagSetModifier(ToggleLabel label, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = label;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.held = true;
    }
}
