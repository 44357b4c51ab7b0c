// Stand-in for AndEngine's MathUtils under its readable name.
package org.andengine.util.math;

public class MathUtils {
	public static float degToRad(float degrees) {
		return (float) Math.toRadians(degrees);
	}
}
