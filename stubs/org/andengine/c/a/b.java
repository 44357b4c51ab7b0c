// Stand-in for AndEngine's DelayModifier.
package org.andengine.c.a;

public class b extends EntityModifier {
	public b(float duration) {
		super(duration);
	}
}
