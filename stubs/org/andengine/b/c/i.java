// Stand-in for AndEngine's WakeLockOptions.
package org.andengine.b.c;

public enum i {
	SCREEN_ON
}
