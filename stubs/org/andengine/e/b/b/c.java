// Stand-in for AndEngine's IPinchZoomDetectorListener.
package org.andengine.e.b.b;

import org.andengine.e.b.a_2;

public interface c {
	void a(b detector, a_2 event);

	void a(b detector, a_2 event, float zoomFactor);

	void b(b detector, a_2 event, float zoomFactor);
}
