// Stand-in for AndEngine's IUpdateHandler under its readable name: the same handler type as org.andengine.b.b.c.
package org.andengine.engine.handler;

public interface IUpdateHandler extends org.andengine.b.b.c {
	void onUpdate(float secondsElapsed);

	void reset();

	@Override
	default void a(float secondsElapsed) {
		onUpdate(secondsElapsed);
	}

	@Override
	default void b_() {
		reset();
	}
}
