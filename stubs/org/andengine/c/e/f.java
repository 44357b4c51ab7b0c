// Stand-in for AndEngine's TiledSprite: a sprite showing one tile of a tiled region.
package org.andengine.c.e;

public class f extends e {
	private final org.andengine.opengl.c.c.c region;
	private int currentTileIndex;

	public f(float x, float y, float width, float height, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, region, vertexBufferObjectManager);
		this.region = region;
	}

	public f(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, region.c(), region.d(), region, vertexBufferObjectManager);
	}

	/**
	 * Only the index is stored; AndEngine's TiledSprite also updates the texture coordinates it
	 * draws.
	 */
	public void e(int tileIndex) {
		currentTileIndex = tileIndex;
	}

	public int s() {
		return currentTileIndex;
	}

	protected int tileCount() {
		return region.getTileCount();
	}
}
