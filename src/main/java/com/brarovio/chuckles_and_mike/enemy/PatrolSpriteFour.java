/*
 * Sprite for PatrolEnemy2 when kind is outside 1 to 3. Its b passes pSecondsElapsed to super.b and
 * then to owner.update, which moves the enemy; its a calls c(true) on owner.sprite.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class PatrolSpriteFour extends a_2 {
	
	final PatrolEnemy2 owner;
	
	PatrolSpriteFour(PatrolEnemy2 owner, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		
		
		
		this.owner = owner;
	}

	
	@Override
	public void a() {
		((a_2) owner.sprite).c(true);
	}
	
	
	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		
		 owner.update(pSecondsElapsed);

	}
}
