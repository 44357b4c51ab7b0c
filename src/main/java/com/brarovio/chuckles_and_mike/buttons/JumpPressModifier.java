/*
 * Press modifier for JumpButton whose a marks the button as pulsing, then calls armJump before
 * tryJump. Flight can therefore switch on even when tryJump finds the player off the ground.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.a.m;
import org.andengine.c.c_2;

class JumpPressModifier extends m
{

    final JumpButton owner;

    JumpPressModifier(JumpButton button, float duration, float from, float to)
    {
        super(duration, from, to);
        owner = button;
    }

    protected void a(c_2 modifier)
    {
        super.a(modifier);
        owner.pulsing = true;

        owner.armJump();
        owner.tryJump();
    }
}
