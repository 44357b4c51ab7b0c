// Stand-in for AndEngine's PhysicsWorld: steps a libGDX Box2D World each update and moves the connected shapes.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class e implements org.andengine.b.b.c {
	protected final World world;
	private final ArrayList<b> connectors = new ArrayList<>();
	protected final int velocityIterations;
	protected final int positionIterations;

	public e(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		world = new World(gravity, allowSleep);
		this.velocityIterations = velocityIterations;
		this.positionIterations = positionIterations;
	}

	@Override
	public void a(float secondsElapsed) {
		world.step(secondsElapsed, velocityIterations, positionIterations);
		updateConnectors();
	}

	protected void updateConnectors() {
		for (int i = 0; i < connectors.size(); i++) {
			connectors.get(i).update();
		}
	}

	@Override
	public void b_() {
	}

	public Body a(BodyDef definition) {
		return world.createBody(definition);
	}

	public void a(Body body) {
		world.destroyBody(body);
	}

	public void a(b connector) {
		connectors.add(connector);
	}

	public void b(b connector) {
		connectors.remove(connector);
	}

	public ArrayList<b> e() {
		return connectors;
	}

	public void b() {
		connectors.clear();
	}

	public void c() {
		world.clearForces();
	}

	public void d() {
		world.dispose();
	}

	public void a(ContactListener listener) {
		world.setContactListener(listener);
	}

	public void a(RayCastCallback callback, Vector2 from, Vector2 to) {
		world.rayCast(callback, from, to);
	}

	public boolean isLocked() {
		return world.isLocked();
	}
}
