// Stand-in for AndEngine's ITiledTextureRegion: a set of equal tiles that a sprite picks from by index.
package org.andengine.opengl.c.c;

public interface c extends b {
	int getTileCount();
}
