/*
 * Grabs a Crusher that touches a static sensor box, holds it at the box's position for holdTime
 * seconds, then restores it and releases it 1.5 seconds later so another Crusher can be grabbed.
 * onBeginContact only picks the target and sets its phase to 1. All timed work happens in
 * updateState, which runs whenever either inner sprite class's b override runs. The grabbed,
 * transporting, target and timer fields are shared by the two methods and are cleared together
 * when a hold ends.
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

public class Carrier extends Actor {
   
    /**
     * Set once the target's body has been moved onto the carrier and switched off. It is cleared
     * when timer reaches holdTime or when the target is released early.
     */
    boolean transporting = false;
    /**
     * Set together with target in onBeginContact and cleared only in the final release branch of
     * updateState, so it blocks new grabs for the whole cycle.
     */
    boolean grabbed = false;
   
    Crusher target = null;
    float timer = 0;
    /**
     * Default only; the constructor always overwrites it with its argument.
     */
    float holdTime = 5;
   
    public Carrier( float pX, float pY, float pW, float pH, float holdTime, GameScene gameScene ){
       
        this.holdTime = holdTime;
       
        a_2 s;
       
        // Theme 3 selects the Hard sprite class. Both classes use the same texture and the same b
        // override, so only the class differs.
        if( gameScene.levelInfo.theme == 3 )
            s = new CarrierSpriteHard( this, pX, pY, 56, 56, ResourceManager.magnetBoxTexture, ResourceManager.getActivity().k() );
        else
            s = new CarrierSpriteEasy( this, pX, pY, 56, 56, ResourceManager.magnetBoxTexture, ResourceManager.getActivity().k() );

        s.b(true);

        s.e(0);

        FixtureDef fd = d.a( 0.0f, 0.0f, 0.0f );
       
        // As a Box2D sensor, the fixture reports contacts to onBeginContact without pushing the
        // Crusher away.
        fd.isSensor = true;

        org.andengine.c.b.b shape = new org.andengine.c.b.b(pX, pY, 40, 40, ResourceManager.getActivity().k());

        Body body = d.a(gameScene.world, shape, BodyType.StaticBody, fd);
       
        org.andengine.d.a.a.b con = new org.andengine.d.a.a.b(s, body, false, false);
        gameScene.world.a(con);

        initWithBody( body, s, con, gameScene );
       
    }

    @Override
    public void onBeginContact(Contact contact) {
       
        // While one Crusher is held, contacts from every other body are ignored.
        if( grabbed )
            return;
       
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();

        if( objA == null || objB == null )
            return;

        // objA is tested first, so if both bodies were Crushers only objA's would be considered. A
        // Crusher is taken only when its phase is 0 or 2 and its sprite passes both the j() and
        // z() checks. Setting phase to 1 keeps the early-release branch of updateState from firing
        // until that phase is changed back elsewhere.
        if( objA instanceof Crusher ){

            if( target == null ){
               
                if( (((Crusher) objA).phase == 0 ||
                    ((Crusher) objA).phase == 2) && !((a_2)((Crusher) objA).sprite).j() &&
                    ((a_2)((Crusher) objA).sprite).z() ){
                   
                    target = (Crusher)objA;
                    target.phase = 1;
                    grabbed = true;
                }
            }
        }else if( objB instanceof Crusher ){

            if( target == null ){
               
                if( (((Crusher) objB).phase == 0 ||
                    ((Crusher) objB).phase == 2) && !((a_2)((Crusher) objB).sprite).j() &&
                    ((a_2)((Crusher) objB).sprite).z() ){
                   
                    target = (Crusher)objB;
                    target.phase = 1;
                    grabbed = true;
                }
            }
        }
    }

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
     * Runs after the sprite's own b step with the same elapsed seconds, and does nothing while no
     * target is held. Over successive calls the branches move the target onto the carrier, count
     * time, restore the target once timer reaches holdTime, and release it at holdTime + 1.5.
     */
    protected void updateState( float secondsElapsed ){
       
        if( target == null )
            return;
       
        // Target went idle before being carried: release it at once
        if( (target.phase == 2 || target.phase == 0) && ((a_2)sprite).s() == 0 ){
           
            ((a_2)sprite).e(4);
            // This path runs when the target's phase is back at 0 or 2 while s() still reads 0. It
            // restores the target the same way the hold-end branch does.
            transporting = false;
            ((a_2)target.sprite).a(true);
            target.body.setActive(true);
            target.shadowBody.setActive(false);
            target.indicator.a(false);
            target.indicator.k();
           
            // Jumping timer to holdTime means the release branch, which needs holdTime + 1.5,
            // fires after another 1.5 seconds of counting. With holdTime 5, timer starts at 5 and
            // release comes at 6.5.
            timer = holdTime;
            // reset makes the release branch leave the target's phase as it is instead of forcing
            // it to 0.
            target.reset = true;
            return;
        }
       
        // timer grows only in the last branch. With holdTime 5, this runs on the first call after
        // the accumulated time reaches 5.
        if( timer >= holdTime && transporting ){
           
            ((a_2)sprite).e(4);
            transporting = false;
            ((a_2)target.sprite).a(true);
            target.body.setActive(true);
            target.shadowBody.setActive(false);
            target.indicator.a(false);
        }else if( timer >= holdTime + 1.5f && ((a_2)sprite).s() == 4 ){
           
            ((a_2)sprite).e(0);
            // Clearing grabbed and target lets onBeginContact accept a new Crusher. Only a hold
            // that ended normally puts the target back to phase 0.
            timer = 0;
            grabbed = false;
            if( !target.reset )
                target.phase = 0;
            target.reset = false;
           
            target.indicator.k();
            target = null;
        }else if( grabbed && !transporting && ((a_2)sprite).s() == 0 ){
           
            // Hide the target and hold it at the carrier's position
            ((a_2)target.sprite).a(false);
            // The target is stopped and moved before its body is switched off. Its shadowBody is
            // moved to the same point and switched on in its place.
            target.body.setLinearVelocity(0, 0);
            target.body.setTransform( body.getPosition().x, body.getPosition().y, 0 );
            target.body.setActive(false);
            target.shadowBody.setTransform( body.getPosition().x, body.getPosition().y, 0 );
            target.shadowBody.setActive(true);
            target.indicator.c(sprite);
            target.indicator.a(true);
           
            // Set last so this branch runs once per grab; later calls fall through to the counting
            // branch.
            transporting = true;
        }else if( transporting || ((a_2)sprite).s() == 4 ){           
           
            // Counts both the hold, while transporting is true, and the 1.5 second wait after it,
            // where transporting is false and s() reads 4.
            timer += secondsElapsed;
        }
    }

    /**
     * Exists only to call updateState after the superclass's b step, tying the carrier's logic to
     * that call.
     */
    class CarrierSpriteHard extends a_2 {
       
        final Carrier owner;
       
        CarrierSpriteHard(Carrier fuseSprite, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion,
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
     * Same as CarrierSpriteHard; used for every theme other than 3.
     */
    class CarrierSpriteEasy extends a_2 {
       
        final Carrier owner;
       
        CarrierSpriteEasy(Carrier fuseSprite, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion,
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
