/*
 * Enemy sprite whose b override calls the superclass's b, then the owning enemy's update with the
 * same elapsed seconds. Its a() puts the enemy in RESET and empties the mine list.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class ShooterEnemySpriteA extends a_2 {
	
	final ShooterEnemy enemy;

	ShooterEnemySpriteA(ShooterEnemy owner, float pX, float pY, float pW,
			float pH, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pW, pH, pTextureRegion, pVertexBufferObjectManager);
		this.enemy = owner;
	}
	
	public void a() {
			enemy.state = enemy.RESET;
			enemy.mines.clear();
	}
	
	@Override
	protected void b(final float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		
		enemy.update(pSecondsElapsed);
	
	}

}
