// Stand-in for AndEngine's PhysicsFactory: fixture definitions and box bodies sized from shapes in pixels, centred on the shape.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

public class d {
	public static FixtureDef a(float density, float elasticity, float friction) {
		final FixtureDef definition = new FixtureDef();
		definition.density = density;
		definition.restitution = elasticity;
		definition.friction = friction;
		return definition;
	}

	public static Body a(e world, org.andengine.c.d.a shape, BodyType type, FixtureDef fixture) {
		final BodyDef definition = new BodyDef();
		definition.type = type;
		final float[] center = shape.W();
		definition.position.set(center[0] / PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PIXEL_TO_METER_RATIO_DEFAULT);
		definition.angle = -shape.K() * MathUtils.degreesToRadians;
		final Body body = world.a(definition);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(shape.G() * shape.L() / 2 / PIXEL_TO_METER_RATIO_DEFAULT, shape.I() * shape.M() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		fixture.shape = box;
		body.createFixture(fixture);
		box.dispose();
		return body;
	}
}
