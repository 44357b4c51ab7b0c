// Stand-in for AndEngine's GenericPool: hands out recycled items, allocating new ones when empty.
package org.andengine.g.a.f;

import java.util.ArrayList;

public abstract class a {
	private final ArrayList<Object> available = new ArrayList<>();

	protected abstract Object b();

	public void a(int count) {
		for (int i = 0; i < count; i++) {
			available.add(b());
		}
	}

	public Object d() {
		return available.isEmpty() ? b() : available.remove(available.size() - 1);
	}

	public void c(Object item) {
		available.add(item);
	}
}
