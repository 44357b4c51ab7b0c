// Stand-in for AndEngine's IModifierListener: a is called when the modifier finishes, b when it starts.
package org.andengine.g.g;

public interface g<T> {
	void a(e modifier, T item);

	void b(e modifier, T item);
}
