/*
 * A static sensor plate latches the first Bomb, Grenade or Crusher that touches it and drives a
 * Gate built at an offset from the given wall coordinates. onBeginContact records the occupant and
 * sets pressed. updateState, driven by the inner sprite classes' b override, sets platform.state
 * to 1 while pressed and counts up to duration. It then clears pressed, sets platform.state to 3
 * and releases the occupant so another can latch.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.d;

import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class PressurePlate2 extends Actor {
   
    /**
     * 1 while an occupant holds the plate, 0 otherwise. Only onBeginContact sets it to 1, and only
     * the duration timer sets it back to 0.
     */
    public int pressed = 0;
    /**
     * The body that pressed the plate. While it is non-null, further contacts are blocked until
     * updateState releases it.
     */
    Object occupant;
    public float timer;
    /**
     * Default only; the constructor overwrites it. A value of 0 means the plate never releases on
     * its own.
     */
    float duration = 6;
    public Gate platform;
    Body sensorBody;
   
    public PressurePlate2( float pX, float pY, float pW, float pH, float duration,
            float wX, float wY, float wW, float wH, GameScene scene ){

        this.duration = duration;
        a_2 s;
       
        if( scene.levelInfo.theme == 3 )
            s = new PlateSpriteHard( this, pX, pY, pW, pH, ResourceManager.boxSwitchBlueTexture, ResourceManager.getActivity().k() );
        else
            s = new PlateSpriteEasy( this, pX, pY, pW, pH, ResourceManager.boxSwitchTexture, ResourceManager.getActivity().k() );

        s.e(0);

        s.b(true);
       
        s.b(0);

        FixtureDef fd = d.a( 0.0f, 0.0f, 0.0f );
       
        fd.isSensor = true;
       
        // The sensor body is built from the sprite s itself rather than from a separate shape.
        sensorBody = d.a(scene.world, s, BodyType.StaticBody, fd);
       
        org.andengine.d.a.a.b con = new org.andengine.d.a.a.b(s, sensorBody, false, false);
        scene.world.a(con);

        initWithBody( sensorBody, s, con, scene );
       
        // The Gate's x is wX + 32 and its y is wY - 128, so wX 100 and wY 400 place it at (132,
        // 272).
        platform = new Gate( 32 + wX, wY - 128, wW, wH, scene );
       
        scene.d(platform.sprite);
       
    }

    @Override
    public void onBeginContact(Contact contact) {
       
        // Only one occupant at a time; contacts are ignored until updateState clears it.
        if( occupant != null )
            return;
       
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();

        if( objA == null || objB == null )
            return;

        // Bomb is tested on both sides before Grenade, and Grenade before Crusher, so a Bomb on
        // either body wins.
        if( objA instanceof Bomb ){
           
            pressed = 1;
            ((a_2)sprite).a( 90, false );
            occupant = objA;
        }else if( objB instanceof Bomb ){
           
            pressed = 1;
            ((a_2)sprite).a( 90, false );
            occupant = objB;
        }else if( objA instanceof Grenade ){
           
            pressed = 1;
            ((a_2)sprite).a( 90, false );
            occupant = objA;
        }else if( objB instanceof Grenade ){
           
            pressed = 1;
            ((a_2)sprite).a( 90, false );
            occupant = objB;
        }else if( objA instanceof Crusher ){
           
            // A Crusher is also given hitCount 1, which the release path sets back to 0.
            pressed = 1;
            ((a_2)sprite).a( 90, false );
            ((Crusher)objA).hitCount = 1;
            occupant = objA;
        }else if( objB instanceof Crusher ){
           
            pressed = 1;
            ((a_2)sprite).a( 90, false );
            ((Crusher)objB).hitCount = 1;
            occupant = objB;
        }
    }
   
    public void updateState( float secondsElapsed ){
       
        // While pressed and platform.state is not 2, this branch zeroes timer on every call. So
        // the countdown below builds up only once platform.state reads 2; until then timer never
        // exceeds one call's secondsElapsed.
        if( pressed == 1 && platform.state != 2 ){
           
            platform.state = 1;
            timer = 0;
            SoundManager.playSound( SoundManager.boxSwitch, 1, 0.9f );
        }else if( pressed == 0 && platform.state != 0 ){
           
            // Runs when pressed has dropped back to 0 and the Gate is not at state 0.
            platform.state = 3;
            SoundManager.playSound( SoundManager.specialBoxDisappear, 1, 0.5f );
           
            // Release whatever was resting on the plate
            if( occupant != null ){
               
                if( occupant instanceof Bomb ){
                   
                    ((Bomb)occupant).triggered = true;
                    ((Bomb)occupant).remainingHits = 0;
                    // A Bomb is set triggered with remainingHits 0, a Grenade is set hit with fuse
                    // 0, and a Crusher gets hitPending with state and hitCount at 0. Clearing
                    // occupant afterward lets onBeginContact latch a new body.
                    occupant = null;
                }else if( occupant instanceof Grenade ){
                   
                    ((Grenade)occupant).hit = true;
                    ((Grenade)occupant).fuse = 0;
                    occupant = null;
                }else if( occupant instanceof Crusher ){
                   
                    ((Crusher)occupant).hitPending = true;
                    ((Crusher)occupant).state = 0;
                    ((Crusher)occupant).hitCount = 0;
                    occupant = null;
                }
            }
        }
       
        // A duration of 0 keeps the plate pressed
        if( pressed == 1 && duration != 0 ){
           
            timer += secondsElapsed;
           
            // With duration 6 and calls every 0.016 seconds, about 375 calls after platform.state
            // reaches 2 push timer past 6. Clearing pressed lets the next call take the release
            // branch.
            if( timer > duration ){
               
                pressed = 0;
                ((a_2)sprite).a(new long[]{90, 90, 90, 90,90},new int[]{4, 3,2, 1,0},false);
            }
        }
    }

    /**
     * Leaving the sensor does not unpress the plate; release happens only through the duration
     * timer.
     */
    @Override
    public void onEndContact(Contact contact) {
       
       
    }

    @Override
    public void onPostSolve(Contact contact, ContactImpulse impulse) {
       
       
    }

    @Override
    public void onPreSolve(Contact contact, Manifold oldManifold) {
       
       
    }
   
    /**
     * Only calls updateState after the superclass's b step; theme 3 selects it with the blue
     * texture.
     */
    class PlateSpriteHard extends a_2 {
       
        final PressurePlate2 owner;
       
        PlateSpriteHard(PressurePlate2 fuseSprite, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion,
                org.andengine.opengl.d.e pTiledSpriteVertexBufferObject) {
            super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
            owner = fuseSprite;

        }

        @Override
        protected void b(float s) {
     
            super.b(s);
            this.owner.updateState(s);
           
        }
    }
   
    /**
     * Same as PlateSpriteHard; used for every theme other than 3.
     */
    class PlateSpriteEasy extends a_2 {
       
        final PressurePlate2 owner;
       
        PlateSpriteEasy(PressurePlate2 fuseSprite, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion,
                org.andengine.opengl.d.e pTiledSpriteVertexBufferObject) {
            super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
            owner = fuseSprite;

        }

        @Override
        protected void b(float s) {
           
            super.b(s);
            this.owner.updateState(s);
           
        }
    }
}
