// Stand-in for AndEngine's SoundFactory: opens the asset to check it exists and makes a silent Sound.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a_2 a(SoundManager manager, Context context, String name) throws IOException {
		context.getAssets().open(basePath + name).close();
		return new a_2(manager, basePath + name);
	}
}
