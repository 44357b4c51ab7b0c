// Stand-in for AndEngine's IOnScreenControlListener.
package org.andengine.b.a.a.a;

public interface d {
	void a(a control, float valueX, float valueY);
}
