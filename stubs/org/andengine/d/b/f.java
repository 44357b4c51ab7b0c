// Stand-in for AndEngine's TMXObjectGroup: a TMX <objectgroup> with its properties and objects.
package org.andengine.d.b;

import java.util.ArrayList;

public class f {
	private final j properties;
	private final ArrayList<e> objects = new ArrayList<>();

	f(j properties) {
		this.properties = properties;
	}

	public ArrayList<e> a() {
		return objects;
	}

	public j b() {
		return properties;
	}
}
