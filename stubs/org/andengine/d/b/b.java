// Stand-in for AndEngine's TMXProperty: one name/value pair of a TMX <property>.
package org.andengine.d.b;

public class b {
	private final String name;
	private final String value;

	b(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String a() {
		return name;
	}

	public String b() {
		return value;
	}
}
