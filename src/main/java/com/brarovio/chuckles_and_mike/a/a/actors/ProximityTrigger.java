/*
 * Sprite that plays a one-shot animation after outside code sets triggered. While the player's
 * sprite overlaps it and the animation is running, it can damage the player at most once per
 * trigger.
 */
package com.brarovio.chuckles_and_mike.a.a.actors;

import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;

public class ProximityTrigger extends org.andengine.c.e.a_2
{
	public boolean triggered = false;
	
	private boolean played = false;
	
	private final GameScene game;
	
	public ProximityTrigger(float pX, float pY, float pWidth, float pHeight, GameScene gScene,  org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) 
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		b(true);
		
		game = gScene;
	}

	@Override
	protected void b(float pSecondsElapsed) 
	{
		super.b(pSecondsElapsed);
		
		if(triggered)
		{
			// animate
			if(!j())
			{
				// plays the animation once, then clears triggered when it has stopped
				if(played)
					triggered=false;
				else
					a(FrameTimings.frames70x10,0,9,false);
				// Trace: on the first frame j() is false with played false, so the animation
				// starts and played becomes true. The next time j() is false, triggered is cleared
				// and played toggles back to false.
				played=!played;
			}
		}
		
		// check collisions
		if(((org.andengine.c.e.a_2)game.sceneAssets.player.sprite).a(this)) 
			{	
				if(z()&&j()){					
						if(!PlayerSprite.instance.hitState&&PlayerSprite.instance.state!=PlayerState.HITTED)
						{
							if(triggered&&!PlayerSprite.instance.hitState)
							GameScene.healthBar.takeHit(); 
						}
						
						// Both flags are reset after any qualifying overlap, so a single trigger
						// causes at most one takeHit.
						triggered=false;
						played=false;
				}
			}
	}
}
