// Stand-in for AndEngine's OnCreateSceneCallback.
package org.andengine.f;

public interface c {
	void a(org.andengine.c.c.e scene);
}
