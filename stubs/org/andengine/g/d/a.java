// Stand-in for AndEngine's Debug: writes to the Android log.
package org.andengine.g.d;

import android.util.Log;

public class a {
	private static final String TAG = "AndEngine";

	public static void a(Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}
}
