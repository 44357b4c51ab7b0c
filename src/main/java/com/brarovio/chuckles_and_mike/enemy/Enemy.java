/*
 * Drives a patrolling and pursuing enemy. The constructor builds a dynamic body with one fixture
 * tagged "g" and two sensor fixtures tagged "ps", picks one of two sprite classes by level theme,
 * and links the sprite to the body. Each frame the sprite calls updateState, which steps a byte
 * state machine: 1 scans with GroundProbe until it reports a "p" fixture, 2 and 3 alternate while
 * the enemy pushes itself sideways and watches for "cc" fixtures with the wall probes, 4 handles
 * death, and 5 waits for the sprite's j() to go false before returning to idleState. The probes
 * and the contact callbacks record their results in fields (state, direction, switched,
 * hitPending), and updateState acts on those fields on its next call.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Gate;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class Enemy extends Actor
{
    /**
     * State the enemy rests in once its death frames end; while state equals it, updateState only
     * calls the sprite's c(true).
     */
    public byte idleState = 0;
    /**
     * Current step of the state machine: 1 scanning, 2 and 3 pursuit, 4 dying, 5 death frames. It
     * is written by updateState, by GroundProbe and by onBeginContact.
     */
    public byte state = 1;
    /**
     * Kinds 1 and 2 start in scanning and kind 3 starts in pursuit. updateState sets kind to 4
     * once pursuit begins, which stops both the scanning branch and the kind-3 trigger from
     * running again.
     */
    public byte kind = 2;
    /**
     * Impulse applied along x on each pursuit entry; its sign is the heading, positive toward +x.
     */
    public float speed = 12;
    /**
     * Set once a heading toward the player has been picked; no shown code clears it, so that
     * choice is made at most once.
     */
    private boolean turned = false;
    /**
     * Lets a probe-driven turn run only once per probe report; both wall probes clear it when they
     * set direction.
     */
    boolean switched = false;
    /**
     * 0 means both wall probes are cast; 1 is set by WallProbeLeft and 2 by WallProbeRight. The
     * value returns to 0 after a reversal caused by a wall sensor.
     */
    byte direction = 0;
    /**
     * Seconds spent in state 3 since the last move sound. Starting at 2.2 against the 2.8
     * threshold, the first sound can come after about 0.6 s of pursuit.
     */
    float timer = 2.2f;

    /**
     * Absolute distances to the player, reused by the death-sound and move-sound range checks.
     */
    float dx = 0;
    float dy = 0;
    /**
     * Set by onEndContact when a "ps" sensor stops touching a Wall, and consumed by the state-3
     * block of updateState, which reverses the heading.
     */
    boolean hitPending = false;

    /**
     * Callbacks created once in the constructor and reused for every cast; each one holds this
     * enemy and writes its fields.
     */
    RayCastCallback groundProbe;
    RayCastCallback wallProbeRight;
    RayCastCallback wallProbeLeft;

    public Enemy(float pX, float pY, float width, float height, byte k, float s, final GameScene sceneIn)
    {

        // Get speed
        if(s > speed)
        {
            // The base speed of 12 is only ever raised: s = 8 leaves speed at 12, while s = 20
            // makes it 20.
            speed = s;
        }

        // Get kind
        kind = k;
        if(kind==3)
        {
            // Starting at state 2 makes the first updateState call enter pursuit straight away,
            // with no scanning.
            state = 2;
        }

        groundProbe = new GroundProbe(this);
        wallProbeRight = new WallProbeRight(this);
        wallProbeLeft = new WallProbeLeft(this);

        org.andengine.c.e.a_2 entitySprite;

        // Both sprite classes forward their per-frame step to updateState in the same way; only
        // the class and the texture differ.
        if(sceneIn.levelInfo.theme == 3)
        {
            entitySprite = new EnemySprite(this, pX, pY, width, height, ResourceManager.crystalGolemBlueTexture, ResourceManager.getActivity().k());
        }
        else
        {
            entitySprite = new EnemyAnimatedSprite(this, pX, pY, width, height, ResourceManager.crystalGolemTexture, ResourceManager.getActivity().k());
        }

        entitySprite.e(0);
        entitySprite.b(true);

        FixtureDef objectFixtureDef = org.andengine.d.a.a.d.a(0.6f, 0.01f, 0.2f);

        org.andengine.c.b.b rectangle = new org.andengine.c.b.b(pX, pY, 50, 95, ResourceManager.getActivity().k());

        Body entityBody = org.andengine.d.a.a.d.a(sceneIn.world, rectangle, BodyDef.BodyType.DynamicBody, objectFixtureDef);

        // Fixed rotation keeps the body upright when sideways impulses push it.
        entityBody.setFixedRotation(true);
        // 32 pixels per meter
        final float entityWidth = rectangle.G();
        final float entityHeight = rectangle.I();
        final float halfWidth = entityWidth * 0.5f / 32.0f;
        final float halfHeight = entityHeight * 0.5f / 32.0f;

        //Right
        FixtureDef T = org.andengine.d.a.a.d.a(0, 0, 0.0f);
        // First sensor: a small box centred 0.5 m toward +x and 1.7 m below the body origin. The
        // sizes are halved and divided by 32 because setAsBox takes half-extents in metres.
        PolygonShape left = new PolygonShape();
        final org.andengine.c.b.b v2 = new org.andengine.c.b.b(pX, pY, 10, 5, ResourceManager.getActivity().k());

        final float w2 = v2.G();
        final float h2 = v2.I();
        final Vector2 v2q = new Vector2(0.5f ,-1.7f);
        left.setAsBox(w2 * 0.5f / 32.0f, h2 * 0.5f / 32.0f, v2q, 0);
        T.shape = left;
        T.isSensor = true;
        entityBody.createFixture(T);
        left.dispose();

        //Left
        PolygonShape q2 = new PolygonShape();
        // The second sensor mirrors the first at 0.5 m toward -x and reuses T, which still has
        // isSensor set.
        final org.andengine.c.b.b q3 = new org.andengine.c.b.b(pX, pY, 10, 5, ResourceManager.getActivity().k());
        final float qw2 = q3.G();
        final float qh2 = q3.I();
        final Vector2 qq2 = new Vector2(-0.5f ,-1.7f);
        q2.setAsBox(qw2 * 0.5f / 32.0f, qh2 * 0.5f / 32.0f, qq2, 0);
        T.shape = q2;
        T.isSensor = true;
        entityBody.createFixture(T);
        q2.dispose();


        // Filter
        Filter filter = new Filter();
        // In Box2D, fixtures that share a negative group index never collide with each other, so
        // all fixtures given -2, including those of other enemies built here, pass through one
        // another.
        filter.groupIndex = -2;

        // Need to set group index of fixtures
        entityBody.getFixtureList().get(0).setFilterData(filter);
        // Indices follow the order in which fixtures were added: 0 is the fixture the body came
        // with, and 1 and 2 are the +x and -x sensors.
        entityBody.getFixtureList().get(1).setFilterData(filter);
        entityBody.getFixtureList().get(2).setFilterData(filter);

        // Set fixture user data
        entityBody.getFixtureList().get(0).setUserData("g");
        // onEndContact looks for "ps" on the enemy side to tell a sensor leaving a Wall apart from
        // the main fixture.
        entityBody.getFixtureList().get(1).setUserData("ps");
        entityBody.getFixtureList().get(2).setUserData("ps");

        org.andengine.d.a.a.b entityConnector = new org.andengine.d.a.a.b(entitySprite, entityBody, true, false);

        initWithBody(entityBody, entitySprite, entityConnector, sceneIn);
        sceneIn.world.a(entityConnector);


    }

    /**
     * Reads the body user data of both sides and runs only the first matching branch, testing side
     * A before side B for each type. Most branches set this enemy to state 4, which updateState
     * turns into death on its next call. Walker2, Lunger, Patroller, Bomb, Grenade and Crusher
     * also get flags set on them, and a Player or PlayerSprite is killed.
     */
    @Override
    public void onBeginContact(Contact contact)
    {
        // Get the objects which have hit each other
        Object dataA = contact.getFixtureA().getBody().getUserData();
        Object dataB = contact.getFixtureB().getBody().getUserData();

        // Contacts with a body that has no user data are ignored entirely.
        if (dataA != null && dataB != null)
        {
            if (dataA instanceof Walker2)
            {
                ((Walker2)dataA).turned = true;
                state = 4;
            }
            else if (dataB instanceof Walker2)
            {
                ((Walker2)dataB).turned = true;
                state = 4;
            }
            else if (dataA instanceof Lunger)
            {
                ((Lunger)dataA).hasHit = true;
                state = 4;
            }
            else if (dataB instanceof Lunger)
            {
                ((Lunger)dataB).hasHit = true;
                state = 4;
            }
            else if (dataA instanceof Patroller)
            {
                ((Patroller)dataA).hit = true;
                state = 4;
            }
            else if (dataB instanceof Patroller)
            {
                ((Patroller)dataB).hit = true;
                state = 4;
            }
            // Enemy attacks player
            else if (dataA instanceof PlayerSprite)
            {
                // This reads the shared PlayerSprite.instance, not the touched object. While its
                // hitState is set, the contact is disabled for this step, so the player passes
                // through and the enemy survives.
                if (!PlayerSprite.instance.hitState)
                {
                    state = 4;
                    // Zeroing the health bar together with setting DYING kills the player
                    // outright, whatever their health was.
                    GameScene.healthBar.count = 0;
                    ((PlayerSprite)dataA).state = PlayerState.DYING;
                }
                else
                {
                    contact.setEnabled(false);
                }
            }
            else if (dataB instanceof PlayerSprite)
            {
                if (!PlayerSprite.instance.hitState)
                {
                    state = 4;
                    GameScene.healthBar.count = 0;
                    ((PlayerSprite)dataB).state = PlayerState.DYING;
                }
                else
                {
                    contact.setEnabled(false);
                }
            }
            else if (dataA instanceof Player)
            {
                state = 4;
                ((Player)dataA).health = 0;
            }
            else if (dataB instanceof Player)
            {
                state = 4;
                ((Player)dataB).health = 0;
            }
            // seekers
            else if (dataA instanceof SeekerEnemy)
            {
                state = 4;
            }
            else if (dataB instanceof SeekerEnemy)
            {
                state = 4;
            }
            // Hazards
            else if (dataA instanceof SpawnedHazard)
            {
                state = 4;
            }
            else if (dataB instanceof SpawnedHazard)
            {
                state = 4;
            }
            else if (dataA instanceof Bomb)
            {
                ((Bomb)dataA).triggered = true;
                ((Bomb)dataA).remainingHits = 0;
                state = 4;
            }
            else if (dataB instanceof Bomb)
            {
                ((Bomb)dataB).triggered = true;
                ((Bomb)dataB).remainingHits = 0;
                state = 4;
            }
            else if (dataA instanceof Grenade)
            {
                ((Grenade)dataA).hit = true;
                ((Grenade)dataA).fuse = 0;
                state = 4;
            }
            else if (dataB instanceof Grenade)
            {
                ((Grenade)dataB).hit = true;
                ((Grenade)dataB).fuse = 0;
                state = 4;
            }
            else if (dataA instanceof Crusher)
            {
                ((Crusher)dataA).hitPending = true;
                ((Crusher)dataA).state = 0;
                state = 4;
            }
            else if (dataB instanceof Crusher)
            {
                ((Crusher)dataB).hitPending = true;
                ((Crusher)dataB).state = 0;
                state = 4;
            }
            else if (dataA instanceof Gate)
            {
                // A Gate kills the enemy only when the gate's state is 0 and its sprite's j() is
                // true; otherwise the contact has no effect here.
                if(((Gate)dataA).state == 0 &&
                   ((org.andengine.c.e.a_2) ((Gate)dataA).sprite).j())
                {
                    state = 4;
                }
            }
            else if (dataB instanceof Gate)
            {
                if(((Gate)dataB).state == 0 &&
                   ((org.andengine.c.e.a_2) ((Gate)dataB).sprite).j())
                {
                    state = 4;
                }
            }
        }
    }

    /**
     * Each call takes at most one branch of the main chain, and the state-3 block after the chain
     * can still run in the same call. Nothing happens for a state or kind that no branch matches,
     * for example state 1 with kind 4.
     */
    public void updateState(float delta)
    {
        // Updates the state information about the actor each frame
        if(state != idleState)
        {
            if (((org.andengine.c.e.a_2)sprite).A())
            {
                ((org.andengine.c.e.a_2)sprite).c(false);
            }

            // Scanning runs only for kinds 1 and 2 and only while the sprite's j() is false.
            if (state == 1 && !((org.andengine.c.e.a_2)sprite).j() && (kind == 1 || kind == 2))
            {
                ((org.andengine.c.e.a_2)sprite).a(true);
                body.setActive(true);
                ((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames100x10, 0, 9, false);

                // Update raycast probes
                world.a(groundProbe, body.getPosition(), new Vector2(body.getPosition().x - 0.25f * 32, body.getPosition().y));
                // GroundProbe rewrites state during the left cast, so the right cast runs only if
                // the left cast left state at 1. For example, with the body at x = 10 the rays end
                // at x = 2 and then at x = 18.
                if (state == 1)
                    world.a(groundProbe, body.getPosition(), new Vector2(body.getPosition().x + 0.25f * 32, body.getPosition().y));
            }
            else if (state == 2 || kind == 3)
            {
                // State 3 makes later calls wait for the sprite's j() to go false before dropping
                // back to 2, and kind 4 keeps the kind-3 test from forcing this branch on every
                // frame.
                state = 3;
                kind = 4;
                // Choose pursuit direction from the player's position
                if(turned == false)
                {
                    // Player toward +x gives a positive speed and f(false); player toward -x gives
                    // a negative speed and f(true). When both x values are equal, nothing changes
                    // and the choice is retried on the next entry.
                    if(PlayerSprite.instance.body.getPosition().x > body.getPosition().x)
                    {
                        ((org.andengine.c.e.a_2)sprite).f(false);
                        speed = Math.abs(speed);
                        turned = true;
                    }
                    else if(PlayerSprite.instance.body.getPosition().x < body.getPosition().x)
                    {
                        ((org.andengine.c.e.a_2)sprite).f(true);
                        turned = true;
                        speed = -1*Math.abs(speed);
                    }
                }

                ((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x10, 0, 9, false);

                // The impulse is added again each time this branch is entered, with no cap in this
                // code.
                body.applyLinearImpulse(speed,0,body.getPosition().x,body.getPosition().y, true);

                // Update raycast probes
                if(direction == 0 || direction == 1)
                {
                    // With direction 0 or 1, wallProbeRight looks 2 units toward -x (0.0625 * 32);
                    // a "cc" hit there sets direction 2.
                    world.a(wallProbeRight, body.getPosition(), new Vector2(body.getPosition().x - 0.0625f * 32, body.getPosition().y));
                }
                if(direction == 0 || direction == 2)
                {
                    // With direction 0 or 2, wallProbeLeft looks 2 units toward +x and a "cc" hit
                    // sets direction 1. After a turn, only the probe facing the new heading is
                    // cast.
                    world.a(wallProbeLeft, body.getPosition(), new Vector2(body.getPosition().x + 0.0625f * 32, body.getPosition().y));
                }

                // Change direction
                if(direction == 1 && !switched)
                {
                    // A "cc" found toward +x: x velocity is stopped and the enemy heads toward -x.
                    // switched blocks a repeat until a probe reports again.
                    body.setLinearVelocity(0, body.getLinearVelocity().y);
                    speed = -1*Math.abs(speed);
                    ((org.andengine.c.e.a_2)sprite).f(true);
                    ((org.andengine.c.e.a_2)sprite).d(0);
                    switched = true;
                }
                else if(direction == 2 && !switched)
                {
                    // The mirror case: a "cc" found toward -x sends the enemy toward +x.
                    body.setLinearVelocity(0, body.getLinearVelocity().y);
                    speed = Math.abs(speed);
                    ((org.andengine.c.e.a_2)sprite).f(false);
                    ((org.andengine.c.e.a_2)sprite).d(0);
                    switched = true;
                }
            }
            else if (state == 4)
            {
                // Death runs once: the score popup, the sound if the player is near, then state 5
                // and an inactive body, so Box2D produces no further contacts for it.
                game.showScorePopup(sprite, 50);
                // Calculate distances from player
                dx = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
                dy = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
                // The sound plays only when the player is within 24 units along x (0.75 * 32) and
                // 18 units along y.
                if(dx <= 0.75f*32 && dy <= 18.0f)
                {
                    // Player is close enough to hear
                    SoundManager.playSound(SoundManager.crystalGolemDead, 1, 0.6f);
                }

                state = 5;
                ((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames70x10, 10, 19, false);
                body.setActive(false);
            }
            else if (state == 3 && !((org.andengine.c.e.a_2)sprite).j())
            {
                // Going back to 2 makes the next call re-enter pursuit and apply another impulse.
                state = 2;
                // Replay the pursuit sound after a pause
                if(timer > 2.8f)
                {
                    // Calculate distances from player
                    dx = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
                    dy = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
                    // The timer resets after passing 2.8 even when the player is outside the 22 by
                    // 14 range, so the next chance comes at least 2.8 s later.
                    if(dx <= 22.0f && dy <= 14.0f)
                    {
                        SoundManager.playSound(SoundManager.crystalGolemMove, 1, 0.6f);
                    }
                    timer = 0.0f;
                }
            }
            else if (state == 5 && !((org.andengine.c.e.a_2)sprite).j())
            {
                ((org.andengine.c.e.a_2)sprite).a(false);
                // Death frames are done; from the next call on, state equals idleState and only
                // c(true) runs.
                state = idleState;
            }

            // This block runs after the chain, so it also covers the call that has just entered
            // state 3.
            if (state == 3)
            {
                // Keeps track of time since last pursuit sound
                timer = timer + delta;
                // Change direction if it has hit an obstacle
                if(hitPending)
                {
                    body.setLinearVelocity(0, body.getLinearVelocity().y);
                    // A wall-sensor reversal flips the speed sign and the sprite facing, and
                    // resets direction to 0 so that both wall probes are cast again.
                    speed *= -1;
                    ((org.andengine.c.e.a_2)sprite).f(!((org.andengine.c.e.a_2)sprite).m());
                    ((org.andengine.c.e.a_2)sprite).d(0);
                    direction = 0;
                    hitPending = false;
                }
            }
        }
        else
        {
            ((org.andengine.c.e.a_2)sprite).c(true);
        }
    }

    /**
     * Sets hitPending when a contact ends between an Enemy body and a Wall body and the enemy-side
     * fixture is one of the "ps" sensors; contacts of the "g" fixture are ignored.
     */
    @Override
    public void onEndContact(Contact contact)
    {
        Object dataA = contact.getFixtureA().getBody().getUserData();
        Object dataB = contact.getFixtureB().getBody().getUserData();

        if(dataA != null && dataB != null)
        {
            if(dataA instanceof Enemy)
            {
                if(dataB instanceof Wall && contact.getFixtureA().getUserData().toString().equals("ps"))
                {
                    hitPending = true;
                }
            }
            else if(dataB instanceof Enemy)
            {
                if(dataA instanceof Wall && contact.getFixtureB().getUserData().toString().equals("ps"))
                {
                    hitPending = true;
                }
            }
        }
    }

    /**
     * Empty, so contacts are solved as Box2D computes them.
     */
    @Override
    public void onPreSolve(Contact contact, Manifold manifold)
    {

    }

    @Override
    public void onPostSolve(Contact contact, ContactImpulse contactImpulse)
    {

    }
}
