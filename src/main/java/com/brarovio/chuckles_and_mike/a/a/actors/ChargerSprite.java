/*
 * Forwards each managed frame update to its Charger after the base update, so the charger's state
 * machine advances once per sprite update with the same elapsed seconds.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;


class ChargerSprite extends org.andengine.c.e.a_2 {
	final Charger owner;


	ChargerSprite(final Charger owner, final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pSpriteGroupVertexBufferObject)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteGroupVertexBufferObject);
		this.owner = owner;

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		owner.update(pSecondsElapsed);
	}
}
