// Stand-in for AndEngine's ScaleAtModifier: scales about a given relative centre.
package org.andengine.c.a;

public class l extends m {
	private final float centerX;
	private final float centerY;

	public l(float duration, float from, float to, float centerX, float centerY) {
		super(duration, from, to);
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	void set(org.andengine.c.a_2 entity, float progress) {
		entity.setScaleCenter(centerX, centerY);
		super.set(entity, progress);
	}
}
