/*
 * Counts the hits the player has left, count out of maxCount, and passes e an index built from
 * both. takeHit lowers count and starts a short blink that ignores further hits. b runs the blink
 * timer, calls e only when count has changed, and moves PlayerSprite.instance into DYING once
 * count reaches zero.
 */
package com.brarovio.chuckles_and_mike.actors;

import org.andengine.opengl.c.c.c;

public class PlayerSprite2 extends org.andengine.c.e.a_2 {
	/**
	 * Set by the constructor, so it points at the most recently built instance.
	 */
	public static PlayerSprite2 instance;
	
	public short prevCount = 3;
	public short count = 3;
	public float blinkTimer = 0.0f;
	
	boolean blinking = false;
	
	public short maxCount = 3;
	
	public PlayerSprite2(float pX, float pY, float pWidth, float pHeight,
			c pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
		
		count = maxCount;
		j(1.5f);
		e(count);
		
		instance = this;
	}
	
	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		
		if(PlayerSprite.getInstance()!=null)
		{
			if(prevCount!=count)
			{
				// each maximum uses its own block of tiles
				if(count>=0 && count<=maxCount) {
					// Each block holds maxCount+1 indices, for count 0 to maxCount, so the offsets
					// add up as 0, 4, 9, 15, 22. For example, maxCount 5 with count 2 gives e(11).
					// Any other maxCount falls back to 3.
					if(maxCount==3) {
						e(count);
					} else if(maxCount==4) {
						e(count+4);
					} else if (maxCount==5) {
						e(count+9);
					} else if (maxCount==6){
						e(count+15);
					} else if (maxCount==7) {
						e(count+22);
					} else {
						maxCount=3;
						count = maxCount;
						e(count);
					}
				}
					
				prevCount=count;
			}
			
			if(count<=0 && PlayerSprite.instance.state==PlayerState.SPAWNING) {
				count = maxCount;
			}
			
	
			if(blinking)
			{
					// The blink ends after 0.3 seconds of accumulated time, or at once if count is
					// 0.
					if(blinkTimer<0.3f && count!=0)
					{
						blinkTimer+=pSecondsElapsed;
		
					}	
					else
					{
						blinking = false;
						blinkTimer = 0.0f;
					}
			}
			else
			{
				blinking = false;
				blinkTimer = 0.0f;
			}
			
			if(count<=0 && PlayerSprite.instance.state!=PlayerState.DYING && PlayerSprite.instance.state!=PlayerState.DIED && PlayerSprite.instance.state!=PlayerState.SPAWNING)
			{
				PlayerSprite.instance.state=PlayerState.DYING;
			}
		}
	}
	
	public void takeHit()
	{
		
		if(count==1)
		{
			count = 0;
			e(count);
			
			if(PlayerSprite.instance.state!=PlayerState.DYING)
			{
				PlayerSprite.instance.state=PlayerState.DYING;
			}
		}
		else if(!blinking)
		{
			count-=1;
			blinking=true;
			PlayerSprite.instance.gotHit=true;
		}
	}
	
	public void reset(){
		count=maxCount;
		if(maxCount==3) {
			e(count);
		} else if(maxCount==4) {
			e(count+4);
		} else if(maxCount==5) {
			e(count+9);
		} else if(maxCount==6){
			e(count+15);
		} else if (maxCount==7) {
			e(count+22);
		} else {
			maxCount=3;
			count = maxCount;
			e(count);
		}
	}
}
