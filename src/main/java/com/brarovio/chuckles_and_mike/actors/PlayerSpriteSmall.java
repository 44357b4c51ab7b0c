/*
 * Animated sprite used for the Player in every theme other than 3. Its per-frame hook b runs the
 * superclass update and then Player.update. a() puts the player in STATE_IDLE and empties both
 * projectile pools.
 */
package com.brarovio.chuckles_and_mike.actors;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;

class PlayerSpriteSmall extends a_2{ 
		final Player player;

		PlayerSpriteSmall(Player player, float pX, float pY, float pWidth, float pHeight, c pTiledTextureRegion, org.andengine.opengl.d.e vertexBufferObjectManager){ 
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
			this.player = player;
			
		}

		@Override
		public void a(){ 
			player.state = Player.STATE_IDLE;
			player.chainA.clear();
			player.chainB.clear();
		}

		@Override
		protected void b(float pSecondsElapsed){ 
			super.b(pSecondsElapsed);
			this.player.update(pSecondsElapsed);
		}
	}
