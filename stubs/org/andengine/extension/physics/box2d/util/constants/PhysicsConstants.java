// Stand-in for AndEngine's PhysicsConstants.
package org.andengine.extension.physics.box2d.util.constants;

public class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;
}
