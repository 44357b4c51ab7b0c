/*
 * Tracks a touch as a press, drops it when the finger leaves the cell's bounds, and on release
 * sets pendingSound. Its b(float) override queues ActivateTileModifier or DeactivateTileModifier
 * from the pressed and activated flags, and DeactivateTileModifier starts the level when
 * pendingSound is set. Only tiles whose unlocked flag is false react to a release and show
 * numberLabel; the others show lockSprite instead.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.c.e.e;
import org.andengine.c.f.b_2;
import org.andengine.opengl.c.c.f;

public class LevelTile extends a_2{
	public boolean unlocked = true;
	private boolean pressed = false;
	boolean activated = false;
	boolean pendingSound = false;
	public final int levelNumber;
	
	private final b_2 numberLabel;
	private final e lockSprite;
	public LevelTile(int levelNumber, float pX, float pY, float pWidth, float pHeight,
			f pTextureRegionBuffer, org.andengine.opengl.d.e pShader) {
		super(pX, pY, pWidth, pHeight, pTextureRegionBuffer, pShader);
		
		this.levelNumber = levelNumber;

		numberLabel = new b_2(0,0,ResourceManager.smallFont, 
				String.valueOf(levelNumber), 
				ResourceManager.getActivity().k());
		
		numberLabel.c(G()/1.7f, I()/2);
		numberLabel.a(0.7f, 0.7f, 0.7f);
		
		lockSprite = new e(this.G()/2, 
				this.I()/2, 
				ResourceManager.lockTexture, 
				ResourceManager.getActivity().k());
		
		// With a stored value of 3, levels 1 to 4 get false and levels from 5 onward get true.
		unlocked = levelNumber > ChucklesAndMike.getInt2("levels.reached.") + 1;
		e(0);
	}
	
	@Override
	public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// 0: down, 2: move, 1: up
		if(pSceneTouchEvent.e() == 0){
			pressed = true;
			e(1);
		} else if(pSceneTouchEvent.e() == 2){
			// A move outside 0..G() by 0..I() in local coordinates drops the press, so lifting
			// there starts nothing; moving back inside restores it.
			if(pTouchAreaLocalX > this.G() || 
					pTouchAreaLocalX < 0 ||
					pTouchAreaLocalY > this.I() ||
					pTouchAreaLocalY < 0){
					
				if(pressed){
					pressed = false;
					e(0);
				}
				
			} else {
				if(!pressed){
					pressed = true;
					e(1);	
				}
			}
		} else if(pSceneTouchEvent.e() == 1){
			if(pressed){
				pressed = false;
				e(0);
	
				if(!unlocked){
					pendingSound = true;
					SoundManager.playSound(SoundManager.click, 1.0f, 0.7f);
				}
			}
		}
		
		// Returns true for every event type, including types other than 0, 1 and 2.
		return true;
	}
	
	@Override
	protected void b(float pSecondsElapsed){
		super.b(pSecondsElapsed);
		
		if(!unlocked){
			if(!numberLabel.B())
				this.d(numberLabel);
			
			if(lockSprite.B())
				lockSprite.Q();
			

			if(!activated && pressed) {
				this.a(new ActivateTileModifier(this, 0.05f, 1.0f, 1.4f));
			} else if (activated && !pressed) {
				this.a(new DeactivateTileModifier(this, 0.05f, 1.4f, 1.0f));
				// Cleared here rather than in the modifier, so the next call does not queue a
				// second DeactivateTileModifier.
				activated = false;
			}
		}else{
			if(!lockSprite.B())
				this.d(lockSprite);
			
			if(numberLabel.B())
				numberLabel.Q();
		}
	}
	
	public void refreshUnlocked(){
		unlocked = levelNumber > ChucklesAndMike.getInt2("levels.reached.") + 1;
	}
	
}
