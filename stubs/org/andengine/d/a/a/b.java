// Stand-in for AndEngine's PhysicsConnector: copies a Box2D body's position and angle onto a shape.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class b {
	private final org.andengine.c.d.a shape;
	private final Body body;
	private final boolean updatePosition;
	private final boolean updateRotation;
	private final float pixelToMeterRatio;

	public b(org.andengine.c.d.a shape, Body body, boolean updatePosition, boolean updateRotation) {
		this(shape, body, updatePosition, updateRotation, PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public b(org.andengine.c.d.a shape, Body body, float pixelToMeterRatio) {
		this(shape, body, true, true, pixelToMeterRatio);
	}

	private b(org.andengine.c.d.a shape, Body body, boolean updatePosition, boolean updateRotation, float pixelToMeterRatio) {
		this.shape = shape;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
		this.pixelToMeterRatio = pixelToMeterRatio;
	}

	void update() {
		if (updatePosition) {
			final Vector2 position = body.getPosition();
			shape.c(position.x * pixelToMeterRatio, position.y * pixelToMeterRatio);
		}
		if (updateRotation) {
			shape.g(-body.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
