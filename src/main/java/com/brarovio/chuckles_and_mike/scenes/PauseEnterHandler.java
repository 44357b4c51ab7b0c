package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

class PauseEnterHandler implements org.andengine.b.b.c {
	PauseEnterHandler(PauseScene scene) {
        this.scene = scene;
	}

	/**
	 * Called once per update; moves the panel up, then acts on the requested option.
	 * @param pSecondsElapsed is the time passed since the last update
	 */
	@Override
	public void a(float pSecondsElapsed)
	{
		// For example, screenHeight 720 and I() 400 give a stop value of 560, reached in steps of
		// 3000 per second.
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
			// Runs before every branch, including keep-playing.
			SceneManager.getInstance().clearScene();

			// restartRequested is checked first and wins over the other flags. The nextLevel branch
			// also needs LevelTable.isAvailable.
			if(scene.restartRequested) {

				SoundManager.stopMusic();
				scene.level.restartLevel();
			}
			else if( (scene.nextLevelRequested && LevelTable.isAvailable(scene.level.levelInfo)) ) {

		        	SoundManager.stopMusic();
	                scene.level.nextLevel();
	        }
			else if(!scene.nextLevelRequested && scene.resumeRequested) {
				// keep playing
			}
	        else {

	    		scene.level.setupStory();
	    	    SoundManager.stopMusic();
	    	    SceneManager.getInstance().showMainMenu();
	        }
		}
	}

	@Override
	public void b_() { }

	PauseScene scene;
}
