package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

class LevelCompleteEnterHandler implements org.andengine.b.b.c {
	LevelCompleteEnterHandler(LevelCompleteScene scene) {
        this.scene = scene;
	}

	/**
	 * Called once per update; moves the panel up, then acts on the requested option.
	 * @param pSecondsElapsed is the time passed since the last update
	 */
	@Override
	public void a(float pSecondsElapsed)
	{
		// The stop value is screenHeight/2 + panel.I()/2. For example, 720 and 400 give 560,
		// approached at 3000 per second.
		if(scene.panel.F() < ResourceManager.getInstance().screenHeight/2f +
				scene.panel.I()/2)
		{
			scene.panel.c( Math.min(scene.panel.F() + 3000*pSecondsElapsed,
					ResourceManager.getInstance().screenHeight/2f +
					scene.panel.I()/2) );
		}
		else
		{
			ResourceManager.getInstance().camera.b(this);
			// Runs before any branch. restartRequested is checked first, and nextLevelRequested
			// leads to nextLevel only if LevelTable.isAvailable holds.
			SceneManager.getInstance().clearScene();


			if(scene.restartRequested)
			{
				SoundManager.stopMusic();
				scene.level.restartLevel();
			}
			else if( (scene.nextLevelRequested && LevelTable.isAvailable(scene.level.levelInfo)) )
	        {
	        		SoundManager.stopMusic();
	                scene.level.nextLevel();
	        }
	        else
	        { 	//returning to the menu
	    	    SoundManager.stopMusic();
	    		scene.level.setupStory();
	    	    SceneManager.getInstance().showMainMenu();
	        }
		}
	}

	@Override
	public void b_() { }

	LevelCompleteScene scene;
}
