// Stand-in for AndEngine's ITextureRegion.
package org.andengine.opengl.c.c;

public interface b {
	float c();

	float d();

	void a(float width, float height);
}
