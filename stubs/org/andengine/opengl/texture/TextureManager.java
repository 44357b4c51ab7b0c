// Stand-in for AndEngine's TextureManager: records which textures are loaded.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.c.a_2;

public class TextureManager {
	private final Set<a_2> loaded = new HashSet<>();

	public void a(a_2 texture) {
		loaded.add(texture);
	}

	public void b(a_2 texture) {
		loaded.remove(texture);
	}
}
