// Stand-in for AndEngine's Color.
package org.andengine.g.a.c;

public class a {
	public static final a B = new a(1, 1, 1, 1);
	public final float red;
	public final float green;
	public final float blue;
	public final float alpha;

	public a(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
