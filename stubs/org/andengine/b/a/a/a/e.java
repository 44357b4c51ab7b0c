// Stand-in for AndEngine's AnalogOnScreenControl: a knob dragged inside its base (each axis held to -1..1), reported to the listener at a fixed period.
package org.andengine.b.a.a.a;

import android.view.MotionEvent;

public class e extends a {
	private final org.andengine.c.e.e base;
	private final org.andengine.c.e.e knob;
	private final float timeBetweenUpdates;
	private final d listener;
	private float elapsed;
	private float valueX;
	private float valueY;

	public e(float x, float y, org.andengine.b.a.b camera, org.andengine.opengl.c.c.b baseRegion, org.andengine.opengl.c.c.b knobRegion, float timeBetweenUpdates, org.andengine.opengl.d.e vertexBufferObjectManager, d listener) {
		this.timeBetweenUpdates = timeBetweenUpdates;
		this.listener = listener;
		b(camera);
		base = new org.andengine.c.e.e(x, y, baseRegion, vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
				onKnobTouch(event.e(), localX, localY);
				return true;
			}
		};
		knob = new org.andengine.c.e.e(base.G() / 2, base.I() / 2, knobRegion, vertexBufferObjectManager);
		base.d(knob);
		d(base);
		a((org.andengine.c.c.d) base);
		f(true);
	}

	private void onKnobTouch(int action, float localX, float localY) {
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			valueX = 0;
			valueY = 0;
		} else {
			valueX = Math.max(-1, Math.min(1, (localX - base.G() / 2) / (base.G() / 2)));
			valueY = Math.max(-1, Math.min(1, (localY - base.I() / 2) / (base.I() / 2)));
		}
		e();
	}

	public org.andengine.c.e.e c() {
		return base;
	}

	public org.andengine.c.e.e d() {
		return knob;
	}

	public void e() {
		knob.c(base.G() / 2 * (1 + valueX), base.I() / 2 * (1 + valueY));
	}

	@Override
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		elapsed += secondsElapsed;
		if (elapsed >= timeBetweenUpdates) {
			elapsed -= timeBetweenUpdates;
			listener.a(this, valueX, valueY);
		}
	}
}
