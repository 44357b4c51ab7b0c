// Stand-in for AndEngine's IUpdateHandler: called once per frame with the seconds elapsed.
package org.andengine.b.b;

public interface c {
	void a(float secondsElapsed);

	void b_();
}
