// Stand-in for AndEngine's BitmapTextureFormat.
package org.andengine.opengl.c.b;

public enum a {
	RGBA_8888
}
