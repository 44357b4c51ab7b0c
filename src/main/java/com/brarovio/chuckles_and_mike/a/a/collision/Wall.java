/*
 * Builds a static physics block from the given rectangle and the caller's fixture settings, tags
 * its fixture and links it to the scene's world through a connector. Its setup matches Barrier
 * step for step, and its empty contact handlers run no code when something touches it.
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

public class Wall extends Actor {
    public Wall(float x, float y, float width, float height, GameScene scene, FixtureDef fixture) {
        super();

        final b shape = new b(x, y, width, height,
                ResourceManager.getActivity().k());

        shape.j(0, 1f);

        Body body = org.andengine.d.a.a.d.a(scene.world, shape, BodyType.StaticBody, fixture);

        shape.a(false);
        shape.b(true);

        Filter filter = new Filter();
        // Barrier and Gate fixtures get this same group index, so Box2D's group rule treats all
        // three alike: same positive index always collide, same negative index never do.
        filter.groupIndex = scene.sceneAssets.groupIndexC;// this gives every wall same indentifier
        body.getFixtureList().get(0).setFilterData(filter);

        // The tag goes on the fixture, while Bumper and Gate contact handlers test body user data.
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
