/*
 * Builds a jumping enemy as a dynamic, fixed-rotation Box2D body with a solid box fixture and a
 * wider, thin sensor fixture. The body is joined to one of two sprite classes, chosen by level
 * theme. The sprite's b override calls update, which runs a jump cycle held in jumpState: count
 * time, apply a y impulse, wait for a Wall contact, then count again. The contact callbacks share
 * airborne, grounded and jumpState with update. onBeginContact clears the flight flags on a Wall
 * contact, and onPreSolve wakes the cycle when the player or certain actors touch the solid box,
 * killing the player only while grounded is set.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import org.andengine.c.b.b;
import org.andengine.c.e.a_2;
import org.andengine.d.a.a.d;

public class JumpingEnemy extends Actor {
    /**
     * Seconds to wait in state 1 before a jump. The 4.0 default is always replaced by the
     * constructor argument. If it is 0 or below, the check at the end of update passes with
     * jumpTimer at 0, so a jump is requested even from state 0.
     */
    float jumpInterval = 4.0f;
    /**
     * Grows only while jumpState is 1. It is reset to 0 when a jump is requested, which drops any
     * overshoot: 3.99 + 0.02 = 4.01 becomes 0, not 0.01.
     */
    float jumpTimer = 0.0f;
    /**
     * True from the jump impulse until the next Wall contact; state 3 in update waits for it to
     * turn false.
     */
    boolean airborne = false;
    /**
     * Decides whether touching the player kills it. It is set once airborne is true and the
     * vertical velocity rounds to 0, where vy 0.4 rounds to 0 but 0.6 rounds to 1, which can
     * happen mid-flight where vertical speed passes through zero. A Wall contact clears it.
     */
    boolean grounded = false;
    // 0 dormant, 1 waiting to jump, 2 jump requested, 3 in the air
    byte jumpState = (byte) 0;

    /**
     * The jumpTimer parameter sets jumpInterval, not the jumpTimer field. Theme 3 gets the
     * alternate sprite with the blue texture, and every other theme gets the standard one.
     */
    public JumpingEnemy(float pX, float pY, float pWidth, float pHeight, float jumpTimer, GameScene scene2) {
        this.jumpInterval = jumpTimer;
        a_2 o;
        if (scene2.levelInfo.theme == 3) {
            o = new JumpingEnemyAltSprite(this, pX, pY, pWidth, pHeight, ResourceManager.iceCubeBlueTexture, ResourceManager.getActivity().k());
        } else {
            o = new JumpingEnemySprite(this, pX, pY, pWidth, pHeight, ResourceManager.iceCubeTexture, ResourceManager.getActivity().k());
        }
        o.e(0);
        o.b(true);
        FixtureDef FIXTURE_DEF = d.a(1.0f, 0.0f, 1.0f);
        FixtureDef sensorDef = d.a(0.0f, 0.0f, 0.0f);
        b oPointBox = new b(pX, pY, 85.0f, 62.0f, ResourceManager.getActivity().k());
        float[] oCenter = oPointBox.W();
        float oX = oCenter[0];
        float oY = oCenter[1];
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.fixedRotation = true;
        // The body position is each oCenter value divided by 32, the same factor the half-extents
        // below use, so placement and shape size share one scale.
        bodyDef.position.x = oX / 32.0f;
        bodyDef.position.y = oY / 32.0f;
        Body orangeOBody = scene2.world.a(bodyDef);
        PolygonShape orange = new PolygonShape();
        // Each half-extent is the G() or I() value halved, then divided by 32; values of 85 and 62
        // would give 1.328125 by 0.96875.
        orange.setAsBox(((oPointBox.G() * 0.5f) / 32.0f) / 1.0f, ((oPointBox.I() * 0.5f) / 32.0f) / 1.0f);
        FIXTURE_DEF.shape = orange;
        // This fixture is created first, so it sits at index 0 of the fixture list that the filter
        // and tag code below indexes into.
        orangeOBody.createFixture(FIXTURE_DEF);
        // Box2D copies the shape into the fixture, so the shape can be freed right after
        // createFixture.
        orange.dispose();
        b oPointBox2 = new b(pX, pY, 150.0f, 5.0f, ResourceManager.getActivity().k());
        PolygonShape oVision = new PolygonShape();
        // Uses the same scaling as the solid box; values of 150 and 5 would give half-extents of
        // 2.34375 by 0.078125.
        oVision.setAsBox(((oPointBox2.G() * 0.5f) / 32.0f) / 1.0f, ((oPointBox2.I() * 0.5f) / 32.0f) / 1.0f);
        sensorDef.shape = oVision;
        // A sensor reports contacts but never pushes bodies apart.
        sensorDef.isSensor = true;
        orangeOBody.createFixture(sensorDef);
        oVision.dispose();
        Filter oFilter = new Filter();
        // a negative group keeps both fixtures from colliding with others of the same group
        oFilter.groupIndex = -2;
        // A fresh Filter carries Box2D's default category and mask bits, so these calls replace
        // any filter set earlier, not just the group.
        orangeOBody.getFixtureList().get(0).setFilterData(oFilter);
        orangeOBody.getFixtureList().get(1).setFilterData(oFilter);
        // "i" tags the solid body fixture, "s" the wide sensor
        orangeOBody.getFixtureList().get(0).setUserData("i");
        orangeOBody.getFixtureList().get(1).setUserData("s");
        org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(o, orangeOBody, true, false);
        initWithBody(orangeOBody, o, connector, scene2);
        scene2.world.a(connector);
    }

    @Override
    public void onBeginContact(Contact contact) {
        // Only the body user data of each side is checked, not which fixture touched, so either
        // the box or the sensor meeting a Wall clears both flags. A null on either side ignores
        // the contact.
        Object objectA = contact.getFixtureA().getBody().getUserData();
        Object objectB = contact.getFixtureB().getBody().getUserData();
        if (objectA != null && objectB != null) {
            if (objectA instanceof Wall) {
                this.airborne = false;
                this.grounded = false;
            } else if (objectB instanceof Wall) {
                this.airborne = false;
                this.grounded = false;
            }
        }
    }

    /**
     * Leaving a Wall changes nothing; airborne goes true only through the impulse in update.
     */
    @Override
    public void onEndContact(Contact contact) {
    }

    @Override
    public void onPreSolve(Contact contact, Manifold oldManifold) {
        // Branches run in a fixed order (player, Walker2, Lunger, Patroller, Crusher, Bomb,
        // Grenade), each checking A before B, and only the first match acts. The "i" test reads
        // the other side's fixture tag, so only the solid box triggers effects, and that fixture
        // must carry user data.
        Object objectA = contact.getFixtureA().getBody().getUserData();
        Object objectB = contact.getFixtureB().getBody().getUserData();
        if (objectA != null && objectB != null) {
            if (objectA instanceof PlayerSprite) {
                // A player hit only counts while the shared PlayerSprite.instance is not in
                // hitState; this reads the static instance, not objectA.
                if (!PlayerSprite.instance.hitState && contact.getFixtureB().getUserData().toString().equals("i")) {
                    // Without grounded, the touch only restarts the jump cycle. With grounded,
                    // health is zeroed every time, but a player already DYING, DIED or SPAWNING
                    // keeps that state.
                    if (this.grounded) {
                        GameScene.healthBar.count = 0;
                        if (!(((PlayerSprite) objectA).state == PlayerState.DYING || ((PlayerSprite) objectA).state == PlayerState.DIED || ((PlayerSprite) objectA).state == PlayerState.SPAWNING)) {
                            ((PlayerSprite) objectA).state = PlayerState.DYING;
                        }
                    }
                    contact.setEnabled(false);
                    // Forcing state 1 also drops a pending state-2 jump, whose timer was already
                    // zeroed, and skips the state-3 landing branch if the enemy is in the air.
                    this.jumpState = (byte) 1;
                }
                // Player contacts are disabled even without a hit, so the player passes through
                // instead of being pushed.
                contact.setEnabled(false);
            } else if (objectB instanceof PlayerSprite) {
                if (!PlayerSprite.instance.hitState && contact.getFixtureA().getUserData().toString().equals("i")) {
                    if (this.grounded) {
                        GameScene.healthBar.count = 0;
                        if (!(((PlayerSprite) objectB).state == PlayerState.DYING || ((PlayerSprite) objectB).state == PlayerState.DIED || ((PlayerSprite) objectB).state == PlayerState.SPAWNING)) {
                            ((PlayerSprite) objectB).state = PlayerState.DYING;
                        }
                    }
                    contact.setEnabled(false);
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectA instanceof Walker2) {
                // Walker2, Lunger and Patroller each get their own flag set and wake this enemy,
                // and their contacts are disabled whether or not the solid box was touched.
                if (contact.getFixtureB().getUserData().toString().equals("i")) {
                    ((Walker2) objectA).turned = true;
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectB instanceof Walker2) {
                if (contact.getFixtureA().getUserData().toString().equals("i")) {
                    ((Walker2) objectB).turned = true;
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectA instanceof Lunger) {
                if (contact.getFixtureB().getUserData().toString().equals("i")) {
                    ((Lunger) objectA).hasHit = true;
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectB instanceof Lunger) {
                if (contact.getFixtureA().getUserData().toString().equals("i")) {
                    ((Lunger) objectB).hasHit = true;
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectA instanceof Patroller) {
                if (contact.getFixtureB().getUserData().toString().equals("i")) {
                    ((Patroller) objectA).hit = true;
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectB instanceof Patroller) {
                if (contact.getFixtureA().getUserData().toString().equals("i")) {
                    ((Patroller) objectB).hit = true;
                    this.jumpState = (byte) 1;
                }
                contact.setEnabled(false);
            } else if (objectA instanceof Crusher) {
                // Crusher, Bomb and Grenade leave jumpState alone, and their contacts stay enabled
                // unless the solid box touched them.
                if (contact.getFixtureB().getUserData().toString().equals("i")) {
                    ((Crusher) objectA).hitPending = true;
                    ((Crusher) objectA).state = (byte) 0;
                    contact.setEnabled(false);
                }
            } else if (objectB instanceof Crusher) {
                if (contact.getFixtureA().getUserData().toString().equals("i")) {
                    ((Crusher) objectB).hitPending = true;
                    ((Crusher) objectB).state = (byte) 0;
                    contact.setEnabled(false);
                }
            } else if (objectA instanceof Bomb) {
                if (contact.getFixtureB().getUserData().toString().equals("i")) {
                    ((Bomb) objectA).triggered = true;
                    ((Bomb) objectA).remainingHits = 0;
                    contact.setEnabled(false);
                }
            } else if (objectB instanceof Bomb) {
                if (contact.getFixtureA().getUserData().toString().equals("i")) {
                    ((Bomb) objectB).triggered = true;
                    ((Bomb) objectB).remainingHits = 0;
                    contact.setEnabled(false);
                }
            } else if (objectA instanceof Grenade) {
                if (contact.getFixtureB().getUserData().toString().equals("i")) {
                    ((Grenade) objectA).hit = true;
                    ((Grenade) objectA).fuse = 0;
                    contact.setEnabled(false);
                }
            } else if ((objectB instanceof Grenade) && contact.getFixtureA().getUserData().toString().equals("i")) {
                ((Grenade) objectB).hit = true;
                ((Grenade) objectB).fuse = 0;
                contact.setEnabled(false);
            }
        }
    }

    @Override
    public void onPostSolve(Contact contact, ContactImpulse impulse) {
    }

    /**
     * The else-if chain makes at most one transition per call. The timer check at the end can
     * request a jump in the same call, but the impulse waits for the next call.
     */
    public void update(float pSecondsElapsed) {
        if (this.jumpState == (byte) 1 && !((a_2) this.sprite).j()) {
            ((a_2) this.sprite).e(1);
        } else if (this.jumpState == (byte) 2) {
            // The impulse is on y only, with no sideways push; moving to state 3 right away makes
            // it fire once per request.
            this.body.applyLinearImpulse(0.0f, 98.0665f, this.body.getLocalCenter().x, this.body.getLocalCenter().y, true);
            this.airborne = true;
            this.jumpState = (byte) 3;
        } else if (this.jumpState == (byte) 3 && !this.airborne) {
            ((a_2) this.sprite).a(FrameTimings.frames90x7, new int[]{2, 3, 4, 5, 6, 7, 8}, false);
            // The state goes back to 1 so the timer, zeroed when this jump was requested, counts
            // toward the next jump.
            this.jumpState = (byte) 1;
        }
        // This check runs in every state, so grounded can turn true at any point while airborne
        // holds.
        if (this.airborne && Math.round(this.body.getLinearVelocity().y) == 0.0f) {
            this.grounded = true;
        }
        if (this.jumpState == (byte) 1) {
            this.jumpTimer += pSecondsElapsed;
        }
        // With the interval at 4 and steps of 0.5 s, the eighth call in state 1 brings the timer
        // to 4.0 and requests the jump.
        if (this.jumpTimer >= this.jumpInterval) {
            this.jumpState = (byte) 2;
            this.jumpTimer = 0.0f;
        }
    }
}
