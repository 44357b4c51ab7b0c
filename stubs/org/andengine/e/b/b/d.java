// Stand-in for AndEngine's ScrollDetector: one pointer dragged past a small trigger distance reports its moves.
package org.andengine.e.b.b;

import android.view.MotionEvent;

import org.andengine.e.b.a_2;

public abstract class d {
	private static final float TRIGGER_DISTANCE = 10;
	private final e listener;
	private boolean enabled = true;
	private boolean scrolling;
	private int pointerId = -1;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;

	protected d(e listener) {
		this.listener = listener;
	}

	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	protected abstract float x(a_2 event);

	protected abstract float y(a_2 event);

	public boolean b(a_2 event) {
		if (!enabled) {
			return false;
		}
		float x = x(event);
		float y = y(event);
		int action = event.e();
		if (action == MotionEvent.ACTION_DOWN) {
			pointerId = event.getPointerID();
			downX = lastX = x;
			downY = lastY = y;
			scrolling = false;
			return true;
		}
		if (event.getPointerID() != pointerId) {
			return false;
		}
		if (action == MotionEvent.ACTION_MOVE) {
			if (!scrolling) {
				if (Math.hypot(x - downX, y - downY) < TRIGGER_DISTANCE) {
					return true;
				}
				scrolling = true;
				listener.a(this, pointerId, x, y);
			}
			listener.b(this, pointerId, x - lastX, y - lastY);
			lastX = x;
			lastY = y;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (scrolling) {
				listener.c(this, pointerId, x, y);
			}
			scrolling = false;
			pointerId = -1;
		}
		return true;
	}
}
