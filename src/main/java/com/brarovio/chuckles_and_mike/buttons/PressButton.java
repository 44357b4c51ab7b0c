/*
 * Abstract touch button that calls the subclass's onFire when a press is released over it. The
 * touch handler a sets held, e and pendingFire and plays the click. b adds PressStartModifier
 * while held and PressEndModifier after release, and onFire runs inside PressEndModifier's
 * callback.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.e.f;
import org.andengine.e.b.a_2;
import org.andengine.opengl.c.c.c;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public abstract class PressButton extends f
{

    public boolean enabled = true;
    private float pressScale = 0.5f;
    private float releaseScale = 0.6f;
    private boolean held = false;
    boolean pulsing = false;
    boolean pendingFire = false;
    private boolean touchInside = false;

    public PressButton(float x, float y, float width, float height, c region)
    {
        super(x, y, width, height, region, ResourceManager
                .getActivity().k());
    }

    public void setScales(float pressed, float released)
    {
        pressScale = pressed;
        releaseScale = released;
        j(pressed);
    }

    @Override
    public boolean a(a_2 event, float localX, float localY)
    {
        // Unlike the other buttons, a press holds this one with no bounds or enabled check.
        // enabled only changes the q value in b.
        if (event.e() == 0)
        {
            held = true;
            e(1);
        }
        else if (event.e() == 2)
        {
            if ((localX > G()) || (localX < 0) || (localY > I()) || (localY < 0))
            {
                if (held)
                {
                    held = false;
                    e(0);
                }
            }
            else
            {
                if (!held)
                {
                    held = true;
                    e(1);
                }
            }
        }
        else if (event.e() == 1)
        {
            // Dragging off the bounds clears held, so a release after leaving them queues no
            // onFire.
            if (held)
            {
                held = false;
                e(0);

                pendingFire = true;

                SoundManager.playSound(SoundManager.click, 1, 0.7f);
            }
        }
        return true;
    }

    @Override
    protected void b(float secondsElapsed)
    {
        super.b(secondsElapsed);
        // pendingFire is consumed only by PressEndModifier, and this branch adds it only once
        // PressStartModifier's callback has set pulsing.
        if (!pulsing && held)
        {
            this.a(new PressStartModifier(this, 0.05f, pressScale, releaseScale));
        }
        else if (pulsing && !held)
        {
            this.a(new PressEndModifier(this, 0.05f, releaseScale, pressScale));
            pulsing = false;
        }
        if (enabled)
        {
            if (N() != 1)
            {
                q(1);
            }
        }
        else
        {
            if (N() != 0.5f)
            {
                q(0.5f);
            }
        }
    }

    public abstract void onFire();
}
