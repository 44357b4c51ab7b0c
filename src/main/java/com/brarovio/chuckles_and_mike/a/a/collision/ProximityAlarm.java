/*
 * Static sensor actor that is armed by player contact, or by a tap on the small sprite. It then
 * runs sprite indices 0, 1, 2, calls label.a(true) and plays a sound; after delay seconds it runs
 * 2, 1, 0, calls label.a(false) and returns to idle. onBeginContact and the touch handler only
 * move state from idle to armed. updateAlarm, called from the sprite's b override, reads state,
 * timer and the sprite's s() index to step through this cycle.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.f.b_2;

public class ProximityAlarm extends Actor {

    /**
     * idleState and armedState are per-instance fields, not constants; only those two values are
     * assigned to state.
     */
    byte state		= 0;
    byte idleState 	= 0;
    byte armedState	= 1;

    /**
     * Seconds spent armed; set back to 0 only when the alarm returns to idle.
     */
    float timer = 0f;
    float delay = 7.5f;

    b_2 label = null;

    public ProximityAlarm(float x, float y, float w, float h, String text, GameScene level){

        org.andengine.c.e.a_2 sprite;
        //use a different sprite on stage 3
        if(level.levelInfo.theme == 3)
            sprite = new AlarmLargeSprite(this, x, y, w, h, ResourceManager.infoBlueTexture, ResourceManager.getActivity().k());
        else
            sprite = new AlarmSmallSprite(this, x, y, w, h, ResourceManager.infoTexture, ResourceManager.getActivity().k());

        sprite.b(true);
        sprite.e(idleState);

        FixtureDef fd = org.andengine.d.a.a.d.a(0f, 0f, 0f);
        // A sensor fixture reports contacts without any collision response, so the player walks
        // through while onBeginContact still fires.
        fd.isSensor = true;
        //sensor area for the player, slightly shorter than the sprite
        org.andengine.c.b.b shape = new org.andengine.c.b.b(x, y, w, h-15f, ResourceManager.getActivity().k());

        Body body = org.andengine.d.a.a.d.a(level.world, shape, BodyDef.BodyType.StaticBody, fd);

        org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body, false, false);
        level.world.a(connector);

        super.initWithBody(body, sprite, connector, level);

        level.a((org.andengine.c.c.d) sprite);

        //warning message
        label = new b_2(0, 0, ResourceManager.smallFont,
                text, 300, new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, 555), ResourceManager.getInstance().camera.j());
        label.j(0.f, 1f);

        label.c(x - label.G() * .38f, 246 + y);
        label.j(0.75f);
        label.a(org.andengine.g.a.a.a.LEFT);
        label.a(1.0f, 1.0f , 1.0f);
        label.a(false);
        label.b(1000);
        level.d(label);
    }


    @Override
    public void onBeginContact(Contact contact) {
        Object bodyA = contact.getFixtureA().getBody().getUserData();
        Object bodyB = contact.getFixtureB().getBody().getUserData();

        if(bodyA != null && bodyB != null){

            // Contacts while armed change nothing, so they do not restart timer.
            if(bodyA instanceof PlayerSprite || bodyB instanceof PlayerSprite){

                if(state == idleState)
                    state = armedState;
            }
        }
    }

    @Override
    public void onPreSolve(Contact contact, Manifold oldManifold) {}
    @Override
    public void onPostSolve(Contact contact, ContactImpulse impulse) {}
    @Override
    public void onEndContact(Contact contact) {}

    /**
     * The start branch needs s() at 0 and label.z() false, and pairs durations 90, 90, 0 with
     * indices 0, 1, 2. Because of the else, the reverse cannot begin in that same call.
     */
    public void updateAlarm(float secondsElapsed){

        if(state == armedState && ((org.andengine.c.e.a_2) sprite).s() == 0 &&
                !label.z()){

            ((org.andengine.c.e.a_2) sprite).a(new long[]{90, 90, 0}, new int[]{
                    0, 1, 2}, false);

            label.a(true);
            SoundManager.playSound(SoundManager.infoReached, 1.0f, 0.4f);
        }
        else if(state == armedState && timer > delay && ((org.andengine.c.e.a_2) sprite).s() == 2){

            // Going idle lets the next contact or touch arm it again.
            state = idleState;

            ((org.andengine.c.e.a_2) sprite).a(new long[]{90, 90, 0}, new int[]{
                    2, 1, 0}, false);
            label.a(false);

            timer = 0f;
        }

        // Timer grows after the checks, so they see earlier calls' total. At 0.5 s per call, 15
        // calls give exactly 7.5, which is not above delay; the reset first sees 8.0, after 16
        // calls.
        if(state == armedState)
            timer += secondsElapsed;
    }
}
