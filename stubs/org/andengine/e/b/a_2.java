// Stand-in for AndEngine's TouchEvent: scene coordinates, Android action code, pointer and the MotionEvent.
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
	private final float x;
	private final float y;
	private final int action;
	private final int pointerId;
	private final MotionEvent motionEvent;

	public a_2(float x, float y, int action, int pointerId, MotionEvent motionEvent) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.pointerId = pointerId;
		this.motionEvent = motionEvent;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	public int e() {
		return action;
	}

	public int getPointerID() {
		return pointerId;
	}

	public MotionEvent getMotionEvent() {
		return motionEvent;
	}
}
