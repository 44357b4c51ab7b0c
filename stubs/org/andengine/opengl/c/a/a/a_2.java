// Stand-in for AndEngine's BitmapTextureAtlas: keeps its size, checks sources fit; loading is bookkeeping.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.a.a.a.c;
import org.andengine.opengl.texture.TextureManager;

public class a_2 implements org.andengine.opengl.c.a_2 {
	private final TextureManager textureManager;
	private final int width;
	private final int height;

	public a_2(TextureManager textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
	}

	public a_2(TextureManager textureManager, int width, int height, org.andengine.opengl.c.b.a format, org.andengine.opengl.c.f options) {
		this(textureManager, width, height, options);
	}

	@Override
	public int a() {
		return width;
	}

	@Override
	public int b() {
		return height;
	}

	public void a(c source, int x, int y) {
		if (x < 0 || y < 0 || x + source.a() > width || y + source.b() > height) {
			throw new IllegalArgumentException("Source " + source.a() + "x" + source.b() + " at " + x + "," + y + " exceeds atlas " + width + "x" + height);
		}
	}

	public void f() {
		textureManager.a(this);
	}

	public void k() {
		textureManager.b(this);
	}
}
