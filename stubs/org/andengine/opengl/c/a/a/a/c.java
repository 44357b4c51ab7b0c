// Stand-in for AndEngine's IBitmapTextureAtlasSource.
package org.andengine.opengl.c.a.a.a;

public interface c {
	int a();

	int b();
}
