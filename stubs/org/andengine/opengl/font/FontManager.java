// Stand-in for AndEngine's FontManager: records which fonts are loaded.
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.a.e;

public class FontManager {
	private final Set<e> loaded = new HashSet<>();

	public void a(e font) {
		loaded.add(font);
	}
}
