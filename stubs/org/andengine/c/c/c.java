// Stand-in for AndEngine's IOnSceneTouchListener.
package org.andengine.c.c;

public interface c {
	boolean a(e scene, org.andengine.e.b.a_2 event);
}
