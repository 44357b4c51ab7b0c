/*
 * Drives a Box2D-backed enemy through a byte state machine: the constructor builds a body with a
 * solid box tagged "a" and two side sensors tagged "as", plus pools of Walker shots and
 * PatrolEnemy4 spikes. Contact callbacks change shared fields, lowering hitsLeft, raising IDLE to
 * ALERT and setting stomped, and update(dt) reads those fields each frame. The usual cycle runs
 * IDLE, then ALERT firing shots on a cooldown, then ATTACK and CHASE while animations play, then
 * back to ALERT. After hitsLeft is used up it passes through DYING and RESTING to FINISHED,
 * releasing spikes along the way.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import org.andengine.c.e.a_2;

public class EnemyController extends Actor {

    
    /**
     * State codes are plain instance bytes compared by value against state; ATTACK's value 2 is
     * also written into each released spike's own state field.
     */
    byte IDLE = 0;
    byte ALERT = 1;
    byte ATTACK = 2;
    byte CHASE = 3;
    byte DYING = 4;
    byte RESTING = 5;
    byte STUNNED = 6;
    byte FINISHED = 7;
    /**
     * Within this class, IDLE becomes ALERT only in onBeginContact; every other transition happens
     * in update.
     */
    public byte state = IDLE;
    /**
     * Decremented once per counted hit in onBeginContact and never clamped, so several hits in one
     * step can push it below zero, which the <= 0 checks in update still treat as defeated.
     */
    byte hitsLeft = 3;
    /**
     * Size of the shots pool and the number of launches needed before ALERT switches to ATTACK;
     * overwritten by the constructor's sCount.
     */
    byte shotCount = 2;
    /**
     * Size of the spikes pool; the constructor never overwrites it, so it stays 4.
     */
    byte spikeCount = 4;
    /**
     * Counts spikes released after defeat; reaching spikeCount sets STUNNED.
     */
    byte spikesHit = 0;
    float moveSpeed = 7.0f;
    /**
     * Overwritten by aSpeed and compared against cooldownTimer, in the same units as update's dt.
     */
    float attackCooldown = 0.4f; // Time between shots
    /**
     * Grows by dt only while state is ALERT, DYING or RESTING, and is reset to 0 on each shot,
     * each spike release and on entering RESTING; it spaces out both shots and spikes.
     */
    float cooldownTimer = 0f;
    /**
     * Stored as absolute values per axis; sounds play only within 18 horizontally and 10
     * vertically.
     */
    float playerDistanceX = 0f;  // dist. from enemy to player
    float playerDistanceY = 0f;  // dist. from enemy to player
    /**
     * Launches since the last switch to ATTACK; reset to 0 when it reaches shotCount.
     */
    int shotsFired = 0;
    byte unusedPhase = 0;
    /**
     * Set in onEndContact when a side sensor leaves a Wall; update then zeroes horizontal velocity
     * until m() differs from stompFacingRight, and an ATTACK that finishes while it is set returns
     * to ALERT instead of CHASE.
     */
    boolean stomped = false;
    boolean stompFacingRight = false;

    Vector2 playerPosition = new Vector2();
    Vector2 targetPosition = new Vector2();
    /**
     * The magnitude stays 6; CHASE only flips the sign, so the velocity is 6 when the player is at
     * or right of the body and -6 otherwise.
     */
    float chaseSpeed = 6.0f;
    
    /**
     * Walker shots created once in the constructor; a shot whose idleState is 0 can be launched
     * and is marked 1 when fired.
     */
    public com.badlogic.gdx.utils.Array shots = new com.badlogic.gdx.utils.Array();
    /**
     * PatrolEnemy4 spikes; one in state 0 can be moved onto the body and given state ATTACK.
     */
    public com.badlogic.gdx.utils.Array spikes = new com.badlogic.gdx.utils.Array();
    
    /**
     * Used for both IDLE rays and constructed with this controller.
     */
    RayCastCallback raycastCallback = new GroundRayCallback(this);
    
    final GameScene scene;
    
    /**
     * A separate 150x150 a_2 used only in the death sequence; while DYING, update waits for its
     * j() to return false before moving to RESTING.
     */
    a_2 auraSprite;
    
    
    /**
     * Builds everything up front: the theme-dependent sprite and aura, the Box2D body with three
     * fixtures, the connector handed to initWithBody and scene.world, and both pools. gameScene's
     * levelInfo and world are read here, so they must be ready first.
     */
    public EnemyController(float x, float y, float width, float height, byte hitCount, byte sCount, float aSpeed, GameScene gameScene) {
        
        this.hitsLeft = hitCount;
        this.shotCount = sCount;
        this.attackCooldown = aSpeed;

        this.scene = gameScene;
        
        a_2 cAnimatedSprite = null;
        // Theme 3 picks ChargeTimer with alien1BlueTexture; any other theme picks FireTimer with
        // alien1Texture, and both receive this controller.
        if (scene.levelInfo.theme == 3)
        {
            cAnimatedSprite = new ChargeTimer(this, x, y, width, height, ResourceManager.alien1BlueTexture, ResourceManager.getActivity().k());
        }
        else
        {
            cAnimatedSprite = new FireTimer(this, x, y, width, height, ResourceManager.alien1Texture, ResourceManager.getActivity().k());
        }
    
        
        cAnimatedSprite.e(2);
        cAnimatedSprite.b(true);
        cAnimatedSprite.j(1.2f);

        // The same theme test picks the aura texture, so the body and the aura always come from
        // the same blue or non-blue set.
        if (scene.levelInfo.theme == 3)
        {
            auraSprite = new a_2(x, y, 150, 150, ResourceManager.alien2BlueTexture, ResourceManager.getActivity().k());
        }
        else
        {
            auraSprite = new a_2(x, y, 150, 150, ResourceManager.alien2Texture, ResourceManager.getActivity().k());
        }


        auraSprite.a(false);
        auraSprite.e(2);
        auraSprite.b(true);
        auraSprite.j(1.2f);
        
        scene.d(auraSprite);
 

        // A 95x56 object used only to read its vertices and its G() and I() values for the Box2D
        // shapes.
        org.andengine.c.b.b rectangle = new org.andengine.c.b.b(x, y, 95, 56, ResourceManager.getActivity().k());
        float[] vertices = rectangle.W();

        float shiftedX = vertices[0];
        float shiftedY = vertices[1];
        
        
        // Set up the physics part
        float density     = 1.0f;
        float elasticity  = 0.01f;
        float friction    = 0.5f;

        BodyDef boxBodyDef = new BodyDef();
        boxBodyDef.type = BodyType.DynamicBody;
        // Values are divided by 32 to get Box2D units, so a first vertex pair of (320, 64) puts
        // the body at (10, 2).
        boxBodyDef.position.x = shiftedX / 32.0f;
        boxBodyDef.position.y = shiftedY / 32.0f;
        Body boxBody = scene.world.a(boxBodyDef);

        PolygonShape cBoxPoly = new PolygonShape();
        // Half of G() and of I(), each divided by 32, gives the box half-extents; the Vector2
        // shifts the box centre by 0.1 in x and -0.65 in y from the body origin.
        cBoxPoly.setAsBox( rectangle.G() * 0.5f / 32.0f,
                            rectangle.I() * 0.5f / 32.0f,
                            new Vector2(0.1f, -0.65f),
                            0f);
        FixtureDef fixture  = org.andengine.d.a.a.d.a( density, elasticity, friction );
        fixture.shape       = cBoxPoly;
        
        boxBody.createFixture(fixture);
        // The fixture keeps its own copy of the shape, so the PolygonShape can be disposed right
        // after createFixture; both sensors follow the same order.
        cBoxPoly.dispose();
        // Fixed rotation keeps the box upright whatever forces contacts apply.
        boxBody.setFixedRotation(true);


        // One sensor FixtureDef is reused; only its shape changes between the two createFixture
        // calls.
        FixtureDef sensor   = org.andengine.d.a.a.d.a( 0.0f, 0.0f, 0.0f );
        
        // Sensor
        cBoxPoly = new PolygonShape();
        rectangle = new org.andengine.c.b.b(x, y, 10, 5, ResourceManager.getActivity().k());
        float halfSensorWidth = rectangle.G() * 0.5f / 32.0f;
        float halfSensorHeight = rectangle.I() * 0.5f / 32.0f;
        // Offsets of +1.8 and -1.8 in x, both at -1.7 in y, place the two small sensors
        // symmetrically on either side of the body origin.
        Vector2 sensorOffset = new Vector2(1.8f, -1.7f); 
        cBoxPoly.setAsBox( halfSensorWidth, halfSensorHeight, sensorOffset, 0f );
        

        sensor.shape = cBoxPoly;
        sensor.isSensor = true;
        boxBody.createFixture(sensor);
        cBoxPoly.dispose();
        
        
        // Sensor2
        cBoxPoly = new PolygonShape();
        sensorOffset = new Vector2(-1.8f, -1.7f); 
        cBoxPoly.setAsBox( halfSensorWidth, halfSensorHeight, sensorOffset, 0f );
        

        sensor.shape = cBoxPoly;
        sensor.isSensor = true;
        boxBody.createFixture(sensor);
        cBoxPoly.dispose();
        
        // Setup collision categories in Box2d
        Filter filter = new Filter();
        // In Box2D, fixtures that share a negative group index never collide with each other; only
        // fixture 0, the main box, gets this filter.
        filter.groupIndex  = -2;
        
        // get(0) relies on the fixture list keeping creation order: index 0 is the box, 1 the +1.8
        // sensor and 2 the -1.8 sensor. The tags set next, "a" on the box and "as" on both
        // sensors, are what the contact callbacks match on.
        boxBody.getFixtureList().get(0).setFilterData(filter);

        // Set userdata for body fixtures
        boxBody.getFixtureList().get(0).setUserData("a");
        boxBody.getFixtureList().get(1).setUserData("as");
        boxBody.getFixtureList().get(2).setUserData("as");
        


        org.andengine.d.a.a.b pConnector = new org.andengine.d.a.a.b(cAnimatedSprite, boxBody, true, true);

        // Init this enemy object with render details and physics details
        initWithBody(boxBody, cAnimatedSprite, pConnector, scene );


        
        // Return to physics manager for update processing
        scene.world.a( pConnector );
        
        Walker a_cProjectile;
        
        // Each shot starts 30 further along x than the last; with two shots and a body x of 10,
        // they start at x 10 and 40.
        for (int i = 0; i < shotCount; i++){
            
            a_cProjectile = new Walker(boxBody.getPosition().x + (i * 30), boxBody.getPosition().y, 30, 30, scene);

            shots.add(a_cProjectile);
            scene.d(a_cProjectile.sprite);     
        }
        
        PatrolEnemy4 spike;
        
        for (int i = 0; i < spikeCount; i++){
            
            
            // The four default spikes start at x 0, 64, 128 and 192 with y 0; update moves one
            // onto the body with setTransform when it is released.
            spike = new PatrolEnemy4((i * 64) + 0, 0, 64, 64, scene);

            spikes.add(spike);
            scene.d(spike.sprite);     
        }
        
        
        
    }

    /**
     * Both bodies need non-null user data to go further, and the fixture user data read by
     * toString must be non-null too, because toString on null throws.
     */
    @Override
    public void onBeginContact(Contact pContact) {
        
        // Type checks use the bodies' user data, while the "a" and "p" tests use the fixtures' own
        // user data, so a match needs both the right body type and the right fixture tag.
        Object userDataA = pContact.getFixtureA().getBody().getUserData();
        Object userDataB = pContact.getFixtureB().getBody().getUserData();
        
        
        if( userDataA != null && userDataB != null ){
            
            // The else-if chain stops at the first body type that matches on either side, so at
            // most one branch runs per contact.
            if (userDataA instanceof Walker2) {
                

                // Only a fixture tagged "a", which in this class is the main box, counts; touching
                // an "as" sensor does nothing. A counted hit flags the projectile and costs one of
                // hitsLeft.
                if ( pContact.getFixtureB().getUserData().toString().equals("a") ) {
                    
                    // Only IDLE is raised to ALERT; a hit in any other state leaves the state as
                    // it is.
                    if (state == IDLE) {state = ALERT;}
                    
                    ((Walker2) userDataA).turned = true;
                    
                    
                    hitsLeft--;
                    
                }
                

            } else if (userDataB instanceof Walker2) {
                
                if ( pContact.getFixtureA().getUserData().toString().equals("a") ) {
                    
                    if (state == IDLE) {state = ALERT;}
                    
                    ((Walker2) userDataB).turned = true;

                    hitsLeft--;
                    
                }
                
            } else if (userDataA instanceof Lunger) {           

               // Same pattern for Lunger, whose hasHit flag is set instead; Patroller below gets
               // its hit flag set.
               if ( pContact.getFixtureB().getUserData().toString().equals("a") ) {
                   
                   if (state == IDLE) {state = ALERT;}
                   
                   ((Lunger) userDataA).hasHit = true;
                   
                   hitsLeft--;
                   
               }
               

           } else if (userDataB instanceof Lunger) {
               
               if ( pContact.getFixtureA().getUserData().toString().equals("a") ) {
                   
                   if (state == IDLE) {state = ALERT;}
                   
                   ((Lunger) userDataB).hasHit = true;

                   hitsLeft--;
                   
               }
               
           } else if (userDataA instanceof Patroller) {           

               if ( pContact.getFixtureB().getUserData().toString().equals("a") ) {
                   
                   if (state == IDLE) {state = ALERT;}
                   
                   ((Patroller) userDataA).hit = true;

                   hitsLeft--;
                   
               }
               

           } else if (userDataB instanceof Patroller) {
               
               if ( pContact.getFixtureA().getUserData().toString().equals("a") ) {
                   
                   if (state == IDLE) {state = ALERT;}
                   
                   ((Patroller) userDataB).hit = true;

                   hitsLeft--;
                   
               }
               
            } else if (userDataA instanceof PlayerSprite) {
                

               // Player contact never lowers hitsLeft. It damages the player only when the
               // player's fixture is tagged "p" and hitState is false; a "p" contact while
               // hitState is true is disabled instead.
               if ( pContact.getFixtureB().getUserData().toString().equals("a") ) {
                   
                   if (state == IDLE) {state = ALERT;}
                   
                   // Player fixture hits enemy fixture
                   if ( pContact.getFixtureA().getUserData().toString().equals("p") )
                   {
                       // Player is not in hit state
                       if (PlayerSprite.instance.hitState == false)
                       {
                           GameScene.healthBar.takeHit();
                       }
                       else
                       {
                           // Don't do anything about the contact
                           pContact.setEnabled(false);
                       }
                   }
                   
                   
               }
               

           } else if (userDataB instanceof PlayerSprite) {
               
               if ( pContact.getFixtureA().getUserData().toString().equals("a") ) {
                   
                   if (state == IDLE) {state = ALERT;}
                   
                   // Player fixture hits enemy fixture
                   if ( pContact.getFixtureB().getUserData().toString().equals("p") )
                   {
                       // Player is not in hit state
                       if (PlayerSprite.instance.hitState == false)
                       {
                           GameScene.healthBar.takeHit();
                       }
                       else
                       {
                           // Don't do anything about the contact
                           pContact.setEnabled(false);
                       }
                   }
                   
               }
            } else if (userDataA instanceof SeekerEnemy || userDataB instanceof SeekerEnemy) {
                
                // No fixture tag is tested here, so a SeekerEnemy touching either "as" sensor also
                // costs one of hitsLeft.
                if (state == IDLE) {state = ALERT;}
                hitsLeft--;
             } 
            
        }
        
        
    }

    @Override
    public void onEndContact(Contact pContact) {
        Object userDataA = pContact.getFixtureA().getBody().getUserData();
        Object userDataB = pContact.getFixtureB().getBody().getUserData();
        
        
        if( userDataA != null && userDataB != null ){
            
            if (userDataA instanceof Wall) {
                

                // Only the end of a contact matters: when an "as" sensor stops touching a Wall,
                // the current m() is recorded and stomped is set for update to act on.
                if ( pContact.getFixtureB().getUserData().toString().equals("as") ) {
                    
                    
                    stompFacingRight = ((a_2) this.sprite).m();
                    
                    
                    stomped = true;
                    
                }
                

            } else if (userDataB instanceof Wall) {
                
                if ( pContact.getFixtureA().getUserData().toString().equals("as") ) {
                    
                    

                    stompFacingRight = ((a_2) this.sprite).m();
                    
                    
                    stomped = true;
                    
                }
                
            }
            
        }
    }

    @Override
    public void onPreSolve(Contact contact, Manifold oldManifold) {
        
    }

    @Override
    public void onPostSolve(Contact contact, ContactImpulse impulse) {
        
    }

    
    /**
     * Runs once per frame: stomp handling, then one state branch, then the death sequence, spike
     * release, cooldown timing and chase end, in that order, so a state set early in a call can be
     * acted on later in the same call.
     */
    public void update(float dt) {

        // FINISHED is terminal: nothing below runs, including velocity or spike handling.
        if (state == FINISHED) {
            return;
        }
        
        int i;
        
        // This runs before the state branches, so a stomp zeroes horizontal velocity in every
        // state except CHASE, whose branch sets velocity again later in the same call.
        if (stomped) {
            
            // Stop movement
            body.setLinearVelocity(0f, body.getLinearVelocity().y);
            ((a_2) this.sprite).d(2);
            
            // Leave the stomp once the sprite faces the other way
            if (stompFacingRight != ((a_2) this.sprite).m()) {
                stomped = false;
            }
        }
        
        if (state == IDLE) {
            
            // Cast rays to both sides
            world.a(this.raycastCallback, body.getPosition(), new Vector2(body.getPosition().x - 11, body.getPosition().y));
            // Each ray reaches 11 Box2D units from the body centre. The right ray is cast only if
            // the left one found nothing.
            if (state == IDLE)
                world.a(this.raycastCallback, body.getPosition(), new Vector2(body.getPosition().x + 11, body.getPosition().y));
        }
        else if (state == ALERT) {
                
            // Face the player if there is one
            if (scene.sceneAssets.player != null){
                
                // Facing uses >=, so a player at exactly the body's x counts as being on the
                // right.
                playerPosition.set(scene.sceneAssets.player.position);
            
                if (playerPosition.x >= body.getPosition().x) {
                    // Player is to the right
                    ((a_2) sprite).f(true);
                }
                else {
                    ((a_2) sprite).f(false);
                }
            
            }

            
            // At most one shot fires per call when attackCooldown is positive, because each launch
            // resets cooldownTimer to 0 and later iterations fail the cooldown test. With
            // attackCooldown 0.4 and dt 1/60, launches come about 24 calls apart.
            for (i = 0; i < shotCount; i++){
                
                // Use the current shot
                if (((Walker) shots.get(i)).idleState == 0 && i == 0 && cooldownTimer >= attackCooldown){
                    

                    playerDistanceX = Math.abs( PlayerSprite.instance.position.x - body.getPosition().x );
                    playerDistanceY = Math.abs( PlayerSprite.instance.position.y - body.getPosition().y );
                    
                    // The sound plays only near the player: gaps of 12 and 4 play it, 20 and 4 do
                    // not.
                    if ( playerDistanceX <= 18.0 && playerDistanceY <= 10.0 ) {
                        SoundManager.playSound(SoundManager.alienAttack, 1f, 0.7f);
                    }                        
                    
                    // A true m() launches 2.7 units toward +x and a false one toward -x, both 0.2
                    // lower in y than the body.
                    if (((a_2) sprite).m()) {
                        ((Walker) shots.get(i)).configure(true, 2, body.getPosition().x + 2.7f, body.getPosition().y - 0.2f);
                    }
                    else {
                        ((Walker) shots.get(i)).configure(false, 2, body.getPosition().x - 2.7f, body.getPosition().y - 0.2f);
                    }
                    
                    ((Walker) shots.get(i)).idleState = 1;
                    shotsFired++;
                
                    // The array's length, five, matches the index range 20 to 24 passed with it.
                    long[] p_lAnimationTimer = new long[]{ 110, 110, 110, 110, 110 };                
                    ((a_2) sprite).a(p_lAnimationTimer, 20, 24, false);
                    cooldownTimer = 0.0f; 
                
                }
                
                else if (((Walker) shots.get(i)).idleState == 0 && cooldownTimer >= attackCooldown){
                    
                    playerDistanceX = Math.abs( PlayerSprite.instance.position.x - body.getPosition().x );
                    playerDistanceY = Math.abs( PlayerSprite.instance.position.y - body.getPosition().y );
                    
                    if ( playerDistanceX <= 18.0 && playerDistanceY <= 10.0 ) {
                        SoundManager.playSound(SoundManager.alienAttack, 1f, 0.7f);
                    }                        
                    
                    if (((a_2) sprite).m()) {
                        ((Walker) shots.get(i)).configure(true, 2, body.getPosition().x + 2.7f, body.getPosition().y - 0.2f);
                    }
                    else {
                        ((Walker) shots.get(i)).configure(false, 2, body.getPosition().x - 2.7f, body.getPosition().y - 0.2f);
                    }
                    
                    ((Walker) shots.get(i)).idleState = 1;
                    shotsFired++;
                
                    long[] p_lAnimationTimer = new long[]{ 110, 110, 110, 110, 110 };                
                    ((a_2) sprite).a(p_lAnimationTimer, 20, 24, false);
                    cooldownTimer = 0.0f; 
                }
                

            }

            // When j() is false and s() reports 24, e(2) is applied again, the same call the
            // constructor made.
            if (!((a_2) sprite).j() && ((a_2) sprite).s() == 24){
                ((a_2) sprite).e(2);
            }
            
            
            // shotsFired counts across calls, so with shotCount 2 the second launch moves to
            // ATTACK; with shotCount 0 the test passes at once and ALERT hands over to ATTACK
            // without firing.
            if (shotsFired == shotCount) {
                
                state = ATTACK;
                shotsFired = 0;
            
            }
            
        }
        else if ( state == ATTACK && !((a_2) sprite).j() ){


            // Animation is done
            if (stomped) {
                // A stomp during ATTACK skips CHASE and returns to ALERT, where shots keep firing
                // whenever the cooldown allows.
                state = ALERT; 
                
            } else {
                
            
                // Twenty entries of 80, matching the index range 0 to 19; CHASE then lasts until
                // j() turns false, which is checked at the end of update.
                long[] p_lAnimationTimer = new long[]{ 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
                                                       80, 80, 80, 80, 80, 80, 80, 80, 80, 80 };                
                
                ((a_2) sprite).a(p_lAnimationTimer, 0, 19, false);       
                state = CHASE;
            }
            
        } else if (state == CHASE && scene.sceneAssets.player != null) {
            
            // If the player is null, CHASE sets no velocity, but the end-of-update check still
            // returns to ALERT once j() is false.
            playerPosition.set(scene.sceneAssets.player.position);
        
            if (playerPosition.x >= body.getPosition().x) {
                // Player is to the right
                ((a_2) sprite).f(true);
                chaseSpeed = Math.abs(chaseSpeed);
            }
            else {
                ((a_2) sprite).f(false);
                if (chaseSpeed > 0f) {chaseSpeed = -chaseSpeed;}
            }
            
            // Only x is driven; y keeps its current value, so vertical motion from the physics
            // step is kept.
            body.setLinearVelocity( chaseSpeed, body.getLinearVelocity().y );
            
        }
        
        // This follows the state branch, so a hit taken in any state can start dying here. It
        // repeats in each call where hitsLeft <= 0 and z() is true; such a call scores 250,
        // deactivates the body and sets DYING.
        if ( hitsLeft <= 0 && ((a_2) sprite).z() ) {
            
            scene.showScorePopup(sprite, 250);
            
            this.auraSprite.c(sprite);
            this.auraSprite.f( ((a_2) sprite).m() );
            
            ((a_2) sprite).a(false);
            // An inactive body still reports its last position, which spike release reads in later
            // calls.
            body.setActive(false);
            state = DYING;
            this.auraSprite.a(true);
            
            playerDistanceX = Math.abs( PlayerSprite.instance.position.x - body.getPosition().x );
            playerDistanceY = Math.abs( PlayerSprite.instance.position.y - body.getPosition().y );
            
            if ( playerDistanceX <= 18.0 && playerDistanceY <= 10.0 ) {
                SoundManager.playSound(SoundManager.alienDead, 1f, 0.6f);
            }                        
            
            this.auraSprite.a(140L, false);
            
        }
        else if ( !this.auraSprite.j() && state == DYING) {
            
            // DYING lasts until the aura's j() returns false; resetting cooldownTimer here
            // restarts the 0.35 spike spacing while RESTING.
            this.auraSprite.a(false);
            state = RESTING;
            cooldownTimer = 0f;
            
        }
        else if (state == RESTING) {
            
            // RESTING lasts a single call; setting hitsLeft to 4 makes the spike block below skip
            // in that same call, and FINISHED stops every later call at the top.
            state = FINISHED;
            hitsLeft = 4;
        }
        
        // Out of hits: release the spikes one at a time
        if (hitsLeft <= 0) {
            

            // Spikes are released only while hitsLeft <= 0, at most one per call, since each
            // release drops cooldownTimer below 0.35. With four spikes, the fourth follows the
            // first after at least 1.05 of accumulated dt.
            for (i = 0; i < spikeCount; i++){
                
                
                // Use the current spike
                if (cooldownTimer >= 0.35f && ((PatrolEnemy4) spikes.get(i)).state == 0){

                    ((PatrolEnemy4) spikes.get(i)).body.setTransform(body.getPosition(), 0f);
                    ((PatrolEnemy4) spikes.get(i)).state = ATTACK;
                    
                    // Counts releases, not hits on the player.
                    spikesHit++;
                    cooldownTimer = 0.0f; 
                
                }
                

            }
            
            // STUNNED is not among the states that advance cooldownTimer, so the timer stops
            // growing once every spike is out.
            if (spikesHit == spikeCount) {
                state = STUNNED;
            }
            
        }
        
        // Time to increment our cooldown
        if (state == ALERT || state == RESTING || state == DYING) {
            
            // IDLE, ATTACK, CHASE and STUNNED freeze the timer, so a cooldown started in ALERT
            // resumes from the same value after a chase.
            cooldownTimer += dt;
            
        }
        
        // Check for chase finished
        if (state == CHASE && !((a_2) sprite).j() ) {
            
            ((a_2) sprite).d(2);
            
            // This check follows the CHASE branch, so the call that sees the chase end has already
            // applied chase velocity before d(2) and the return to ALERT.
            state = ALERT;
        }
        

    }

    
}
