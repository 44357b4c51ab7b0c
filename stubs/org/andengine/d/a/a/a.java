// Stand-in for AndEngine's FixedStepPhysicsWorld: steps the Box2D World at a fixed rate per second.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;

public class a extends e {
	private final float stepLength;
	private float accumulated;

	public a(int stepsPerSecond, Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		super(gravity, allowSleep, velocityIterations, positionIterations);
		stepLength = 1f / stepsPerSecond;
	}

	@Override
	public void a(float secondsElapsed) {
		accumulated += secondsElapsed;
		while (accumulated >= stepLength) {
			world.step(stepLength, velocityIterations, positionIterations);
			accumulated -= stepLength;
		}
		updateConnectors();
	}

	@Override
	public void b_() {
		accumulated = 0;
	}
}
