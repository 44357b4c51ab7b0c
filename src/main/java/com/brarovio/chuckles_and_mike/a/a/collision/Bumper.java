/*
 * Builds a sensor checkpoint whose sprite class and texture depend on the level theme. On player
 * contact it stores its position in scene.gravity, sets a fire-button timer from its restitution
 * and may reset the health bar or move an exit door to state 6. When its type differs from the
 * player's, it raises spawnPending and hands the BumperSpawner in updateHandler to the scene. The
 * spawner then rebuilds the player outside the world step, since Box2D forbids creating or
 * destroying bodies while contact callbacks run.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.buttons.FireButton;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.b.b;

public class Bumper extends Actor {
    public int hit = 0;
    public byte type = 1;
    public boolean playSound = false;
    public float restitution = 0.3f;
    public float launchSpeed = 1.9f;
    public boolean enabled = false;
    boolean triggersEvent = false;
    float offset = 2.0f;
    byte phase = 3;
    /**
     * Raised here on a type change and cleared by BumperSpawner once the new player exists; while
     * it is false the spawner does nothing.
     */
    public boolean spawnPending = false;
    public org.andengine.b.b.c updateHandler = new BumperSpawner(this);
    final GameScene scene;

    public Bumper(float x, float y, float width, float height, GameScene scene, byte bumperType,
            boolean soundEnabled, float restitutionFactor, float launchSpeedFactor,
            boolean semiGatesEnabled, boolean triggersEventEnabled) {
        super();

        this.scene = scene;
        org.andengine.c.e.a_2 sprite;

        // Theme 3 gets the alternate sprite, placed two units lower in y and using the blue
        // texture; every other theme uses the default sprite.
        if (scene.levelInfo.theme == 3) {
             sprite = new BumperSpriteAlt(this, x, y - 2,
                    width, height, ResourceManager.checkpointBlueTexture,
                    ResourceManager.getActivity().k());
        } else {
            sprite = new BumperSprite(this, x, y,
                    width, height, ResourceManager.checkpointTexture,
                    ResourceManager.getActivity().k());
        }

        sprite.b(true);
        sprite.e(0);

        type = bumperType;
        playSound = soundEnabled;
        restitution = restitutionFactor;
        launchSpeed = launchSpeedFactor;
        enabled = semiGatesEnabled;
        triggersEvent = triggersEventEnabled;

        // Types 0 to 4 replace the caller's restitution with 0.30 minus 0.04 per type, so type 2
        // gives 0.22; any other type keeps restitutionFactor.
        if (type == 0) {
            restitution = 0.30f;
        } else if (type == 1) {
            restitution = 0.26f;
        } else if (type == 2) {
            restitution = 0.22f;
        } else if (type == 3) {
            restitution = 0.18f;
        } else if (type == 4) {
            restitution = 0.14f;
        }

        // Only a zero launch speed on types 2, 3 or 4 is filled in, so type 3 with 0 becomes
        // 2.035. Types 0 and 1 keep 0, and a nonzero value is always kept.
        if ((launchSpeed == 0) && (type != 0)
            && (type != 1)) {
            if (type == 2) {
                launchSpeed = 2.025f;
            } else if (type == 3) {
                launchSpeed = 2.035f;
            } else if (type == 4) {
                launchSpeed = 2.065f;
            }
        }

        // The physics rectangle is always 68 by 105, whatever width and height the sprite
        // received.
        final b shape = new b(x, y, 68, 105,
                ResourceManager.getActivity().k());

        FixtureDef fixture = org.andengine.d.a.a.d.a(0, 0, 0);
        // A Box2D sensor reports contacts but produces no collision response, so the player passes
        // through the bumper.
        fixture.isSensor = true;

        Body body = org.andengine.d.a.a.d.a(scene.world, shape, BodyType.StaticBody, fixture);

        final org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body, false, false);
        scene.world.a(connector);
        initWithBody(body, sprite, connector, scene);

        shape.a();

    }

    @Override
    public void onBeginContact(Contact contact) {
        Object userDataA = contact.getFixtureA().getBody()
                           .getUserData();

        Object userDataB = contact.getFixtureB().getBody()
                           .getUserData();

        // The A side is checked first, so the B branch runs only when A is not a PlayerSprite.
        if ((userDataA != null) && (userDataB != null)) {
            if (userDataA instanceof PlayerSprite) {
                scene.gravity.set(body.getPosition());
                hit = 1;

                ((org.andengine.c.e.a_2) (sprite)).a(120, false);

                if (playSound) {
                    GameScene.healthBar.reset();
                }

                // The fire-button delay reuses the type's restitution, for example 0.22 on a type
                // 2 bumper.
                FireButton.getInstance().delay = restitution;
                FireButton.getInstance().registerTimer();

                SoundManager.playSound(SoundManager.checkpointReached, 1, 0.9f);

                // Touching a bumper of the player's current type skips the rebuild. A different
                // type writes the new type onto the player at once, so later touches of this
                // bumper before the rebuild do not queue it again.
                if (type != ((PlayerSprite)userDataA).spriteType) {
                    scene.gravity.set(body.getPosition());
                    ((PlayerSprite)userDataA).spriteType = type;
                    spawnPending = true;
                    scene.a(updateHandler);
                }

                // The door moves from 0 to 6 only while it is still 0, so repeated touches leave a
                // changed door alone.
                if ((triggersEvent) && (scene.sceneAssets.exitDoor != null)
                    && (scene.sceneAssets.exitDoor.state == 0)) {
                    scene.sceneAssets.exitDoor.state = 6;
                }
            } else if (userDataB instanceof PlayerSprite) {
                scene.gravity.set(body.getPosition());
                hit = 1;

                ((org.andengine.c.e.a_2) (sprite)).a(120, false);

                if (playSound) {
                    GameScene.healthBar.reset();
                }

                FireButton.getInstance().delay = restitution;
                FireButton.getInstance().registerTimer();

                SoundManager.playSound(SoundManager.checkpointReached, 1, 0.5f);

                if (type != ((PlayerSprite)userDataB).spriteType) {
                    scene.gravity.set(body.getPosition());
                    ((PlayerSprite)userDataB).spriteType = type;
                    spawnPending = true;
                    scene.a(updateHandler);
                }

                if ((triggersEvent) && (scene.sceneAssets.exitDoor != null)
                    && (scene.sceneAssets.exitDoor.state == 0)) {
                    scene.sceneAssets.exitDoor.state = 6;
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
}
