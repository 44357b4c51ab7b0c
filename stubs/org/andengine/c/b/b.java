// Stand-in for AndEngine's Rectangle.
package org.andengine.c.b;

/**
 * Draws nothing, unlike AndEngine's Rectangle.
 */
public class b extends org.andengine.c.d.a {
	public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}
}
