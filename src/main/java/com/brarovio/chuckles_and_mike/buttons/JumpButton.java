/*
 * Touch button that tries to make the player jump while pressed, and ends flight on release or
 * when the touch slides off. The touch handler a sets held and calls resetJump. b sets e to 2 or 3
 * depending on held. It adds JumpPressModifier, whose callback calls armJump then tryJump, or
 * JumpReleaseModifier, which calls resetJump again when pendingRelease is set. All player changes
 * go through the PlayerSprite singleton and its body2.
 */
package com.brarovio.chuckles_and_mike.buttons;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;

import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

public class JumpButton extends a_2
{

    /**
     * Points at the most recently constructed button.
     */
    public static JumpButton instance;
    public boolean enabled;
    private boolean held = false;
    boolean pulsing = false;
    /**
     * Set by a release that began inside. JumpReleaseModifier consumes it with a second resetJump.
     */
    boolean pendingRelease = false;
    private boolean touchInside;
    /**
     * Scales the force in jump linearly, so 0.375 gives half the default upward force.
     */
    public float jumpPower = 0.75f;
    private float pressedScale = 1.0f;
    private float releasedScale = 1.2f;

    public JumpButton(float x, float y, float width, float height, c region,
                      PlayerSprite player, GameScene cont, e vbo)
    {

        super(x, y, width, height, region, vbo);
        enabled = true;
        touchInside = false;
        e(3);
        instance = this;
    }

    public void setScales(float pressed, float released)
    {
        pressedScale = pressed;
        releasedScale = released;
        j(pressed);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 event, float localX, float localY)
    {
        if (event.e() == 0)
        {
            if ((localX > G()) || (localX < 0) || (localY > I()) || (localY < 0))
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
            // Sliding off the bounds while held ends flight at once through resetJump, without
            // setting pendingRelease.
            if ((localX > G()) || (localX < 0) || (localY > I()) || (localY < 0))
            {
                if (held)
                {
                    held = false;
                    resetJump();
                }
            }
            else if (touchInside)
            {
                if (!held && enabled)
                {
                    held = true;
                }
            }
        }
        else if (event.e() == 1)
        {
            // Release acts only when the press began inside and is still held. It calls resetJump
            // here and again later from JumpReleaseModifier.
            if (held && touchInside)
            {
                held = false;
                pendingRelease = true;
                touchInside = false;
                resetJump();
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
            e(2);
        }
        else
        {
            e(3);
        }


        // pulsing is set only in JumpPressModifier's callback. The release branch clears it at
        // once, so a release adds one JumpReleaseModifier.
        if (!pulsing && held)
        {
            this.a(new JumpPressModifier(this, 0.01f, pressedScale, releasedScale));
        }
        else if (pulsing && !held)
        {
            this.a(new JumpReleaseModifier(this, 0.01f, releasedScale, pressedScale));
            pulsing = false;
        }
    }

    /**
     * Turns flying on only when a player exists, isn't flying yet, and spriteType is 2, 3 or 4.
     */
    public void armJump()
    {
        if (PlayerSprite.getInstance() != null)
        {

            if (!PlayerSprite.getInstance().flying)
            {

                if ((PlayerSprite.getInstance().spriteType == 2) ||
                        (PlayerSprite.getInstance().spriteType == 3)
                        || (PlayerSprite.getInstance().spriteType == 4))
                {
                    PlayerSprite.getInstance().flying = true;
                }
            }
        }
    }

    public void tryJump()
    {
        if (PlayerSprite.getInstance() != null)
        {

            // onGround is overwritten on every call with isTouchingEnemy(), and only that result,
            // plus the state checks, gates the jump.
            PlayerSprite.getInstance().onGround = PlayerSprite
                    .getInstance().isTouchingEnemy();

            if (PlayerSprite.getInstance().onGround
                    && !(PlayerSprite.getInstance().state == PlayerState.DIED)
                    && !(PlayerSprite.getInstance().state == PlayerState.DYING)
                    && !(PlayerSprite.getInstance().state == PlayerState.SPAWNING)
                    && !(PlayerSprite.getInstance().state == PlayerState.WON))
            {
                jump();
            }
        }
    }

    /**
     * Reads PlayerSprite.getInstance() without a null check, so the player must exist. body2 must
     * also have at least one fixture for get(0).
     */
    public void jump()
    {
        // Worked example: mass 1 and jumpPower 0.75 give 1 * 130 * 9.80665 * 0.75, about 956.15.
        float impulse = PlayerSprite.getInstance().body2.getMass()
                * 130 * SensorManager.GRAVITY_EARTH * jumpPower;
        // Zeroes the second velocity component and keeps x, so the upward force isn't offset by
        // a current fall.
        PlayerSprite.getInstance().body2
                .setLinearVelocity(
                        PlayerSprite.getInstance().body2
                                .getLinearVelocity().x,
                        0);
        // The force takes the body's current x velocity as its x and impulse as its y. It passes
        // getLocalCenter() as the point and wakes the body.
        PlayerSprite.getInstance().body2
                .applyForce(new Vector2(
                                PlayerSprite.getInstance().body2
                                        .getLinearVelocity().x,
                                impulse),
                        PlayerSprite.getInstance().body2
                                .getLocalCenter(), true);
        PlayerSprite.getInstance().state = PlayerState.JUMP;

        // Only the first fixture's friction is set to 0; any other fixtures keep theirs.
        PlayerSprite
                .getInstance()
                .body2
                .getFixtureList()
                .get(0)
                .setFriction(
                        0);

        // Uses the same spriteType test as armJump, so types 2, 3 and 4 start flying on every
        // jump.
        if ((PlayerSprite.getInstance().spriteType == 2)
                || (PlayerSprite.getInstance().spriteType == 3)
                || (PlayerSprite.getInstance().spriteType == 4))
        {
            PlayerSprite.getInstance().flying = true;
        }
    }

    /**
     * Ends flight, re-arms sound and calls e on SoundManager.fly. Does nothing when
     * there is no player.
     */
    public void resetJump()
    {
        if (PlayerSprite.getInstance() != null)
        {
            PlayerSprite.getInstance().flying = false;
            PlayerSprite.getInstance().sound = false;
            SoundManager.fly.e();
        }
    }
}
