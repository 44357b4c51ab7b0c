/*
 * Homing projectile enemy that ties a Box2D body to an animated sprite through a connector built
 * in the constructor. The theme-specific sprite subclass calls updateChaser with elapsed seconds.
 * While state is CHASE, updateChaser steers the body toward PlayerSprite.instance. onBeginContact
 * only sets state to HIT, and the next updateChaser turns that into the explosion, body
 * deactivation, COOLDOWN and finally IDLE. Nothing in this class leaves IDLE, so a new chase
 * begins only when the public state field is set to CHASE.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;

import java.util.Random;

import org.andengine.c.e.a_2;

public class ChaserEnemy extends Actor
{

    public static byte STATE_CHASE = 0;
    public static byte STATE_HIT = 1;
    public static byte STATE_STUNNED = 2;
    public static byte STATE_COOLDOWN = 3;
    public static byte STATE_IDLE = 4;

    /**
     * Static, so every chaser shares it: each constructor overwrites it, and all chasers steer at
     * the most recently rolled value.
     */
    public static float speed = 7.5f;

    public final static long[] CHASE_FRAME_DURATIONS = new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80 };
    private final static long[] HIT_FRAME_DURATIONS = new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80 };
    /**
     * Starts IDLE with the body inactive, so a new chaser does not move until state becomes CHASE.
     */
    public byte state = STATE_IDLE;
    float stateTime = 0;

    /**
     * Picks the launch point: false activates the body at the spawn point, true activates it 1.5
     * units to the left of it.
     */
    public boolean facingLeft = false;
    public byte unusedFlag = 1;

    public com.badlogic.gdx.math.Vector2 spawnPosition = new com.badlogic.gdx.math.Vector2();
    /**
     * Refreshed from PlayerSprite.instance on each update and used as the steering target.
     */
    com.badlogic.gdx.math.Vector2 playerPosition;
    /**
     * Point the steering is measured from; after the first active update it refers to the vector
     * returned by body.getPosition().
     */
    com.badlogic.gdx.math.Vector2 bodyPosition = new com.badlogic.gdx.math.Vector2();

    Random random = new Random();

    /**
     * Reused for each steering velocity; its angle also sets the body's rotation whenever the body
     * is reactivated.
     */
    com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();

    /**
     * Explosion overlay built once here from explosion2Texture and reused for every hit.
     */
    a_2 effectSprite;

    float distanceX = 0;
    float distanceY = 0;

    public ChaserEnemy(float spawnX, float spawnY, float width, float height, byte type, GameScene GS)
    {
        // nextInt(3) yields 0 to 2, so the shared speed becomes 7, 8 or 9.
        speed = random.nextInt(3) + 7;

        a_2 animatedSprite;

        // Theme 3 selects the blue texture with ChaserSpriteA; every other theme uses the regular
        // texture with ChaserSpriteB.
        if(GS.levelInfo.theme == 3)
        {
            animatedSprite = new ChaserSpriteA(this, spawnX, spawnY, width, height, ResourceManager.misilesBlueTexture, ResourceManager.getActivity().k());
        }

        else
        {
            animatedSprite = new ChaserSpriteB(this, spawnX, spawnY, width, height, ResourceManager.misilesTexture, ResourceManager.getActivity().k());
        }

        animatedSprite.e(0);
        animatedSprite.b(true);
        animatedSprite.a(false);
        animatedSprite.b(10);

        FixtureDef objectFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.1f);
        // The body is built from this separate 26 by 26 box, so the collision size does not follow
        // the width and height arguments.
        org.andengine.c.b.b bbox = new org.andengine.c.b.b(spawnX, spawnY, 26f, 26f, ResourceManager.getActivity().k());
        bbox.a(false);

        Body body = org.andengine.d.a.a.d.a(GS.world, bbox, BodyDef.BodyType.DynamicBody, objectFixtureDef);
        // Kept inactive until the first CHASE update places it at the launch point.
        body.setActive(false);
        spawnPosition.set(body.getPosition());
        // Zero gravity scale means the body moves only by the velocity set in updateChaser.
        body.setGravityScale(0f);
        // Bullet mode gives this fast body continuous collision checks, so it does not tunnel
        // through thin fixtures between steps.
        body.setBullet(true);
        bodyPosition.set(spawnPosition);

        // Pointing left gives an angle of pi radians, which orients the body when it is first
        // activated.
        velocity.set(-speed, 0);

        Filter filter = new Filter();
        // Box2D never lets fixtures that share a negative group index collide, so chasers pass
        // through each other and through darts, which also use -2.
        filter.groupIndex = -2;
        body.getFixtureList().get(0).setFilterData(filter);


        org.andengine.d.a.a.b physicsConnector = new org.andengine.d.a.a.b(animatedSprite, body, true, true);

        initWithBody(body, animatedSprite, physicsConnector, GS);

        GS.world.a(physicsConnector);

        effectSprite = new a_2(spawnX, spawnY, 128/2f, 128/2f, ResourceManager.explosion2Texture, ResourceManager.getActivity().k());
        effectSprite.j(1.4f);
        effectSprite.a(false);
        effectSprite.e(1);
        effectSprite.b(true);
        effectSprite.b(10);
        GS.d(effectSprite);


    }

    @Override
    public void onEndContact(Contact contact)
    {

    }

    @Override
    public void onBeginContact(Contact contact)
    {
        // Both bodies need user data, and the first matching branch wins. For example, a contact
        // whose A is the player sprite and whose B is a wall counts as a player hit.
        Object fixtureUserDataA = contact.getFixtureA().getBody().getUserData();
        Object fixtureUserDataB = contact.getFixtureB().getBody().getUserData();

        if (fixtureUserDataA != null && fixtureUserDataB != null)
        {
            if (fixtureUserDataA instanceof PlayerSprite)
            {
                // While the player is in its hit state, the contact is disabled so it has no
                // physical response, yet the chaser still explodes. Otherwise damage goes to
                // GameScene.healthBar.
                if(!PlayerSprite.instance.hitState) {
                    GameScene.healthBar.takeHit();
                }

                else contact.setEnabled(false);
                // Only the state changes here. Box2D does not allow body changes while the world
                // is stepping, so the sound, effect and deactivation wait for updateChaser.
                state = STATE_HIT;

            } else if (fixtureUserDataB instanceof PlayerSprite)
            {
                if(!PlayerSprite.instance.hitState) {
                    GameScene.healthBar.takeHit();
                }

                else contact.setEnabled(false);
                state = STATE_HIT;

            } else if (fixtureUserDataA instanceof Wall || fixtureUserDataB instanceof Wall) {
                // Walls, gates and moving platforms end the chase without changing the other body.
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof Gate || fixtureUserDataA instanceof Gate) {
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof MovingPlatform || fixtureUserDataA instanceof MovingPlatform) {
                state = STATE_HIT;
            }

            else if (fixtureUserDataA instanceof Walker2)
            {
                ((Walker2) fixtureUserDataA).turned = true;
                // Besides ending the chase, a Walker2 contact sets that walker's turned flag.
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof Walker2)
            {
                ((Walker2) fixtureUserDataB).turned = true;
                state = STATE_HIT;
            }

            else if (fixtureUserDataA instanceof Player)
            {
                ((Player) fixtureUserDataA).health--;
                // A Player body loses one health directly, unlike a PlayerSprite contact, which
                // goes through healthBar.takeHit.
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof Player)
            {
                ((Player) fixtureUserDataB).health--;
                state = STATE_HIT;
            }

            else if(fixtureUserDataA instanceof Lunger)
            {
                ((Lunger) fixtureUserDataA).hasHit = true;
                // Lungers are flagged through hasHit and patrollers through hit.
                state = STATE_HIT;
            }
            else if(fixtureUserDataB instanceof Lunger)
            {
                ((Lunger) fixtureUserDataB).hasHit = true;
                state = STATE_HIT;
            }

            else if(fixtureUserDataA instanceof Patroller)
            {
                ((Patroller) fixtureUserDataA).hit = true;
                state = STATE_HIT;
            }
            else if(fixtureUserDataB instanceof Patroller)
            {
                ((Patroller) fixtureUserDataB).hit = true;
                state = STATE_HIT;
            }

            else if(fixtureUserDataA instanceof SpawnedHazard || fixtureUserDataB instanceof SpawnedHazard)
            {
                // Spawned hazards end the chase without any change to the hazard.
                state = STATE_HIT;
            }

            else if(fixtureUserDataA instanceof SeekerEnemy)
            {
                // The seeker moves to state 3 only if it is in neither 3 nor 4, so a seeker
                // already in one of those keeps its state.
                state = STATE_HIT;

                if(((SeekerEnemy) fixtureUserDataA).state != 3 && ((SeekerEnemy) fixtureUserDataA).state != 4)
                ((SeekerEnemy) fixtureUserDataA).state = 3;
            }

            else if(fixtureUserDataB instanceof SeekerEnemy)
            {
                state = STATE_HIT;

                if(((SeekerEnemy) fixtureUserDataB).state != 3 && ((SeekerEnemy) fixtureUserDataB).state != 4)
                    ((SeekerEnemy) fixtureUserDataB).state = 3;
            }
        }
    }

    @Override
    public void onPreSolve(Contact contact, Manifold oldManifold)
    {

    }

    @Override
    public void onPostSolve(Contact contact, ContactImpulse impulse)
    {

    }

    /**
     * Handles one step of the state machine per call. CHASE steers the body, and HIT goes to
     * COOLDOWN within the same call. COOLDOWN falls to IDLE once effectSprite.j() returns false.
     * Because HIT and COOLDOWN are checked by separate ifs in that order, one call can run the hit
     * and then the IDLE check.
     */
    public void updateChaser(float deltaTime)
    {
        // Keeps the last target when no player sprite exists. A chase therefore needs the player
        // to have existed at least once, since playerPosition starts null.
        if(PlayerSprite.instance!= null) {
            playerPosition = PlayerSprite.instance.position;
        }

        if(state == STATE_CHASE && !facingLeft)
        {
            // The first CHASE call after inactivity moves the body to the spawn point and turns it
            // to the current velocity angle before activating it.
            if(!body.isActive())
            {
                bodyPosition.set(spawnPosition.x, spawnPosition.y);
                body.setTransform(bodyPosition, velocity.angleRad());
                body.setActive(true);
            }

            if(!((a_2) sprite).z())
            {
                ((a_2) sprite).c(body.getPosition().x * 32f, body.getPosition().y * 32f);
                ((a_2) sprite).a(true);
            }

            if(!((a_2) sprite).j()) {
                ((a_2) sprite).a(HIT_FRAME_DURATIONS, 0, 8, true);
            }

            // steer straight towards the player at the current speed
            velocity.set(playerPosition);
            // Example: player at (10, 4), bodyPosition (7, 0) and speed 8 give a difference of (3,
            // 4), a direction of (0.6, 0.8) and a velocity of (4.8, 6.4). If the target equals
            // bodyPosition, nor leaves the zero vector unchanged and the body stops.
            velocity.sub(bodyPosition).nor().scl(speed);

            // The steering above used the position from the previous call; from here bodyPosition
            // is the body's own position vector.
            bodyPosition = body.getPosition();
            body.setLinearVelocity(velocity);

            ((a_2) sprite).g(-velocity.angleDeg());
        }

        else if(state == STATE_CHASE && facingLeft)
        {
            if(!body.isActive())
            {
                // Mirrors the other branch, except the launch point is 1.5 units left of spawn.
                bodyPosition.set(spawnPosition.x - 1.5f, spawnPosition.y);
                body.setTransform(bodyPosition, velocity.angleRad());
                body.setActive(true);
            }

            if(!((a_2) sprite).z())
            {
                ((a_2) sprite).c(body.getPosition().x * 32f, body.getPosition().y * 32f);
                ((a_2) sprite).a(true);
            }

            if(!((a_2) sprite).j()) {
                ((a_2) sprite).a(HIT_FRAME_DURATIONS, 0, 8, true);
            }

            velocity.set(playerPosition);
            velocity.sub(bodyPosition).nor().scl(speed);

            bodyPosition = body.getPosition();
            body.setLinearVelocity(velocity);

            ((a_2) sprite).g(-velocity.angleDeg());
        }

        if (state == STATE_HIT)
        {
            // The sound plays only when the player is within 16 on both axes; offsets of (10, 20),
            // for example, stay silent.
            distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
            distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

            if(distanceX <= 16 && distanceY <= 16) {
                SoundManager.playSound(SoundManager.explosion2, 1f, 0.8f);
            }

            effectSprite.c(sprite);
            ((a_2) sprite).k();
            ((a_2) sprite).a(false);
            effectSprite.a(true);

            effectSprite.a(FrameTimings.frames80x9, 0, 8, false);

            // An inactive body takes no part in the simulation, so the chaser stops colliding
            // until a later chase reactivates it.
            body.setActive(false);
            state = STATE_COOLDOWN;

            stateTime = 0;
        }

        // COOLDOWN lasts until effectSprite.j() returns false, and only then does the state become
        // IDLE.
        if(!effectSprite.j() && state == STATE_COOLDOWN)
        {
            effectSprite.a(false);
            state = STATE_IDLE;

            stateTime = 0;
        }

        // Elapsed seconds accumulate in every state, including IDLE.
        stateTime += deltaTime;
    }
}
