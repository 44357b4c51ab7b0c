// Stand-in for AndEngine's TMXLoadException.
package org.andengine.d.b.a.a;

public class b extends Exception {
	public b(String message, Throwable cause) {
		super(message, cause);
	}
}
