// Stand-in for AndEngine's ScreenOrientation.
package org.andengine.b.c;

import android.content.pm.ActivityInfo;

public enum f {
	/**
	 * AndEngine's other three orientations are absent.
	 */
	LANDSCAPE_SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

	public final int activityOrientation;

	f(int activityOrientation) {
		this.activityOrientation = activityOrientation;
	}
}
