// Stand-in for AndEngine's OnCreateResourcesCallback.
package org.andengine.f;

public interface b {
	void a();
}
