// Stand-in for AndEngine's ITouchArea.
package org.andengine.c.c;

public interface d {
	boolean a(org.andengine.e.b.a_2 event, float localX, float localY);
}
