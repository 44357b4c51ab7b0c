// Stand-in for AndEngine's PhysicsConnector under its readable name.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector extends org.andengine.d.a.a.b {
	public PhysicsConnector(org.andengine.c.d.a shape, Body body, boolean updatePosition, boolean updateRotation) {
		super(shape, body, updatePosition, updateRotation);
	}

	public PhysicsConnector(org.andengine.c.d.a shape, Body body, float pixelToMeterRatio) {
		super(shape, body, pixelToMeterRatio);
	}
}
