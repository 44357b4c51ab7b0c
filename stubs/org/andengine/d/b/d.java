// Stand-in for AndEngine's ITMXTilePropertiesListener: told of each placed tile whose tileset entry has properties.
package org.andengine.d.b;

public interface d {
	void a(o map, a_2 layer, l tile, j tileProperties);
}
