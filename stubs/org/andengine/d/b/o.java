// Stand-in for AndEngine's TMXTiledMap: the loaded layers, object groups and tileset textures of a map.
package org.andengine.d.b;

import java.util.ArrayList;

public class o {
	private final int rows;
	private final int tileHeight;
	private final ArrayList<a_2> layers = new ArrayList<>();
	private final ArrayList<f> objectGroups = new ArrayList<>();
	final ArrayList<org.andengine.opengl.c.a.a.a_2> tilesetTextures = new ArrayList<>();

	o(int rows, int tileHeight) {
		this.rows = rows;
		this.tileHeight = tileHeight;
	}

	public ArrayList<a_2> g() {
		return layers;
	}

	public ArrayList<f> h() {
		return objectGroups;
	}

	public float I() {
		return rows * tileHeight;
	}

	public void e(a_2 layer) {
	}

	public void a() {
		for (org.andengine.opengl.c.a.a.a_2 texture : tilesetTextures) {
			texture.k();
		}
	}
}
