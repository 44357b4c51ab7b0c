// Stand-in for AndEngine's PinchZoomDetector: the zoom factor is the two pointers' distance over their starting distance.
package org.andengine.e.b.b;

import android.view.MotionEvent;

import org.andengine.e.b.a_2;

public class b {
	private final c listener;
	private boolean zooming;
	private float startDistance;
	private float zoomFactor;

	public b(c listener) {
		this.listener = listener;
	}

	public boolean a() {
		return zooming;
	}

	public boolean b(a_2 event) {
		MotionEvent motionEvent = event.getMotionEvent();
		int action = motionEvent.getActionMasked();
		if (!zooming) {
			if (motionEvent.getPointerCount() >= 2 && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)) {
				startDistance = distance(motionEvent);
				if (startDistance > 0) {
					zooming = true;
					zoomFactor = 1;
					listener.a(this, event);
				}
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			zoomFactor = distance(motionEvent) / startDistance;
			listener.a(this, event, zoomFactor);
		} else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			zooming = false;
			listener.b(this, event, zoomFactor);
		}
		return zooming;
	}

	private static float distance(MotionEvent motionEvent) {
		return (float) Math.hypot(motionEvent.getX(0) - motionEvent.getX(1), motionEvent.getY(0) - motionEvent.getY(1));
	}
}
