// Stand-in for AndEngine's entity modifier base: changes an entity over a duration, telling listeners when it starts and finishes.
package org.andengine.c.a;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.g.g.g;

public abstract class EntityModifier implements org.andengine.g.g.e {
	private final ArrayList<g<c_2>> listeners = new ArrayList<>();
	private final float duration;
	private float elapsed;
	private boolean autoUnregister = true;
	private boolean started;
	boolean finished;

	EntityModifier(float duration) {
		this.duration = duration;
	}

	public void a(g<c_2> listener) {
		listeners.add(listener);
	}

	public void a(boolean autoUnregister) {
		this.autoUnregister = autoUnregister;
	}

	public void c() {
		started = false;
		finished = false;
		restart();
	}

	// Called with the entity when the modifier finishes.
	protected void a(Object item) {
	}

	// Advances by the seconds given; true when it is finished and should leave the entity.
	public boolean update(float secondsElapsed, a_2 entity) {
		step(secondsElapsed, entity);
		return finished && autoUnregister;
	}

	final float step(float secondsElapsed, a_2 entity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			set(entity, 0);
			for (g<c_2> listener : new ArrayList<>(listeners)) {
				listener.b(this, entity);
			}
		}
		float used = advance(secondsElapsed, entity);
		if (done()) {
			finished = true;
			a((Object) entity);
			for (g<c_2> listener : new ArrayList<>(listeners)) {
				listener.a(this, entity);
			}
		}
		return used;
	}

	float advance(float secondsElapsed, a_2 entity) {
		float used = Math.min(secondsElapsed, duration - elapsed);
		elapsed += used;
		set(entity, duration == 0 ? 1 : elapsed / duration);
		return used;
	}

	boolean done() {
		return elapsed >= duration;
	}

	void restart() {
		elapsed = 0;
	}

	void set(a_2 entity, float progress) {
	}
}
