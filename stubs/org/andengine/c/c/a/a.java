// Stand-in for AndEngine's Background: a plain colour.
package org.andengine.c.c.a;

public class a {
	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
