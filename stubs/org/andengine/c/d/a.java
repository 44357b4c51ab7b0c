// Stand-in for AndEngine's RectangularShape: a sized entity that can be a touch area; nothing is drawn.
package org.andengine.c.d;

public abstract class a extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	public a(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height);
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
		return false;
	}

	public boolean a(a other) {
		float[] mine = sceneBounds();
		float[] theirs = other.sceneBounds();
		return mine[0] <= theirs[2] && theirs[0] <= mine[2] && mine[1] <= theirs[3] && theirs[1] <= mine[3];
	}

	private float[] sceneBounds() {
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (float[] corner : new float[][] { toScene(0, 0), toScene(width, 0), toScene(0, height), toScene(width, height) }) {
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}

	public void d(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void d(float width) {
		this.width = width;
	}

	// Blending, culling and drawing only concern the renderer, which the stand-in does not have.
	public void a(int sourceBlendFunction, int destinationBlendFunction) {
	}

	public void b(boolean cullingEnabled) {
	}

	public void a(org.andengine.opengl.util.f glState, org.andengine.b.a.b camera) {
	}
}
