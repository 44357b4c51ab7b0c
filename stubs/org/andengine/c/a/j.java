// Stand-in for AndEngine's MoveModifier.
package org.andengine.c.a;

public class j extends EntityModifier {
	private final float fromX;
	private final float fromY;
	private final float toX;
	private final float toY;

	public j(float duration, float fromX, float fromY, float toX, float toY) {
		super(duration);
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	@Override
	void set(org.andengine.c.a_2 entity, float progress) {
		entity.c(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
