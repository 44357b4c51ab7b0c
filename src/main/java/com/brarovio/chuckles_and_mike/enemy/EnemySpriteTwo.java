/*
 * Sprite for EnemyController2, used for any theme other than 3. Each b() tick runs the base
 * class's b() and then the owner's update, and a() puts the owner in stateDisabled and empties its
 * mine list.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class EnemySpriteTwo extends a_2
{
	final EnemyController2 owner;


	EnemySpriteTwo(
		final EnemyController2 pEnemy, 
		final float pX, 
		final float pY,
		final float pWidth, 
		final float pHeight, 
		final org.andengine.opengl.c.c.c pTextureRegion, 
		final org.andengine.opengl.d.e pSpriteVertexBufferObject)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
		
		owner = pEnemy;
	}
		
	@Override
	public void a()
	{
		owner.state = owner.stateDisabled;
		owner.bullets.clear();
	}
	@Override
	protected void b(final float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		owner.update(pSecondsElapsed);
	}
}
