/*
 * A dynamic box runs a repeating six-step fuse on its own, and only a Walker2 contact sets
 * triggered. If triggered while state is 0, the box is defused with a 100-point popup and an
 * indicator animation. If triggered while state is 1, a gas sprite plays and, once it stops, the
 * player's health is emptied. onBeginContact also marks several other enemy types as hit,
 * onPreSolve keeps the box from colliding with the Player, and updateState, driven by the inner
 * sprite classes' b override, runs the fuse and explosion states until state 5.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.Random;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.d;

import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.SlidingBlock;
import com.brarovio.chuckles_and_mike.a.a.actors.DartEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy2;
import com.brarovio.chuckles_and_mike.a.a.actors.Mine;

public class FuseBomb extends Actor {
 
    public int hitsLeft = 2;
    /**
     * Set by a Walker2 contact. Once true, the fuse stops advancing and updateState follows
     * whichever state the fuse was in.
     */
    public boolean triggered = false;
    /**
     * The fuse steps set 0 and 1: it is 1 from the step that calls e(4) until the wrap back to
     * e(0). Values 2 and 3 mark the defuse and explosion animations, and 5 ends all updates.
     */
    byte state = 0;
    /**
     * Seconds since the last fuse step; reset to 0 on every step.
     */
    float elapsed = 0;
    /**
     * One wait time per value of s(), indexed directly by it, so s() must stay within 0 to 5.
     */
    final float[] stageTimes = new float[6];
    a_2 bodySprite;
    a_2 indicatorSprite;
   
    public FuseBomb( float pX, float pY, float w, float h, GameScene scene ){
       
        a_2 s;
       
        if( scene.levelInfo.theme == 3 )
            s = new BombSpriteHard( this, pX, pY, w, h, ResourceManager.bioBoxBlueTexture, ResourceManager.getActivity().k() );
        else
            s = new BombSpriteEasy( this, pX, pY, w, h, ResourceManager.bioBoxTexture, ResourceManager.getActivity().k() );
           
        s.b(true);

        s.e(0);

        FixtureDef fd = d.a( 0.80f, 0.02f, 1.0f );
       
        org.andengine.c.b.b shape = new org.andengine.c.b.b(pX, pY, 124, 124, ResourceManager.getActivity().k());

        Body body = d.a(scene.world, shape, BodyType.DynamicBody, fd);
        Filter f = new Filter();
        // In Box2D, fixtures sharing a positive group index always collide with each other
        // regardless of category and mask bits. Only the first fixture gets this filter.
        f.groupIndex = 1;
        body.getFixtureList().get(0).setFilterData( f );
       
        org.andengine.d.a.a.b con = new org.andengine.d.a.a.b(s, body, 32.0f);
        scene.world.a(con);

        initWithBody( body, s, con, scene );
       
        // Used only on the explosion path: updateState moves it with c(sprite) and starts it in
        // state 1, then waits on its j() in state 3.
        this.bodySprite = new a_2( pX, pY, 256, 256, ResourceManager.gasTexture, ResourceManager.getActivity().k() );
        this.bodySprite.j(2.5f);
        this.bodySprite.a(false);
        this.bodySprite.e(0);
        this.bodySprite.b(true);
        this.bodySprite.b(10);
        scene.d(this.bodySprite);
        
        // Used only on the defuse path, started in state 0 and waited on in state 2.
        indicatorSprite = new a_2( pX, pY, 56, 56, ResourceManager.specialBoxTexture, ResourceManager.getActivity().k() );
        this.indicatorSprite.j(2.0f);
        this.indicatorSprite.a(false);
        this.indicatorSprite.e(1);
        this.indicatorSprite.b(true);
        scene.d(indicatorSprite);
       
        // nextInt(180) gives 0 to 179. A draw of 50 makes a step last (50 + 280) / 1000 = 0.33
        // seconds, and each bomb draws its own six times.
        Random r = new Random();
       
        // Each fuse frame lasts a random 0.28 to 0.46 seconds
        for( int i = 0; i < stageTimes.length; i++ )
            stageTimes[i] = (r.nextInt(180) + 280) / 1000f;
    }
   
    @Override
    public void onBeginContact(Contact contact) {
       
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();

        if( objA == null || objB == null )
            return;

        // Only the first matching branch runs, and each type is checked on both sides before the
        // next type. So if objA is a Mine and objB a Walker2, the Walker2 branch wins. Only
        // Walker2 sets triggered; the other branches change the other actor and leave the bomb's
        // fuse running.
        if( objA instanceof Walker2 ){

            triggered = true;
            ((Walker2)objA).turned = true;
        }else if( objB instanceof Walker2 ){

            triggered = true;
            ((Walker2)objB).turned = true;
        }else if( objA instanceof Lunger ){

            ((Lunger)objA).hasHit = true;
        }else if( objB instanceof Lunger ){

            ((Lunger)objB).hasHit = true;
        }else if( objA instanceof SlidingBlock ){

            ((SlidingBlock)objA).hit = true;
        }else if( objB instanceof SlidingBlock ){

            ((SlidingBlock)objB).hit = true;
        }else if( objA instanceof DartEnemy ){

            ((DartEnemy)objA).state = DartEnemy.STATE_HIT;
        }else if( objB instanceof DartEnemy ){

            ((DartEnemy)objB).state = DartEnemy.STATE_HIT;
        }else if( objA instanceof ChaserEnemy ){

            ((ChaserEnemy)objA).state = ChaserEnemy.STATE_HIT;
        }else if( objB instanceof ChaserEnemy ){

            ((ChaserEnemy)objB).state = ChaserEnemy.STATE_HIT;
        }else if( objA instanceof SeekerEnemy ){

            // Seeker enemies are not affected by the bomb
        }else if( objB instanceof SeekerEnemy ){

            // Seeker enemies are not affected by the bomb
        }else if( objA instanceof ChaserEnemy2 ){

            ((ChaserEnemy2)objA).state = ChaserEnemy2.ALERT;
        }else if( objB instanceof ChaserEnemy2 ){

            ((ChaserEnemy2)objB).state = ChaserEnemy2.ALERT;
        }else if( objA instanceof Mine ){

            ((Mine)objA).state = 2;
        }else if( objB instanceof Mine ){

            ((Mine)objB).state = 2;
        }else if( objA instanceof Walker ){

            ((Walker)objA).hit = true;
        }else if( objB instanceof Walker ){

            ((Walker)objB).hit = true;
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
       
        Object objA = contact.getFixtureA().getBody().getUserData();
        Object objB = contact.getFixtureB().getBody().getUserData();

        if( objA == null || objB == null )
            return;
       
        // Box2D calls onPreSolve on every step for touching bodies, and setEnabled(false) lasts
        // only for that step. Disabling the contact here each time lets the Player pass through
        // while onBeginContact still sees the contact.
        if( (objA instanceof Player)||(objB instanceof Player) ){

            contact.setEnabled(false);
        }
    }
   
    public void updateState( float secondsElapsed ){
       
        // State 5 is final; nothing in this class sets state again after it.
        if( state == 5 )
            return;
       
        if( !triggered ){
           
            // Step through the fuse frames; reaching frame 4 arms the explosion
            elapsed += secondsElapsed;
            // Each frame waits for its own time, so no frame is skipped.
            if( elapsed < stageTimes[((a_2)sprite).s()] )
                return;
           
            // Branch k needs s() below k + 1 and calls e(k + 1); with the guard above, the branch
            // that runs matches the current s(). For example, with s() at 2 and stageTimes[2] at
            // 0.30, an elapsed of 0.31 fails the first two branches and calls e(3).
            if( elapsed >= stageTimes[0] && ((a_2)sprite).s() < 1 ){
               
                ((a_2)sprite).e(1);
                elapsed = 0;
            }else if( elapsed >= stageTimes[1] && ((a_2)sprite).s() < 2 ){
               
                ((a_2)sprite).e(2);
                elapsed = 0;
            }else if( elapsed >= stageTimes[2] && ((a_2)sprite).s() < 3 ){
               
                ((a_2)sprite).e(3);
                elapsed = 0;
            }else if( elapsed >= stageTimes[3] && ((a_2)sprite).s() < 4 ){
               
                ((a_2)sprite).e(4);
                // From here until the wrap back to e(0), a trigger leads to the explosion path
                // instead of the defuse path.
                state = 1;
                elapsed = 0;
            }else if( elapsed >= stageTimes[4] && ((a_2)sprite).s() < 5 ){
               
                ((a_2)sprite).e(5);
                elapsed = 0;
            }else if( elapsed >= stageTimes[5] ){
               
                ((a_2)sprite).e(0);
                elapsed = 0;
                // The wrap puts state back to 0, so a trigger from here on defuses again.
                state = 0;
            }
        }else{
           
            // Defuse path, taken when the fuse was triggered while state was 0.
            if( state == 0 ){
               
                game.showScorePopup( sprite, 100 );
                this.indicatorSprite.c(sprite);
                ((a_2)sprite).a(false);
               
                this.indicatorSprite.a(true);
                indicatorSprite.a( FrameTimings.frames80x10, 1, 10, false );
                // A Box2D body that is switched off takes no part in collisions, so no further
                // contacts reach this bomb while its animation plays.
                body.setActive(false);
                state = 2;
            }else if( !indicatorSprite.j() && state == 2 ){
               
                // Runs once j() on indicatorSprite reads false, after which the bomb stops
                // updating.
                this.indicatorSprite.a(false);
                state = 5;
            }else if( state == 1 ){
               
                // Explosion path. The state 0 test comes first, so a bomb triggered in state 0
                // never reaches it.
                this.bodySprite.c(sprite);
                bodySprite.a(true);
                bodySprite.a( 90, false );
                // State 3 waits on bodySprite's j() in the next branch.
                state = 3;
            }else if( !bodySprite.j() && state == 3 ){
               
                // Explosion finished: the player dies
                ((a_2)sprite).a(false);
                // The body is switched off before the player's health is changed.
                body.setActive(false);
               
                // There is no distance check here. Finishing any explosion empties healthBar and
                // sets the player to DYING.
                GameScene.healthBar.count = 0;
                PlayerSprite.instance.state = PlayerState.DYING;
                this.bodySprite.a(false);
               
                // State 5 makes the early return above skip every later call, so the health change
                // happens only once.
                state = 5;
            }
        }
    }

    /**
     * Only forwards each b call to updateState after the superclass step; theme 3 selects it with
     * the blue texture.
     */
    class BombSpriteHard extends a_2 {
       
        final FuseBomb owner;
       
        BombSpriteHard(FuseBomb fuseSprite, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion,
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
     * Same as BombSpriteHard; used for every theme other than 3.
     */
    class BombSpriteEasy extends a_2 {
       
        final FuseBomb owner;
       
        BombSpriteEasy(FuseBomb fuseSprite, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion,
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
