// Stand-in for AndEngine's IEntity.
package org.andengine.c;

public interface c_2 extends org.andengine.b.b.c {
	boolean B();

	c_2 C();

	float E();

	float F();

	float I();

	void d(c_2 child);

	void a();
}
