// Stand-in for AndEngine's MusicFactory: opens the asset to check it exists and makes a silent Music.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a_2 a(MusicManager manager, Context context, String name) throws IOException {
		context.getAssets().open(basePath + name).close();
		a_2 music = new a_2(basePath + name);
		manager.add(music);
		return music;
	}
}
