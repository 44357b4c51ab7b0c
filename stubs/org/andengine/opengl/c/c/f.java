// Stand-in for AndEngine's TiledTextureRegion: the tile regions of one texture; its size is a tile's size.
package org.andengine.opengl.c.c;

public class f implements c {
	private final b[] tiles;

	public f(org.andengine.opengl.c.a_2 texture, boolean performSameTextureSanityCheck, b... tiles) {
		this.tiles = tiles;
	}

	@Override
	public int getTileCount() {
		return tiles.length;
	}

	@Override
	public float c() {
		return tiles[0].c();
	}

	@Override
	public float d() {
		return tiles[0].d();
	}

	@Override
	public void a(float width, float height) {
		for (b tile : tiles) {
			tile.a(width, height);
		}
	}
}
