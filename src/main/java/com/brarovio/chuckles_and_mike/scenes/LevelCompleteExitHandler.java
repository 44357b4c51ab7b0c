package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

class LevelCompleteExitHandler implements org.andengine.b.b.c {
	LevelCompleteExitHandler(LevelCompleteScene scene) {
		this.scene = scene;
	}

	/**
	 * Called once per update; moves the panel down until it reaches 0.
	 * @param pSecondsElapsed is the time passed since the last update
	 */
	@Override
	public void a(float pSecondsElapsed)
	{
		if(scene.panel.F() >  0)
		{
			// Steps 3000 per second, which is 50 per update at 1/60 s. Math.max stops the value
			// exactly at 0 rather than below it.
			scene.panel.c( Math.max(scene.panel.F() - 3000*pSecondsElapsed, 0) );
		}
		else
		{
			ResourceManager.getInstance().camera.b(this);
		}
	}

	@Override
	public void b_() { }

	LevelCompleteScene scene;
}
