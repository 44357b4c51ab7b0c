// Stand-in for AndEngine's TextOptions: how a Text wraps its lines.
package org.andengine.c.f;

public class c {
	final a_2 autoWrap;
	final float autoWrapWidth;

	public c(a_2 autoWrap, float autoWrapWidth) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
	}
}
