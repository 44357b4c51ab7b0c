// Stand-in for AndEngine's TMXObject: a TMX <object>'s rectangle in map pixels (y down, as Tiled writes it).
package org.andengine.d.b;

public class e {
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	e(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int a() {
		return x;
	}

	public int b() {
		return y;
	}

	public int c() {
		return width;
	}

	public int d() {
		return height;
	}
}
