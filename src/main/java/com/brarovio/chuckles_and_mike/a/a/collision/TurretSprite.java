/*
 * Sprite for the theme 3 turret. Its a() override empties the owner's projectile pool, and its b
 * override runs the superclass step before calling Turret.update with the same pSecondsElapsed.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import org.andengine.c.e.a_2;

class TurretSprite extends a_2 {
	final Turret owner;
	
	TurretSprite(Turret owner, float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, spriteVertexBufferObject);
		this.owner = owner;
	}
	
	@Override
	public void a() {
		owner.projectiles.clear();
	}
	
	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		
		owner.update(pSecondsElapsed);
	}
}
