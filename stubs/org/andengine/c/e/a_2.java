// Stand-in for AndEngine's AnimatedSprite under its obfuscated name.
package org.andengine.c.e;

public class a_2 extends org.andengine.entity.sprite.AnimatedSprite {
	public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, region, vertexBufferObjectManager);
	}
}
