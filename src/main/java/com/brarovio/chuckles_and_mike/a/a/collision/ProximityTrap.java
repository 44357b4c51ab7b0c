/*
 * Sprite that fires a one-shot effect when the player's sprite returns true from a(this). On that
 * call it runs a(false) on itself, moves the 150 by 150 effect sprite to its own E(), F() position
 * and starts ten 70-unit durations over indices 0 to 9. After that, while effect.j() is false, it
 * calls effect.a(false) and c(true).
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.e.a_2;

/**
 * Shows a one-shot effect the first time the sprite in sceneAssets.player passes a(this);
 * triggered stops it from firing again.
 */
public class ProximityTrap extends a_2{

	boolean triggered = false;
	
	private final GameScene level;
	
	a_2 effect;
	
	public ProximityTrap(float pX, float pY, float pWidth, float pHeight, GameScene   _level, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObject);
		
		this.b(true);
		
		this.a(150, true);
		
		this.level = _level;
		
		// The effect is built and added to the level up front, so firing only moves and starts it.
		effect = new a_2(pX, pY, 150f,  150f, ResourceManager.batteryExplosionTexture, vertexBufferObject);
		
		effect.j(1.5f);
		effect.a(false);
		
		this.level.d(effect);
	}

	@Override
    protected void b(float pSecondsElapsed) {

		super.b(pSecondsElapsed);

		if(((a_2) level.sceneAssets.player.sprite).a(this) && triggered == false)
		{
			this.a(false);
			effect.c(this.E(), this.F());
			effect.a(true);
			effect.a(new long[]{70, 70, 70, 70, 70, 70, 70, 70, 70, 70}, 0, 9, false);
			triggered = true;
		}
		
		// This class never clears triggered, so this check runs on every later call and repeats
		// both calls while effect.j() stays false.
		if(triggered == true && effect.j() == false)
		{
			effect.a(false);
			this.c(true);
		}
	}
}
