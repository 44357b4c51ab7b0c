// Stand-in for AndEngine's Sprite: a shape sized from its texture region, with flip flags.
package org.andengine.c.e;

public class e extends org.andengine.c.d.a {
	private boolean flippedHorizontal;
	private boolean flippedVertical;

	/**
	 * The region only sizes the shorter constructor here; AndEngine's Sprite also draws it.
	 */
	public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}

	public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, region.c(), region.d(), region, vertexBufferObjectManager);
	}

	public void f(boolean flippedHorizontal) {
		this.flippedHorizontal = flippedHorizontal;
	}

	public boolean m() {
		return flippedHorizontal;
	}

	public void g(boolean flippedVertical) {
		this.flippedVertical = flippedVertical;
	}
}
