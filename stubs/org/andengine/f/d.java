// Stand-in for AndEngine's OnPopulateSceneCallback.
package org.andengine.f;

public interface d {
	void a();
}
