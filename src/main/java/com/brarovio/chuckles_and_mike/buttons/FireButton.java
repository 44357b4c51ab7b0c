/*
 * Touch button that tries to fire the player's shot right after a press, gated by PlayerSprite's
 * unused flag. The touch handler a only updates held, touchInside and pendingFire. b turns held
 * into an e index and adds PressArmModifier, whose callback calls fireIfReady, or
 * PressDisarmModifier on release. fire clears unused and calls b_ on the timer from registerTimer,
 * and that timer's ReadyTimerListener sets unused back to true.
 */
package com.brarovio.chuckles_and_mike.buttons;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;

public class FireButton extends a_2
{
    /**
     * Points at the most recently constructed button and is null until a constructor finishes.
     */
    public static FireButton instance;
    org.andengine.b.b.b.b timer;
    /**
     * Passed to the timer only when registerTimer builds it. Field initializers run before the
     * constructor body, so the first timer gets 0.3f, and a later change needs another
     * registerTimer call.
     */
    public float delay = 0.3f;
    @SuppressWarnings("unused")
    private float elapsed = 0;
    byte state = 0;
    public boolean pressed = false;
    public boolean enabled = true;
    private float pressScale = 1.0f;
    private float releaseScale = 1.2f;
    private boolean held = false;
    boolean animating = false;
    /**
     * Set by a release that began inside. PressDisarmModifier clears it and calls onCancel.
     */
    boolean pendingFire = false;
    /**
     * Records whether the code 0 event landed within 0..G() by 0..I(). A release counts only while
     * this is true.
     */
    private boolean touchInside = false;
    private final GameScene scene;

    public FireButton(float x, float y, float width, float height, c region,
                      PlayerSprite player, GameScene cont, e vbo)
    {
        super(x, y, width, height, region, vbo);
        // scene must be assigned before registerTimer, which hands the timer to scene.a.
        scene = cont;
        e(1);
        registerTimer();
        FireButton.instance = this;
    }

    public static FireButton getInstance()
    {
        // return the singleton.
        return FireButton.instance;
    }

    public void setScales(float pressed, float released)
    {
        this.pressScale = pressed;
        this.releaseScale = released;
        j(pressed);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY)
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
            // held is set on any enabled press, even outside the bounds, but release only queues
            // pendingFire when touchInside is true too.
            if (enabled)
            {
                held = true;
            }
        }
        else if (event.e() == 2)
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
        else if (event.e() == 1)
        {
            if (held && touchInside)
            {
                held = false;
                pendingFire = true;
                touchInside = false;
            }
        }
        return true;
    }

    @Override
    protected void b(float secondsElapsed)
    {
        super.b(secondsElapsed);

        if (held)
        {
            e(1);
        }
        else
        {
            e(0);
        }

        // animating is set only in PressArmModifier's callback. The disarm branch clears it at
        // once, so one release adds a single PressDisarmModifier.
        if (!animating && held)
        {
            this.a(new PressArmModifier(this, 0.01f, pressScale, releaseScale));
        }
        else if (animating && !held)
        {
            this.a(new PressDisarmModifier(this, 0.01f, releaseScale, pressScale));
            animating = false;
        }
    }

    public void fireIfReady()
    {
        // Example: after a shot, unused stays false and blocks every call until ReadyTimerListener
        // runs. A DYING player is blocked whatever unused holds.
        if ((PlayerSprite.getInstance() != null)
                && (PlayerSprite.getInstance().unused)
                && !(PlayerSprite.getInstance().state == PlayerState.DIED)
                && !(PlayerSprite.getInstance().state == PlayerState.DYING)
                && !(PlayerSprite.getInstance().state == PlayerState.SPAWNING))
        {
            fire();

            // The door moves from state 2 to 7 only when a shot was actually fired.
            if ((scene.sceneAssets.exitDoor != null)
                    && (scene.sceneAssets.exitDoor.state == 2))
            {
                scene.sceneAssets.exitDoor.state = 7;
            }
        }
    }

    public void registerTimer()
    {
        timer = new org.andengine.b.b.b.b(delay,
                new ReadyTimerListener(this));
        scene.a(timer);
    }

    /**
     * Reads PlayerSprite.getInstance() without a null check, so callers must check it first, as
     * fireIfReady does.
     */
    public void fire()
    {
        SoundManager.playRocketShoot(1, 0.5f);
        PlayerSprite.getInstance().shootpressed = true;
        PlayerSprite.getInstance().unused = false;
        timer.b_();
        elapsed = 0;
    }

    public void onCancel()
    {
    }
}
