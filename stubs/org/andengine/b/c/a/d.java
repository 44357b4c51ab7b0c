// Stand-in for AndEngine's resolution-policy callback: the view that takes the measured size.
package org.andengine.b.c.a;

public interface d {
	void a(int width, int height);
}
