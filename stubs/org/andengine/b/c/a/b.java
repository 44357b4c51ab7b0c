// Stand-in for AndEngine's fill resolution policy: the view takes the whole space offered.
package org.andengine.b.c.a;

import android.view.View;

public class b {
	public void a(d callback, int widthMeasureSpec, int heightMeasureSpec) {
		callback.a(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
	}
}
