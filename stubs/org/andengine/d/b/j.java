// Stand-in for AndEngine's TMXProperties: the <properties> of a TMX map element.
package org.andengine.d.b;

import java.util.ArrayList;

public class j extends ArrayList<b> {
	public boolean a(String name, String value) {
		for (b property : this) {
			if (property.a().equals(name) && property.b().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
