// Stand-in for AndEngine's FadeInModifier.
package org.andengine.c.a;

public class f extends a {
	public f(float duration) {
		super(duration, 0, 1);
	}
}
