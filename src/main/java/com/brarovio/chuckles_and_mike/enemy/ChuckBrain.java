/*
 * Runs an enemy as a Box2D body with a box, a circle and two side sensors tied to a sprite, and
 * drives it through a byte state machine in update, which its sprite's b override calls. While the
 * enemy is IDLE, each update casts rays 15 units left and right through SightRayCallback, which
 * fills the shared hits and hitFlag. If the nearest hit on either side is a player, the state goes
 * to ALERT. WINDUP then waits on sprite6, points speed toward PlayerSprite.instance and starts
 * CHASE. onBeginContact changes the same state from collisions: walls cause HOLD and flip the run
 * direction, and the side sensors touching the player set health to zero.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

import org.andengine.c.e.a_2;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.Player;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

public class ChuckBrain extends Actor {
    /**
     * Holds one of the STATE_ values below; onBeginContact also compares it to the literal 0,
     * which equals STATE_IDLE.
     */
    byte state = 0;
    byte STATE_IDLE = 0;
    byte STATE_ALERT = 1;
    byte STATE_WINDUP = 2;
    byte STATE_CHASE = 3;
    byte STATE_SPARE = 4;
    byte STATE_HOLD = 5;
    /**
     * Set by SightRayCallback whenever a ray reaches a player fixture, and reset by the scan that
     * reads it.
     */
    boolean hitFlag = false;
    /**
     * Passed to the sprite's f call when HOLD ends: true after the left sensor meets a wall, false
     * after the right one.
     */
    boolean facingLeft = false;
    boolean started = false;
    /**
     * Scratch values shared by scanLeft and scanRight; they are only meaningful during one scan.
     */
    int scanIndex = 0;
    float maxValue = 0;
    int bestIndex = 0;
    int secondIndex = 0;
    final a_2 sprite6;
    /**
     * Signed horizontal velocity used in CHASE: the sign picks the direction and is rewritten in
     * WINDUP and on wall contact, while every rewrite keeps the magnitude through Math.abs.
     */
    float speed = 9.0f;
    /**
     * Accumulates time only while in HOLD and is reset to 0 when HOLD ends.
     */
    float holdTimer = 0;
    float holdDuration = 1.5f;
    /**
     * Starts at the 2.2 threshold, so the first update after started becomes true checks the sound
     * distance at once.
     */
    float cooldown = 2.2f;
    float distanceX = 0;
    float distanceY = 0;
    /**
     * Untyped Array, so each get is cast to PointData; it is cleared after every scan, in ALERT
     * and by the sprite's a override.
     */
    com.badlogic.gdx.utils.Array hits = new com.badlogic.gdx.utils.Array();

    RayCastCallback rayCallback = new SightRayCallback(this);

    /**
     * holdDuration sets how long HOLD lasts, and speedOverride replaces the default 9 before any
     * sign change.
     */
    public ChuckBrain( float x, float y, float w, float h, float holdDuration, float speedOverride, GameScene gs) {
        super();

        this.holdDuration = holdDuration;
        speed = speedOverride;

        a_2 sprite;

        // Theme 3 picks the blue textures and ChuckSpriteLeft; any other theme uses the default
        // textures and ChuckSpriteRight, and both sprite classes forward to update in the same
        // way.
        if( gs.levelInfo.theme == 3 ){
            sprite6 = new a_2( x, y, w, h, ResourceManager.ariete2BlueTexture, ResourceManager.getActivity().k());

            sprite6.b(true);
            sprite6.e(8);

            sprite = new ChuckSpriteLeft( this, x, y, w, h, ResourceManager.ariete1BlueTexture, ResourceManager.getActivity().k());
        }
        else{
            sprite6 = new a_2( x, y, w, h, ResourceManager.ariete2Texture, ResourceManager.getActivity().k());

            sprite6.b(true);
            sprite6.e(8);

            sprite = new ChuckSpriteRight( this, x, y, w, h, ResourceManager.arieteTexture, ResourceManager.getActivity().k());
        }

        sprite.b(true);
        sprite.e(0);

        // A temporary 180 by 100 entity supplies the W() coordinates and the G()/I() sizes for the
        // body. Each division by 32 here, and the multiplication by 32 at the end, converts with
        // the same factor.
        org.andengine.c.b.b sprite2 = new org.andengine.c.b.b( x, y, 180f, 100f, ResourceManager.getActivity().k());
        float[] coords2 = sprite2.W();
        float worldX2 = coords2[0];
        float worldY2 = coords2[1];

        // Create body
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.fixedRotation = true;
        bodyDef.position.x = worldX2 / 32f;
        bodyDef.position.y = worldY2 / 32f;
        Body body2 = gs.world.a(bodyDef);

        //Create main box collider
        PolygonShape boxShape = new PolygonShape();
        // The box is centred 1 unit below the body origin.
        boxShape.setAsBox(sprite2.G() * 0.5f / 32f,
                sprite2.I() * 0.5f / 32f,
                new com.badlogic.gdx.math.Vector2(0, -1), 0);
        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1f, 0.01f, 0.5f);
        fixtureDef.shape = boxShape;
        body2.createFixture(fixtureDef);
        boxShape.dispose();

        //Create main circle collider
        CircleShape circle = new CircleShape();
        // A radius of 1 at y -1.9 means the circle reaches 2.9 units below the body origin.
        circle.setRadius(1f);

        FixtureDef fdef = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.45f);
        fdef.shape = circle;
        circle.setPosition(new com.badlogic.gdx.math.Vector2(0, -1.9f));

        body2.createFixture(fdef);

        circle.dispose();

        body2.setFixedRotation(true);

        //Create sensor

        // Get sprite coords
        org.andengine.c.b.b sprite3 = new org.andengine.c.b.b( x, y, 5, 80, ResourceManager.getActivity().k());
        float[] coords3 = sprite3.W();
        float worldX3 = coords3[0];
        float worldY3 = coords3[1];

        //Left sensor left
        PolygonShape side = new PolygonShape();
        // Both sensors take their size from sprite3 and sit 2.9 units to either side, 1.2 below
        // the origin; as Box2D sensors they report contacts but get no collision response.
        side.setAsBox(sprite3.G() * 0.5f / 32f,
                sprite3.I() * 0.5f / 32f,
                new com.badlogic.gdx.math.Vector2(-2.9f, -1.2f), 0);
        FixtureDef fixtureDef2 = org.andengine.d.a.a.d.a(0f, 0f, 0f);
        fixtureDef2.shape = side;
        fixtureDef2.isSensor = true;

        body2.createFixture(fixtureDef2);
        side.dispose();

        //Right sensor right
        PolygonShape side2 = new PolygonShape();
        side2.setAsBox(sprite3.G() * 0.5f / 32f,
                sprite3.I() * 0.5f / 32f,
                new com.badlogic.gdx.math.Vector2(2.9f, -1.2f), 0);
        FixtureDef fixtureDef3 = org.andengine.d.a.a.d.a(0f, 0f, 0f);
        fixtureDef3.shape = side2;
        fixtureDef3.isSensor = true;

        body2.createFixture(fixtureDef3);
        side2.dispose();

        // In Box2D, fixtures that share a negative group index never collide with each other. Only
        // the box and the circle get this filter; the sensors keep the default.
        Filter filter = new Filter();
        filter.groupIndex = -2;

        body2.getFixtureList().get(0).setFilterData(filter);
        body2.getFixtureList().get(1).setFilterData(filter);

        // Indices 0 to 3 follow the order of the createFixture calls above, so that order must
        // stay. onBeginContact tells the parts apart only by these tags.
        body2.getFixtureList().get(0).setUserData("b");
        body2.getFixtureList().get(1).setUserData("f");
        body2.getFixtureList().get(2).setUserData("l");
        body2.getFixtureList().get(3).setUserData("r");

        org.andengine.d.a.a.b connector2 = new org.andengine.d.a.a.b(sprite, body2, true, false);

        initWithBody(body2, sprite, connector2, gs);

        gs.world.a(connector2);

        // Places sprite6 0.7 units above the body position, scaled by 32; it reads body, so this
        // must run after initWithBody has received body2.
        sprite6.c(body.getPosition().x * 32f, (body.getPosition().y + 0.7f) * 32f);

        gs.d(sprite6);
    }

    /**
     * The ray runs toward smaller x, so the hit with the largest x is nearest. secondIndex keeps
     * whichever index was best before the last replacement: x values 3, 7, 5 give bestIndex 1 and
     * secondIndex 0, while 7, 3, 5 leave both at 0.
     */
    private void scanLeft(){

        world.a(rayCallback, body.getPosition(), new com.badlogic.gdx.math.Vector2( body.getPosition().x - 15f, body.getPosition().y - 0.5f ));

        // hitFlag is only set together with an add, so hits has at least one entry here.
        if(hitFlag) {
            maxValue = 0;
            bestIndex = 0;

            for (scanIndex = 0; scanIndex < hits.size; scanIndex++) {
                if (scanIndex == 0) {
                    maxValue = ((PointData) hits.get(scanIndex)).x;
                    bestIndex = scanIndex;
                    secondIndex = scanIndex;
                } else {
                    if (maxValue < ((PointData) hits.get(scanIndex)).x) {
                        maxValue = ((PointData) hits.get(scanIndex)).x;
                        secondIndex = bestIndex;
                        bestIndex = scanIndex;
                    }
                }
            }

            // A player at either chosen index moves IDLE to ALERT; in any other state the scan
            // changes nothing.
            if (((PointData) hits.get(bestIndex)).type == 1 && state == STATE_IDLE) {
                state = STATE_ALERT;

                org.andengine.g.d.a.d("BOOT Chuck found");
            } else if (((PointData) hits.get(secondIndex)).type == 1 && state == STATE_IDLE) {
                state = STATE_ALERT;

                org.andengine.g.d.a.d("BOOT Chuck found");
            }

            hitFlag = false;
        }

        // Cleared whether or not a player was seen, so the next cast starts empty.
        hits.clear();
    }

    /**
     * Mirrors scanLeft toward larger x, so the smallest x is nearest and the comparison is
     * reversed: x values 9, 4, 6 give bestIndex 1 and secondIndex 0.
     */
    private void scanRight(){

        world.a(rayCallback, body.getPosition(), new com.badlogic.gdx.math.Vector2( body.getPosition().x + 15f, body.getPosition().y - 0.5f ));

        if(hitFlag) {
            maxValue = 0;
            bestIndex = 0;

            for (scanIndex = 0; scanIndex < hits.size; scanIndex++) {
                if (scanIndex == 0) {
                    maxValue = ((PointData) hits.get(scanIndex)).x;
                    bestIndex = scanIndex;
                    secondIndex = scanIndex;
                } else {
                    if (maxValue > ((PointData) hits.get(scanIndex)).x) {
                        maxValue = ((PointData) hits.get(scanIndex)).x;
                        secondIndex = bestIndex;
                        bestIndex = scanIndex;
                    }
                }
            }

            // This runs after scanLeft in the same update, so once scanLeft has set ALERT the
            // state test here is false.
            if (((PointData) hits.get(bestIndex)).type == 1 && state == STATE_IDLE) {
                state = STATE_ALERT;

                org.andengine.g.d.a.d("BOOT Chuck found");
            } else if (((PointData) hits.get(secondIndex)).type == 1 && state == STATE_IDLE) {
                state = STATE_ALERT;

                org.andengine.g.d.a.d("BOOT Chuck found");
            }

            hitFlag = false;
        }

        hits.clear();
    }

    // Called from the walking sprite on each managed update
    void update( float time){
        if( state == STATE_IDLE ){
            if( ((a_2) sprite).z() == true ){
                ((a_2) sprite).a(false);
            }

            // A speed magnitude of 11 or more skips sight: for example, speedOverride -12 gives
            // ALERT on the first update. Both scans still run in that call, but their IDLE tests
            // then fail.
            if( Math.abs(speed) >= 11f ){
                state = STATE_ALERT;

                org.andengine.g.d.a.d("BOOT");
            }

            scanLeft();
            scanRight();
        }
        else if( state == STATE_ALERT ){
            // ALERT lasts a single update. It drops stale hits, sets started so the sound cooldown
            // begins, passes sprite6 nine values of 90 with indices 8 down to 0, and moves on to
            // WINDUP.
            hits.clear();

            started = true;

            sprite6.a( new long[]{90,90,90,90,90,90,90,90,90}, new int[]{8,7,6,5,4,3,2,1,0}, false );

            state = STATE_WINDUP;
        }
        else if( state == STATE_WINDUP ){
            // When the player's x is greater, speed becomes positive; when it is smaller,
            // negative. At equal x the previous sign stays.
            if( !sprite6.j() ){
                if( PlayerSprite.instance.position.x > body.getPosition().x) {
                    ((a_2) sprite).f(true);

                    speed = Math.abs(speed);
                }
                else if( PlayerSprite.instance.position.x < body.getPosition().x) {
                    ((a_2) sprite).f(false);

                    speed = -Math.abs(speed);
                }

                sprite6.a(false);
                ((a_2) sprite).a(true);
                ((a_2) sprite).a( 30, true );

                state = STATE_CHASE;
            }
        }
        else if( state == STATE_CHASE){
            // Only the x velocity is set, and the current y velocity is kept. CHASE is left only
            // through onBeginContact.
            body.setLinearVelocity(speed, body.getLinearVelocity().y);
        }
        else if( state == STATE_HOLD ){
            // With holdDuration 1.5 and updates of 0.5, the timer reads 0, 0.5, 1.0 and then 1.5,
            // so HOLD ends on the fourth update. It then resumes CHASE in the stored direction.
            if( holdTimer >= holdDuration ){
                ((a_2) sprite).f(facingLeft);

                state = STATE_CHASE;

                ((a_2) sprite).a( 30, true );

                holdTimer = 0;
            }
        }

        // Added after the check, so the update that enters HOLD from a contact sees 0 first.
        if( state == STATE_HOLD ) {
            holdTimer += time;
        }

        // Every 2.2 time units after started, the sound plays only if the player is within 24
        // horizontally and 12 vertically of the body.
        if( cooldown >= 2.2f && started ) {
            distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x );
            distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);

            if (distanceX <= 24f && distanceY <= 12f) {
                SoundManager.playSound(SoundManager.arieteWalk, 1f, 0.6f);
            }

            cooldown = 0;
        }

        if( started ) {
            cooldown += time;
        }
    }

    @Override
    public void onBeginContact( Contact contact ) {
        // Works on the owning bodies' user data, and a null on either side ends handling. Only the
        // first matching branch below runs, so the order of the type checks matters.
        Object o1 = contact.getFixtureA().getBody().getUserData();
        Object o2 = contact.getFixtureB().getBody().getUserData();

        if( o1 == null || o2 == null )
            return;

        // For Walker2, Lunger and Patroller, only the opposite fixture tagged b counts. IDLE goes
        // to ALERT and any other state goes back to WINDUP, which aims at the player again.
        if (o1 instanceof Walker2) {
            if ( contact.getFixtureB().getUserData().toString() == "b" ) {
                if (state == 0) {
                    state = STATE_ALERT;
                } else {
                    state = STATE_WINDUP;
                }

                ((Walker2) o1).turned = true;
            }
        }
        else if (o2 instanceof Walker2 ) {
            if ( contact.getFixtureA().getUserData().toString() == "b" ) {
                if (state == 0) {
                    state = STATE_ALERT;
                } else {
                    state = STATE_WINDUP;
                }

                ((Walker2) o2).turned = true;
            }
        }
        else if (o1 instanceof Lunger ) {
            if ( contact.getFixtureB().getUserData().toString() == "b" ) {
                if (state == 0) {
                    state = STATE_ALERT;
                } else {
                    state = STATE_WINDUP;
                }

                ((Lunger) o1).hasHit = true;
            }
        }
        else if (o2 instanceof Lunger ) {
            if ( contact.getFixtureA().getUserData().toString() == "b" ) {
                if (state == 0) {
                    state = STATE_ALERT;
                } else {
                    state = STATE_WINDUP;
                }

                ((Lunger) o2).hasHit = true;
            }
        }
        else if (o1 instanceof Patroller ) {
            if ( contact.getFixtureB().getUserData().toString() == "b" ) {
                if (state == 0) {
                    state = STATE_ALERT;
                } else {
                    state = STATE_WINDUP;
                }

                ((Patroller) o1).hit = true;
            }
        }
        else if (o2 instanceof Patroller ) {
            if ( contact.getFixtureA().getUserData().toString() == "b" ) {
                if (state == 0) {
                    state = STATE_ALERT;
                } else {
                    state = STATE_WINDUP;
                }

                ((Patroller) o2).hit = true;
            }
        }
        else if (o1 instanceof Wall) {
            // Walls are ignored in IDLE. The l sensor touching a wall sets a positive speed, so
            // the next CHASE runs right; r does the mirror. A wall touching the box or circle
            // changes nothing.
            if( state != STATE_IDLE ) {
                if (contact.getFixtureB().getUserData().toString().equals("l")) {
                    state = STATE_HOLD;
                    ((a_2) sprite).d(0);

                    speed = Math.abs(speed);

                    facingLeft = true;
                } else if (contact.getFixtureB().getUserData().toString().equals("r")) {
                    state = STATE_HOLD;
                    ((a_2) sprite).d(0);

                    speed = -Math.abs(speed);

                    facingLeft = false;
                }
            }
        }
        else if (o2 instanceof Wall) {
            if( state != STATE_IDLE ) {
                if (contact.getFixtureA().getUserData().toString().equals("l")) {
                    state = STATE_HOLD;
                    ((a_2) sprite).d(0);

                    speed = Math.abs(speed);

                    facingLeft = true;
                } else if (contact.getFixtureA().getUserData().toString().equals("r")) {
                    state = STATE_HOLD;
                    ((a_2) sprite).d(0);

                    speed = -Math.abs(speed);

                    facingLeft = false;
                }
            }
        }
        else if (o1 instanceof PlayerSprite) {
            // When hitState is not set, a side sensor kills the player: health count goes to 0,
            // and the state goes to DYING unless the player is already DYING, DIED or SPAWNING.
            // Touching the box or the circle only wakes IDLE into ALERT.
            if (!PlayerSprite.instance.hitState) {
                if (contact.getFixtureB().getUserData().toString().equals("l") ||
                        contact.getFixtureB().getUserData().toString().equals("r")) {

                    GameScene.healthBar.count = 0; // Kill

                    if( ((PlayerSprite) o1).state != PlayerState.DYING
                        && ((PlayerSprite) o1).state != PlayerState.DIED
                                && ((PlayerSprite) o1).state != PlayerState.SPAWNING ){
                        ((PlayerSprite) o1).state = PlayerState.DYING;
                    }

                    if (state == 0) {
                        state = STATE_ALERT;
                    } else {
                        state = STATE_WINDUP;
                    }
                } else {
                    if (state == STATE_IDLE) {
                        state = STATE_ALERT;
                    }
                }
            }
            else{
                // While hitState is set, the contact is disabled and nothing else changes.
                contact.setEnabled(false);
            }
        }
        else if (o2 instanceof PlayerSprite) {
            if (!PlayerSprite.instance.hitState) {
                if (contact.getFixtureA().getUserData().toString().equals("l") ||
                        contact.getFixtureA().getUserData().toString().equals("r")) {

                    GameScene.healthBar.count = 0; // Kill

                    if( ((PlayerSprite) o2).state != PlayerState.DYING
                            && ((PlayerSprite) o2).state != PlayerState.DIED
                            && ((PlayerSprite) o2).state != PlayerState.SPAWNING ){
                        ((PlayerSprite) o2).state = PlayerState.DYING;
                    }

                    if (state == 0) {
                        state = STATE_ALERT;
                    } else {
                        state = STATE_WINDUP;
                    }
                } else {
                    if (state == STATE_IDLE) {
                        state = STATE_ALERT;
                    }
                }
            }
            else{
                contact.setEnabled(false);
            }
        }
        else if( o1 instanceof Bomb ){
            // A bomb reacts only to the b box, which sets triggered and zeroes remainingHits.
            if( contact.getFixtureB().getUserData().toString().equals("b") ) {
                ((Bomb) o1).triggered = true;
                ((Bomb) o1).remainingHits = 0;
            }
        }
        else if( o2 instanceof Bomb ){
            if( contact.getFixtureA().getUserData().toString().equals("b") ) {
                ((Bomb) o2).triggered = true;
                ((Bomb) o2).remainingHits = 0;
            }
        }
        else if( o1 instanceof Grenade ){
            // A grenade likewise reacts only to the b box, which sets hit and zeroes fuse.
            if( contact.getFixtureB().getUserData().toString().equals("b") ){
                ((Grenade) o1).hit = true;
                ((Grenade) o1).fuse = 0;
            }
        }
        else if( o2 instanceof Grenade ){
            if( contact.getFixtureA().getUserData().toString().equals("b") ){
                ((Grenade) o2).hit = true;
                ((Grenade) o2).fuse = 0;
            }
        }
        else if( o1 instanceof Crusher ){
            // A crusher reacts only to the b box, which sets hitPending and resets its state to 0.
            if( contact.getFixtureB().getUserData().toString().equals("b") ){
                ((Crusher) o1).hitPending = true;
                ((Crusher) o1).state = 0;
            }
        }
        else if( o2 instanceof Crusher ){
            if( contact.getFixtureA().getUserData().toString().equals("b") ){
                ((Crusher) o2).hitPending = true;
                ((Crusher) o2).state = 0;
            }
        }
        else if( o1 instanceof Player){
            ((Player)o1).hitFlag = true;

            // A Player is checked with no fixture test and forces WINDUP even from IDLE. This
            // skips ALERT, so started and sprite6 are left as they were.
            state = STATE_WINDUP;
        }
        else if( o2 instanceof Player){
            ((Player)o2).hitFlag = true;

            state = STATE_WINDUP;
        }
        else if (o1 instanceof SeekerEnemy) {
            // A SeekerEnemy counts on any fixture, following the same IDLE-to-ALERT,
            // otherwise-WINDUP rule.
            if (state == 0) {
                state = STATE_ALERT;
            } else {
                state = STATE_WINDUP;
            }
        }
        else if (o2 instanceof SeekerEnemy ) {
            if (state == 0) {
                state = STATE_ALERT;
            } else {
                state = STATE_WINDUP;
            }
        }
    }

    /**
     * All contact handling happens in onBeginContact; this callback and the two below do nothing.
     */
    @Override
    public void onEndContact( Contact contact ){

    }

    @Override
    public void onPreSolve( Contact contact, Manifold oldManifold ){

    }

    @Override
    public void onPostSolve( Contact contact, ContactImpulse impulse ){

    }
}
