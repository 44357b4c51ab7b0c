/*
 * Builds a door from two kinematic rectangles, one on each side of the given y, drawn by one
 * animated sprite whose six-frame block depends on the level theme. updateGate runs from
 * GateSprite on each managed update and works as a small state machine. State 1 drives the halves
 * apart and plays the frames in reverse, then lands in 2; state 3 drives them back together with
 * forward frames, then lands in 0. Both landing states zero the velocities whenever the sprite's
 * j() is false. In state 0, onBeginContact flags Crusher, Bomb and Grenade bodies that touch the
 * gate.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.b.b;

public class Gate extends Actor {
    /**
     * Values 1 and 3 request a move, which updateGate turns into 2 and 0. Nothing in this class
     * writes 1 or 3 itself.
     */
    public int state = 0;
    /**
     * These are filled per theme: the forward list counts up through the six-frame block and the
     * reverse list holds the same block backwards.
     */
    int[] forwardIndices = new int[6];
    int[] reverseIndices = new int[6];
    public Body topBody;
    public Body bottomBody;
    float dx = 0;
    float dy = 0;

    public Gate(float x, float y, float width, float height, GameScene scene) {
        super();

        final org.andengine.c.e.a_2 sprite = new GateSprite(this, x, y,
                width, height, ResourceManager.compuertasAllTexture,
                ResourceManager.getActivity().k());

        // Theme 3 uses frames 0 to 5, themes 4 and 5 use 6 to 11, themes 6 and 7 use 18 to 23, and
        // every other theme uses 12 to 17. Each branch passes e() the last frame of its block.
        if (scene.levelInfo.theme == 3) {
            sprite.e(5);

            forwardIndices[0] = 0;
            reverseIndices[0] = 5;
            forwardIndices[1] = 1;
            reverseIndices[1] = 4;
            forwardIndices[2] = 2;
            reverseIndices[2] = 3;
            forwardIndices[3] = 3;
            reverseIndices[3] = 2;
            forwardIndices[4] = 4;
            reverseIndices[4] = 1;
            forwardIndices[5] = 5;
            reverseIndices[5] = 0;
        }
        else if ((scene.levelInfo.theme == 4) || (scene.levelInfo.theme == 5)) {
            sprite.e(11);

            forwardIndices[0] = 6;
            reverseIndices[0] = 11;
            forwardIndices[1] = 7;
            reverseIndices[1] = 10;
            forwardIndices[2] = 8;
            reverseIndices[2] = 9;
            forwardIndices[3] = 9;
            reverseIndices[3] = 8;
            forwardIndices[4] = 10;
            reverseIndices[4] = 7;
            forwardIndices[5] = 11;
            reverseIndices[5] = 6;
        }
        else if ((scene.levelInfo.theme == 6) || (scene.levelInfo.theme == 7)) {
            sprite.e(23);

            forwardIndices[0] = 18;
            reverseIndices[0] = 23;
            forwardIndices[1] = 19;
            reverseIndices[1] = 22;
            forwardIndices[2] = 20;
            reverseIndices[2] = 21;
            forwardIndices[3] = 21;
            reverseIndices[3] = 20;
            forwardIndices[4] = 22;
            reverseIndices[4] = 19;
            forwardIndices[5] = 23;
            reverseIndices[5] = 18;
        }
        else {
            sprite.e(17);

            forwardIndices[0] = 12;
            reverseIndices[0] = 17;
            forwardIndices[1] = 13;
            reverseIndices[1] = 16;
            forwardIndices[2] = 14;
            reverseIndices[2] = 15;
            forwardIndices[3] = 15;
            reverseIndices[3] = 14;
            forwardIndices[4] = 16;
            reverseIndices[4] = 13;
            forwardIndices[5] = 17;
            reverseIndices[5] = 12;
        }

        sprite.b(true);
        sprite.j(1.080f);

        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.010f, 0.010f,
                0.010f);

        // Both halves are 60 by 100, built at y minus 56 and y plus 48, so their y values start
        // 104 apart.
        final b topShape = new b(x, y - 56, 60, 100,
                ResourceManager.getActivity().k());
        // Kinematic bodies move only by the velocities updateGate sets and are never pushed by
        // collisions.
        topBody = org.andengine.d.a.a.d.a(scene.world, topShape,
                BodyDef.BodyType.KinematicBody, fixtureDef);

        final b bottomShape = new b(x, y + 48, 60, 100,
                ResourceManager.getActivity().k());
        bottomBody = org.andengine.d.a.a.d.a(scene.world, bottomShape,
                BodyDef.BodyType.KinematicBody, fixtureDef);

        Filter filter = new Filter();
        // This is the same group index that Wall and Barrier use, so the halves follow the same
        // Box2D group rule as the walls.
        filter.groupIndex = scene.sceneAssets.groupIndexC;

        topBody.getFixtureList().get(0).setFilterData(filter);
        bottomBody.getFixtureList().get(0).setFilterData(filter);
        topBody.getFixtureList().get(0).setUserData("cc");
        bottomBody.getFixtureList().get(0).setUserData("cc");

        initWithBodies(topBody, bottomBody, sprite, null, scene);
    }

    @Override
    public void onBeginContact(Contact contact) {
        Object userDataA = contact.getFixtureA().getBody()
                           .getUserData();

        Object userDataB = contact.getFixtureB().getBody()
                           .getUserData();

        // Only body user data is tested, and A is checked before B for each class. The first
        // matching branch ends the chain, so at most one object is flagged per contact.
        if ((userDataA != null) && (userDataB != null)) {
            if (userDataA instanceof Crusher) {
                // A crusher is flagged in state 0 either when j() is true or when its x lies
                // within 1 unit of the gate body's x on either side. For example, a gate at x 10
                // and a crusher at 10.6 passes the range test.
                if ((state == 0) && (((org.andengine.c.e.a_2) (sprite)).j())) {
                    ((Crusher) userDataA).hitPending = true;
                    ((Crusher) userDataA).state = 0;
                }
                else if ((state == 0)
                    && (((((Crusher) userDataA).body.getPosition().x >= body.getPosition().x) && (((Crusher) userDataA).body.getPosition().x <= (body.getPosition().x + 1)))
                    || ((((Crusher) userDataA).body.getPosition().x <= body.getPosition().x) && (((Crusher) userDataA).body.getPosition().x >= (body.getPosition().x - 1))))) {
                    ((Crusher) userDataA).hitPending = true;
                    ((Crusher) userDataA).state = 0;
                }
            }
            else if (userDataB instanceof Crusher) {
                if ((state == 0) && (((org.andengine.c.e.a_2) (sprite)).j())) {
                    ((Crusher) userDataB).hitPending = true;
                    ((Crusher) userDataB).state = 0;
                }
                else if ((state == 0)
                    && (((((Crusher) userDataB).body.getPosition().x >= body.getPosition().x) && (((Crusher) userDataB).body.getPosition().x <= (body.getPosition().x + 1)))
                    || ((((Crusher) userDataB).body.getPosition().x <= body.getPosition().x) && (((Crusher) userDataB).body.getPosition().x >= (body.getPosition().x - 1))))) {
                    ((Crusher) userDataB).hitPending = true;
                    ((Crusher) userDataB).state = 0;
                }
            }
            else if (userDataA instanceof Bomb) {
                // Bombs and grenades get no position test: they are flagged only in state 0 with
                // j() true, and their counter is set to 0.
                if ((state == 0) && (((org.andengine.c.e.a_2) (sprite)).j())) {
                    ((Bomb) userDataA).triggered = true;
                    ((Bomb) userDataA).remainingHits = 0;
                }
            }
            else if (userDataB instanceof Bomb) {
                if ((state == 0) && (((org.andengine.c.e.a_2) (sprite)).j())) {
                    ((Bomb) userDataB).triggered = true;
                    ((Bomb) userDataB).remainingHits = 0;
                }
            }
            else if (userDataA instanceof Grenade) {
                if ((state == 0) && (((org.andengine.c.e.a_2) (sprite)).j())) {
                    ((Grenade) userDataA).hit = true;
                    ((Grenade) userDataA).fuse = 0;
                }
            }
            else if (userDataB instanceof Grenade) {
                if ((state == 0) && (((org.andengine.c.e.a_2) (sprite)).j())) {
                    ((Grenade) userDataB).hit = true;
                    ((Grenade) userDataB).fuse = 0;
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
    public void onPreSolve(Contact contact, Manifold manifold) {
    }

    /**
     * Both transitions fire only while the sprite's j() is false, so a request that arrives while
     * j() is true waits for a later update.
     */
    public void updateGate() {
        if ((state == 1) && (!(((org.andengine.c.e.a_2) (sprite)).j()))) {
            // The top half sits at the smaller y and moves toward smaller y while the bottom half
            // does the opposite, so the halves separate.
            topBody.setLinearVelocity(new Vector2(0, -2.7f));
            bottomBody.setLinearVelocity(new Vector2(0,
                    2.70f));

            // The closing sound plays only when the player is within 28 units in x and 20 in y of
            // the gate body. For example, a player at (40, 12) and a gate at (20, 0) give dx 20
            // and dy 12, so it plays.
            dx = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
            dy = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

            if ((dx <= 28) && (dy <= 20)) {
                SoundManager.playSound(SoundManager.compuertaClosing, 1, 0.30f);
            }

            ((org.andengine.c.e.a_2) (sprite)).a(new long[] {
                    150, 150, 150, 150, 150, 150
                }, reverseIndices, false);
            // Leaving state 1 at once stops this branch from restarting the animation on the next
            // update.
            state = 2;
        }
        else if ((state == 3) && (!(((org.andengine.c.e.a_2) (sprite)).j()))) {
            // These are the state 1 velocities reversed, bringing the halves back toward each
            // other.
            topBody.setLinearVelocity(new Vector2(0,
                    2.70f));

            bottomBody.setLinearVelocity(new Vector2(0,
                    -2.7f));

            dx = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
            dy = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

            if ((dx <= 28) && (dy <= 20)) {
                SoundManager.playSound(SoundManager.compuertaClosing, 1, 0.30f);
            }

            ((org.andengine.c.e.a_2) (sprite)).a(new long[] {
                    150, 150, 150, 150, 150, 150
                }, forwardIndices, false);
            state = 0;
        }

        // While j() is true the halves keep whatever velocity they were given on entry, since
        // kinematic bodies hold their velocity until it is set again.
        if ((!(((org.andengine.c.e.a_2) (sprite)).j())) && (state == 2)) {
            topBody.setLinearVelocity(new Vector2(0, 0));
            bottomBody.setLinearVelocity(new Vector2(0, 0));
        }
        else if ((!(((org.andengine.c.e.a_2) (sprite)).j())) && (state == 0)) {
            topBody.setLinearVelocity(new Vector2(0, 0));
            bottomBody.setLinearVelocity(new Vector2(0, 0));
        }
    }
}
