/*
 * Builds a static physics block from the given rectangle and the caller's fixture settings, tags
 * its fixture, and links it to the scene's world through a connector. Its contact handlers are
 * empty, so a barrier runs no code of its own when something touches it.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.b.b;

public class Barrier extends Actor {
    public Barrier(float x, float y, float width, float height, GameScene scene, FixtureDef fixture) {
        super();

        final b shape = new b(x, y, width, height,
                ResourceManager.getActivity().k());

        shape.j(0, 1f);

        Body body = org.andengine.d.a.a.d.a(scene.world, shape, BodyType.StaticBody, fixture);

        shape.a(false);
        shape.b(true);

        Filter filter = new Filter();
        // In Box2D, fixtures that share a nonzero group index always collide when it is positive
        // and never when it is negative. Wall and Gate use this same index, so its sign decides
        // how all three meet each other.
        filter.groupIndex = scene.sceneAssets.groupIndexC; // this gives every wall same indentifier
        body.getFixtureList().get(0).setFilterData(filter);

        // This tag sits on the fixture, while the contact handlers in Bumper and Gate test body
        // user data instead.
        body.getFixtureList().get(0).setUserData("cc");

        final org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(shape, body, false, false);
        initWithBody(body, shape, connector, scene);
        scene.world.a(connector);

        shape.a();
    }

    @Override
    public void onBeginContact(Contact contact) {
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
