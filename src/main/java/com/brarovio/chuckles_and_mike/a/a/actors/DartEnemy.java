/*
 * Homing dart enemy: the constructor joins a Box2D body to a theme-specific sprite, and that
 * sprite feeds elapsed seconds into updateDart. While state is CHASE, updateDart activates the
 * body 1.5 units right or left of spawn, depending on facingLeft, and steers it straight at
 * PlayerSprite.instance. onBeginContact only sets HIT. updateDart then plays the nearby sound,
 * deactivates the body and enters COOLDOWN, which becomes IDLE once the dart sprite's j() returns
 * false. Unlike ChaserEnemy, there is no separate effect sprite.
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
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;

import java.util.Random;

import org.andengine.c.e.a_2;

public class DartEnemy extends Actor
{
    public static byte STATE_CHASE = 0;
    public static byte STATE_HIT = 1;
    public static byte STATE_STUNNED = 2;
    public static byte STATE_COOLDOWN = 3;
    public static byte STATE_IDLE = 4;

    /**
     * Rolled by each dart's constructor.
     */
    public float speed = 6f;

    public final static long[] FRAME_DURATIONS = new long[] { 80, 80, 80, 80, 80, 80, 80, 80, 80 };
    private final static long[] SHOOT_FRAME_DURATIONS = new long[] { 80, 80 };
    /**
     * Starts IDLE; the update moves the dart only in CHASE, and nothing in this class leaves IDLE.
     */
    public byte state = STATE_IDLE;
    float stateTime = 0;

    /**
     * Chooses the launch point: false puts it 1.5 units right of spawn, true 1.5 units left.
     */
    public boolean facingLeft = false;

    public com.badlogic.gdx.math.Vector2 spawnPosition = new com.badlogic.gdx.math.Vector2();
    com.badlogic.gdx.math.Vector2 playerPosition;
    /**
     * Steering origin; after the first active update it refers to the vector from
     * body.getPosition().
     */
    com.badlogic.gdx.math.Vector2 bodyPosition = new com.badlogic.gdx.math.Vector2();

    Random random = new Random();

    /**
     * Reused steering velocity; its angle also rotates the body when it is activated.
     */
    com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();

    float distanceX = 0;
    float distanceY = 0;

    public DartEnemy(float pX, float pY, float width, float height, GameScene GS)
    {
        // nextInt(5) yields 0 to 4, so speed is 5 to 9. The field is per dart, unlike
        // ChaserEnemy.speed.
        speed = random.nextInt(5) + 5;

        a_2 animatedSprite;

        // Theme 3 uses the blue texture with DartSpriteA; all other themes use DartSpriteB.
        if(GS.levelInfo.theme == 3)
        {
            animatedSprite = new DartSpriteA(this, pX, pY, width, height, ResourceManager.misilRobotBlueTexture, ResourceManager.getActivity().k());
        }

        else
        {
            animatedSprite = new DartSpriteB(this, pX, pY, width, height, ResourceManager.misilRobotTexture, ResourceManager.getActivity().k());
        }

        animatedSprite.e(9);
        animatedSprite.b(true);

        FixtureDef objectFixtureDef = org.andengine.d.a.a.d.a(0, 0, 0.1f);
        // The collision box is a thin 16 by 5 shape, independent of the sprite's width and height.
        org.andengine.c.b.b bbox = new org.andengine.c.b.b(pX, pY, 16f, 5f, ResourceManager.getActivity().k());
        bbox.a(false);

        Body body = org.andengine.d.a.a.d.a(GS.world, bbox, BodyDef.BodyType.DynamicBody, objectFixtureDef);
        // Unlike ChaserEnemy, this body is not deactivated here; the spawn point is read from it
        // before it ever moves.
        spawnPosition.set(body.getPosition());
        body.setGravityScale(0f);
        body.setBullet(true);
        bodyPosition.set(spawnPosition);

        // Points left, so its angle is pi radians on first activation.
        velocity.set(-speed, 0);

        Filter filter = new Filter();
        // Fixtures sharing a negative group index never collide in Box2D, so darts pass through
        // each other and through chasers.
        filter.groupIndex = -2;
        body.getFixtureList().get(0).setFilterData(filter);

        org.andengine.d.a.a.b physicsConnector = new org.andengine.d.a.a.b(animatedSprite, body, true, true);

        initWithBody(body, animatedSprite, physicsConnector, GS);

        GS.world.a(physicsConnector);
    }

    @Override
    public void onEndContact(Contact contact)
    {

    }

    @Override
    public void onBeginContact(Contact contact)
    {
        Object fixtureUserDataA = contact.getFixtureA().getBody().getUserData();
        Object fixtureUserDataB = contact.getFixtureB().getBody().getUserData();

        // Both bodies need user data, and the first matching branch wins. For example, a player
        // sprite paired with a wall counts as a player hit.
        if (fixtureUserDataA != null && fixtureUserDataB != null)
        {
            if (fixtureUserDataA instanceof PlayerSprite)
            {
                if(!PlayerSprite.instance.hitState) GameScene.healthBar.takeHit();
                else contact.setEnabled(false);
                // Only the state changes here; body changes wait for updateDart because Box2D
                // forbids them while the world is stepping.
                state = STATE_HIT;

            } else if (fixtureUserDataB instanceof PlayerSprite)
            {
                if(!PlayerSprite.instance.hitState) GameScene.healthBar.takeHit();
                else contact.setEnabled(false);
                state = STATE_HIT;

            } else if (fixtureUserDataA instanceof Wall || fixtureUserDataB instanceof Wall) {
                // Walls, gates and moving platforms end the dart without changing the other body.
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof Gate || fixtureUserDataA instanceof Gate) {
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof MovingPlatform || fixtureUserDataA instanceof MovingPlatform) {
                state = STATE_HIT;
            }

            else if (fixtureUserDataA instanceof Walker2)
            {
                ((Walker2) fixtureUserDataA).turned = true;
                // A Walker2 contact also sets that walker's turned flag.
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof Walker2)
            {
                ((Walker2) fixtureUserDataB).turned = true;
                state = STATE_HIT;
            }

            else if (fixtureUserDataA instanceof Player)
            {
                ((Player) fixtureUserDataA).health--;
                // A Player body loses one health directly instead of going through
                // healthBar.takeHit.
                state = STATE_HIT;
            } else if (fixtureUserDataB instanceof Player)
            {
                ((Player) fixtureUserDataB).health--;
                state = STATE_HIT;
            }

            else if(fixtureUserDataA instanceof Lunger)
            {
                state = STATE_HIT;
                ((Lunger) fixtureUserDataA).hasHit = true;
            }
            else if(fixtureUserDataB instanceof Lunger)
            {
                state = STATE_HIT;
                ((Lunger) fixtureUserDataB).hasHit = true;
            }

            else if(fixtureUserDataA instanceof Patroller)
            {
                // Patrollers get their hit flag. The next checks, timed platforms and spawned
                // hazards, end the dart without touching the other body; ChaserEnemy has no
                // TimedPlatform check.
                state = STATE_HIT;
                ((Patroller) fixtureUserDataA).hit = true;
            }
            else if(fixtureUserDataB instanceof Patroller)
            {
                state = STATE_HIT;
                ((Patroller) fixtureUserDataB).hit = true;
            }

            else if(fixtureUserDataA instanceof TimedPlatform || fixtureUserDataB instanceof TimedPlatform) state = STATE_HIT;
            else if (fixtureUserDataB instanceof SpawnedHazard || fixtureUserDataA instanceof SpawnedHazard) state = STATE_HIT;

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
     * Handles one step of the state machine per call. The HIT and COOLDOWN checks are separate
     * ifs, so a hit can go to COOLDOWN and be tested for IDLE within the same call.
     */
    public void updateDart(float deltaTime)
    {
        // Keeps the last target if no player sprite exists; playerPosition starts null, so a chase
        // needs the player to have existed at least once.
        if(PlayerSprite.instance!= null) playerPosition = PlayerSprite.instance.position;

        if(state == STATE_CHASE && !facingLeft)
        {
            if(!((a_2) sprite).j()) {
                ((a_2) sprite).a(SHOOT_FRAME_DURATIONS, 9, 10, true);
            }

            // On first entry to CHASE the body is activated, then moved 1.5 units right of spawn
            // and turned to the current velocity angle.
            if(!body.isActive())
            {
                bodyPosition.set(spawnPosition.x + 1.5f, spawnPosition.y);
                body.setActive(true);
                body.setTransform(bodyPosition, velocity.angleRad());
            }

            if(!((a_2) sprite).z())
            {
                ((a_2) sprite).c(body.getPosition().x * 32f, body.getPosition().y * 32f);
                ((a_2) sprite).a(true);
            }

            // steer straight towards the player at the current speed
            velocity.set(playerPosition);
            // Example: player at (2, 9), bodyPosition (5, 5) and speed 5 give a difference of (-3,
            // 4), a direction of (-0.6, 0.8) and a velocity of (-3, 4). A zero difference stays
            // zero after nor and stops the dart.
            velocity.sub(bodyPosition).nor().scl(speed);

            // The steering used the previous call's position; from now on bodyPosition is the
            // body's own position vector.
            bodyPosition = body.getPosition();
            body.setLinearVelocity(velocity);

            ((a_2) sprite).g(-velocity.angleDeg());
        }

        else if(state == STATE_CHASE && facingLeft)
        {
            if(!((a_2) sprite).j()) {
                ((a_2) sprite).a(SHOOT_FRAME_DURATIONS, 9, 10, true);
            }

            if(!body.isActive())
            {
                // Mirrors the other branch, with the launch point 1.5 units left of spawn.
                bodyPosition.set(spawnPosition.x - 1.5f, spawnPosition.y);
                body.setActive(true);
                body.setTransform(bodyPosition, velocity.angleRad());
            }

            if(!((a_2) sprite).z())
            {
                ((a_2) sprite).c(body.getPosition().x * 32f, body.getPosition().y * 32f);
                ((a_2) sprite).a(true);
            }

            velocity.set(playerPosition);
            velocity.sub(bodyPosition).nor().scl(speed);

            bodyPosition = body.getPosition();
            body.setLinearVelocity(velocity);

            ((a_2) sprite).g(-velocity.angleDeg());
        }

        if (state == STATE_HIT)
        {
            // The sound plays only when the player is within 16 on both axes; offsets of (20, 3),
            // for example, stay silent.
            distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
            distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

            if(distanceX <= 16 && distanceY <= 16) SoundManager.playSound(SoundManager.explosion2, 1f, 0.8f);

            ((a_2) sprite).a(FRAME_DURATIONS, 0, 8, false);

            // An inactive body no longer collides, so the dart is out of the simulation until a
            // later chase reactivates it.
            body.setActive(false);
            state = STATE_COOLDOWN;

            stateTime = 0;
        }

        // COOLDOWN ends only when the dart sprite's j() returns false.
        if(!((a_2) sprite).j() && state == STATE_COOLDOWN)
        {
            ((a_2) sprite).a(false);

            state = STATE_IDLE;

            stateTime = 0;
        }

        // Elapsed seconds accumulate in every state, including IDLE.
        stateTime += deltaTime;
    }
}
