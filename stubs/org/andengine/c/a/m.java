// Stand-in for AndEngine's ScaleModifier.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class m extends EntityModifier {
	private final float from;
	private final float to;

	public m(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	void set(org.andengine.c.a_2 entity, float progress) {
		entity.j(from + (to - from) * progress);
	}

	@Override
	protected void a(Object item) {
		a((c_2) item);
	}

	protected void a(c_2 item) {
	}
}
