// Stand-in for AndEngine's GLState: keeps the model-view translation stack, draws nothing.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

public class f {
	private final ArrayDeque<float[]> stack = new ArrayDeque<>();
	private float[] translation = new float[3];

	public void j() {
		stack.push(translation.clone());
	}

	public void a(float x, float y, float z) {
		translation[0] += x;
		translation[1] += y;
		translation[2] += z;
	}

	public void k() {
		translation = stack.pop();
	}
}
