// Stand-in for AndEngine's ParallelEntityModifier.
package org.andengine.c.a;

public class k extends EntityModifier {
	private final EntityModifier[] modifiers;

	/**
	 * Empty lists finish at once here; AndEngine's constructor throws IllegalArgumentException.
	 */
	public k(EntityModifier... modifiers) {
		super(0);
		this.modifiers = modifiers;
	}

	@Override
	float advance(float secondsElapsed, org.andengine.c.a_2 entity) {
		float used = 0;
		for (EntityModifier modifier : modifiers) {
			used = Math.max(used, modifier.step(secondsElapsed, entity));
		}
		return used;
	}

	@Override
	boolean done() {
		for (EntityModifier modifier : modifiers) {
			if (!modifier.finished) {
				return false;
			}
		}
		return true;
	}

	@Override
	void restart() {
		for (EntityModifier modifier : modifiers) {
			modifier.c();
		}
	}
}
