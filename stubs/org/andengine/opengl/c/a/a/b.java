// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: asset base path and regions from assets.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import org.andengine.opengl.c.c.d;

public class b {
	private static String assetBasePath = "";

	public static String a() {
		return assetBasePath;
	}

	public static void a(String path) {
		assetBasePath = path;
	}

	public static d a(a_2 atlas, Context context, String file, int x, int y) {
		final org.andengine.opengl.c.a.a.a.a_2 source = org.andengine.opengl.c.a.a.a.a_2.a(context.getAssets(), assetBasePath + file);
		atlas.a(source, x, y);
		return new d(atlas, x, y, source.a(), source.b(), false);
	}
}
