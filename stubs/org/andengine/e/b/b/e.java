// Stand-in for AndEngine's IScrollDetectorListener.
package org.andengine.e.b.b;

public interface e {
	void a(d detector, int pointerId, float x, float y);

	void b(d detector, int pointerId, float distanceX, float distanceY);

	void c(d detector, int pointerId, float x, float y);
}
