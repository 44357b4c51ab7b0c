// Stand-in for AndEngine's ITiledTextureRegion under its readable name.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends org.andengine.opengl.c.c.c {
}
