/*
 * Timer callback whose a sets PlayerSprite's unused flag back to true, which lets
 * FireButton.fireIfReady fire again. It does nothing when no player exists.
 */
package com.brarovio.chuckles_and_mike.buttons;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;

class ReadyTimerListener implements org.andengine.b.b.b.a
{

    final FireButton owner;

    ReadyTimerListener(FireButton button)
    {
        owner = button;
    }

    @Override
    public void a(org.andengine.b.b.b.b timer)
    {
        if (PlayerSprite.getInstance() != null)
        {
            PlayerSprite.getInstance().unused = true;
        }
    }
}
