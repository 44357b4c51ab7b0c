// Stand-in for AndEngine's TMXLayer: an entity spanning the map, with its name, properties and tile geometry.
package org.andengine.d.b;

/**
 * Keeps no tiles and draws nothing, unlike AndEngine's TMXLayer, which holds and draws each tile
 * of the layer.
 */
public class a_2 extends org.andengine.c.d.a {
	private final String name;
	private final j properties;
	private final int rows;
	private final int tileWidth;
	private final int tileHeight;
	private final org.andengine.opengl.c.a_2 texture;

	a_2(String name, j properties, int columns, int rows, int tileWidth, int tileHeight, org.andengine.opengl.c.a_2 texture, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(columns * tileWidth / 2f, rows * tileHeight / 2f, columns * tileWidth, rows * tileHeight, vertexBufferObjectManager);
		this.name = name;
		this.properties = properties;
		this.rows = rows;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.texture = texture;
	}

	public String k() {
		return name;
	}

	public j l() {
		return properties;
	}

	public float e(int column) {
		return (column + 0.5f) * tileWidth;
	}

	public float f(int row) {
		return (rows - row - 0.5f) * tileHeight;
	}

	public org.andengine.opengl.c.a_2 c() {
		return texture;
	}
}
