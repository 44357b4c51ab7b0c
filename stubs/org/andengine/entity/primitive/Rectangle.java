// Stand-in for AndEngine's Rectangle under its readable name.
package org.andengine.entity.primitive;

public class Rectangle extends org.andengine.c.b.b {
	public Rectangle(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}
}
