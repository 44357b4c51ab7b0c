// Stand-in for AndEngine's MathUtils.
package org.andengine.g.f;

import java.util.Random;

public class a {
	private static final Random RANDOM = new Random();

	public static float b(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static float degToRad(float degrees) {
		return (float) Math.toRadians(degrees);
	}
}
