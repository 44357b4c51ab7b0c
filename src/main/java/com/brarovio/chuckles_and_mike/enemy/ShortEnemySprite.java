/*
 * Sprite used for every theme other than 3. Its b override runs the superclass step, then calls
 * the owning PatrolEnemy3's update with the same elapsed seconds, so the enemy logic advances with
 * the sprite.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ShortEnemySprite extends a_2
{
	final PatrolEnemy3 owner;

	ShortEnemySprite(PatrolEnemy3 owner, float pX, float pY, float pWidth, float pHeight, c pTextureRegion, e pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	protected void b(float pSecondsElapsed)
	{
		super.b(pSecondsElapsed);
		owner.update(pSecondsElapsed);
	}
}
