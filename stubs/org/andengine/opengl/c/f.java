// Stand-in for AndEngine's TextureOptions (filtering has no effect without rendering).
package org.andengine.opengl.c;

public class f {
	public static final f b = new f();
	public static final f i = new f();
}
