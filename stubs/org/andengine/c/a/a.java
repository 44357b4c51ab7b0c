// Stand-in for AndEngine's AlphaModifier.
package org.andengine.c.a;

public class a extends EntityModifier {
	private final float from;
	private final float to;

	public a(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	void set(org.andengine.c.a_2 entity, float progress) {
		entity.q(from + (to - from) * progress);
	}
}
