// Stand-in for AndEngine's SurfaceScrollDetector: scrolls in surface (screen) pixels.
package org.andengine.e.b.b;

import android.view.MotionEvent;

import org.andengine.e.b.a_2;

public class f extends d {
	public f(e listener) {
		super(listener);
	}

	@Override
	protected float x(a_2 event) {
		MotionEvent motionEvent = event.getMotionEvent();
		return motionEvent.getX(motionEvent.findPointerIndex(event.getPointerID()));
	}

	@Override
	protected float y(a_2 event) {
		MotionEvent motionEvent = event.getMotionEvent();
		return motionEvent.getY(motionEvent.findPointerIndex(event.getPointerID()));
	}
}
