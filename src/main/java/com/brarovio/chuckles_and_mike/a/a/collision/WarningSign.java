/*
 * Static sensor actor that player contact or a tap on SignTouchSprite arms. Once armed, it runs
 * sprite indices 0 to 23, calls label.a(true) and plays the engineer sound; after delay seconds it
 * calls label.a(false) and sprite.c(true). onBeginContact and the touch handler only move state
 * from idle to armed. updateSign, called from the sprite's b override, uses state, timer and the
 * sprite's s() index to run this sequence.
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

public class WarningSign extends Actor {

    /**
     * Never set back to idle in this class, so the sign arms at most once.
     */
    byte state		= 0;
    byte idleState 	= 0;
    byte armedState	= 1;

    float timer = 0f;
    float delay = 7.5f;

    b_2 label = null;

    public WarningSign(float x, float y, float w, float h, String text, GameScene level){

        org.andengine.c.e.a_2 sprite = new SignTouchSprite(this, x, y, w, h,
                ResourceManager.ingenieroTexture, ResourceManager.getActivity().k());
        sprite.b(true);
        sprite.e(idleState);

        FixtureDef fd = org.andengine.d.a.a.d.a(0f, 0f, 0f);
        fd.isSensor = true;
        // The sensor box is a fixed 160 by 100 and ignores w and h, which size only the sprite.
        org.andengine.c.b.b shape = new org.andengine.c.b.b(x, y, 160, 100, ResourceManager.getActivity().k());
        Body body = org.andengine.d.a.a.d.a(level.world, shape, BodyDef.BodyType.StaticBody, fd);
        org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body, false, false);
        level.world.a(connector);
        super.initWithBody(body, sprite, connector, level);

        //warning message
        label = new b_2(0, 0, ResourceManager.smallFont,
                text, 300, new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, 555), ResourceManager.getInstance().camera.j());
        label.j(0.f, 1f);
        label.c(x - label.G() * .4f, 200 + y);
        label.j(0.8f);
        label.a(org.andengine.g.a.a.a.LEFT);
        label.a(1.0f, 1.0f , 1.0f);
        label.a(false);
        label.b(100);
        level.d(label);

        level.a((org.andengine.c.c.d) sprite);
    }


    @Override
    public void onBeginContact(Contact contact) {
        Object bodyA = contact.getFixtureA().getBody().getUserData();
        Object bodyB = contact.getFixtureB().getBody().getUserData();

        if(bodyA != null && bodyB != null){

            // Contacts while armed do nothing, so timer is not restarted.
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
     * The start branch needs s() at 0 and label.z() false, and runs twenty-four durations of 100
     * over indices 0 to 23.
     */
    public void updateSign(float secondsElapsed){

        if(state == armedState && ((org.andengine.c.e.a_2) sprite).s() == 0 &&
                !label.z()){

            ((org.andengine.c.e.a_2) sprite).a(new long[]{100, 100, 100, 100, 100,100, 100, 100, 100, 100,100, 100,
                            100, 100,100, 100, 100, 100,100, 100, 100, 100,100, 100}, 0,
                    23, false);

            label.a(true);
            SoundManager.playSound(SoundManager.engineer, 1.0f, 0.6f);
        }
        else if(state == armedState && timer > delay && ((org.andengine.c.e.a_2) sprite).s() == 23){

            label.a(false);

            timer = 0f;
            ((org.andengine.c.e.a_2) sprite).c(true);
        }

        // Timer grows after the checks: at 0.25 s per call, 30 calls give 7.5, not above delay, so
        // the end branch first sees 7.75.
        if(state == armedState)
            timer += secondsElapsed;
    }
}
