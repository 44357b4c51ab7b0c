/*
 * Calls the scene's R, V, ay and T, in that fixed order.
 */
package com.brarovio.chuckles_and_mike.screens;

class LevelResetTask implements Runnable
{
	final StoryScene level;
	
	LevelResetTask(StoryScene scene) {
		level = scene;
	}
	
	public void run()
	{
		level.R();
		level.V();
		level.ay();
		level.T();
	}
}
