// Stand-in for AndEngine's SequenceEntityModifier.
package org.andengine.c.a;

public class n extends EntityModifier {
	private final EntityModifier[] modifiers;
	private int current;

	/**
	 * Empty lists finish at once here; AndEngine's constructor throws IllegalArgumentException.
	 */
	public n(EntityModifier... modifiers) {
		super(0);
		this.modifiers = modifiers;
	}

	@Override
	float advance(float secondsElapsed, org.andengine.c.a_2 entity) {
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].step(secondsElapsed - used, entity);
			if (!modifiers[current].finished) {
				break;
			}
			current++;
		}
		return used;
	}

	@Override
	boolean done() {
		return current >= modifiers.length;
	}

	@Override
	void restart() {
		current = 0;
		for (EntityModifier modifier : modifiers) {
			modifier.c();
		}
	}
}
