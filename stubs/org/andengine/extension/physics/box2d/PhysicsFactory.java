// Stand-in for AndEngine's PhysicsFactory under its readable name.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsFactory extends org.andengine.d.a.a.d {
	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		return a(density, elasticity, friction);
	}
}
