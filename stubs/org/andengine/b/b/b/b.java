// Stand-in for AndEngine's TimerHandler: calls back once when its time has passed, again after a reset.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean fired;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a(float secondsElapsed) {
		if (!fired) {
			elapsed += secondsElapsed;
			if (elapsed >= seconds) {
				fired = true;
				callback.a(this);
			}
		}
	}

	@Override
	public void b_() {
		elapsed = 0;
		fired = false;
	}
}
