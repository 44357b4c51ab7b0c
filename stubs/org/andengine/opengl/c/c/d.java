// Stand-in for AndEngine's TextureRegion: a rectangle of a texture with its UV coordinates.
package org.andengine.opengl.c.c;

import org.andengine.opengl.c.a_2;

public class d implements b {
	private final a_2 texture;
	private final float x;
	private final float y;
	private float width;
	private float height;
	protected float g;
	protected float h;
	protected float i;
	protected float j;

	public d(a_2 texture, float x, float y, float width, float height, boolean rotated) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a() {
		g = x / texture.a();
		h = (x + width) / texture.a();
		i = y / texture.b();
		j = (y + height) / texture.b();
	}

	public float j() {
		return x;
	}

	public float k() {
		return y;
	}

	@Override
	public float c() {
		return width;
	}

	@Override
	public float d() {
		return height;
	}

	@Override
	public void a(float width, float height) {
		this.width = width;
		this.height = height;
		a();
	}
}
