/*
 * Abstract touch button whose e index follows a level from 1 to 5 and whether it is held. It calls
 * the subclass's onFire from b after a release that started inside its bounds. The touch handler a
 * only sets flags and plays the click. b consumes fireRequested, keeps q at 1 or 0.5 depending on
 * enabled, and sets e on every step.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.e.f;
import org.andengine.e.b.a_2;
import org.andengine.opengl.c.c.c;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public abstract class IndexedButton extends f
{

    public boolean enabled = true;
    private float pressScale = 1.0f;
    private float releaseScale = 1.4f;
    private boolean held = false;
    private boolean stateFlag = false;
    private boolean fireRequested = false;
    private boolean touchInside = false;
    private boolean ready = true;
    private byte level;

    public IndexedButton(float x, float y, c region,
                         byte level)
    {
        super(x, y, region, ResourceManager
                .getActivity().k());

        this.level = level;

        // Each level owns two indices: idle is 2*(level-1) and held is one more, so level 3 shows
        // 4 idle and 5 held. Any other level makes no e call here.
        if (level == 1)
        {
            e(0);
        }
        else if (level == 2)
        {
            e(2);
        }
        else if (level == 3)
        {
            e(4);
        }
        else if (level == 4)
        {
            e(6);
        }
        else if (level == 5)
        {
            e(8);
        }
    }

    @Override
    public boolean a(a_2 event, float localX, float localY)
    {
        if (event.e() == 0)
        {
            if ((localX > G()) || (localX < 0)
                    || (localY > I()) || (localY < 0))
            {
                touchInside = false;
            }
            else
            {
                touchInside = true;
            }
            if (enabled)
            {
                held = true;
            }
        }
        else if (event.e() == 2)
        {

            // Drag events are ignored unless the press began inside the bounds. After an outside
            // press, held stays as code 0 left it.
            if ((touchInside))
            {
                if ((localX > G()) || (localX < 0)
                        || (localY > I()) || (localY < 0))
                {
                    if (held)
                    {
                        held = false;
                    }
                }
                else
                {
                    if (!held && touchInside && enabled)
                    {
                        held = true;
                    }
                }
            }
        }
        else if (event.e() == 1)
        {
            // held is only set while enabled, so a press and release made while disabled request
            // nothing.
            if (held && touchInside)
            {
                held = false;
                fireRequested = true;
                touchInside = false;
                SoundManager.playSound(SoundManager.click, 1, 0.7f);
            }
        }
        return true;
    }

    @Override
    protected void b(float secondsElapsed)
    {
        super.b(secondsElapsed);
        // onFire runs here, in the next b after the release. The flag is cleared after the call,
        // so one release gives one onFire call.
        if (fireRequested)
        {
            onFire();
            fireRequested = false;
        }

        if (enabled)
        {
            // q is called only when N() differs from the target, which is 1 while enabled and 0.5
            // while not.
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

        // Recomputed every step from held and level, using the same pairs as the constructor.
        if (held)
        {
            if (level == 1)
            {
                e(1);
            }
            else if (level == 2)
            {
                e(3);
            }
            else if (level == 3)
            {
                e(5);
            }
            else if (level == 4)
            {
                e(7);
            }
            else if (level == 5)
            {
                e(9);
            }
        }
        else
        {
            if (level == 1)
            {
                e(0);
            }
            else if (level == 2)
            {
                e(2);
            }
            else if (level == 3)
            {
                e(4);
            }
            else if (level == 4)
            {
                e(6);
            }
            else if (level == 5)
            {
                e(8);
            }
        }
    }

    public abstract void onFire();
}
