/*
 * Frees a StoryScene's display objects, choosing the set by config.number. Story 1 covers twelve
 * slides plus headerText, story 105 covers seven slides plus headerText and deathText, and any
 * other story covers portrait and tipText. Most objects get Q and then a, but slide 0 and scene
 * get only a. Then bar and scene are handled for every story, and each freed field is set to null.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

class LevelDisposeTask implements Runnable
{
	final StoryScene level;
	
	LevelDisposeTask(StoryScene scene) {
		level = scene;
	}
	
	public void run()
	{
		if(level.config.number==1)
		{
			level.slides.get(1).Q();
			level.slides.get(2).Q();
			level.slides.get(3).Q();
			level.slides.get(4).Q();
			level.slides.get(5).Q();
			level.slides.get(6).Q();
			level.slides.get(7).Q();
			level.slides.get(8).Q();
			level.slides.get(9).Q();
			level.slides.get(10).Q();
			level.slides.get(11).Q();
			
			level.slides.get(0).a();
			level.slides.get(1).a();
			level.slides.get(2).a();
			level.slides.get(3).a();
			level.slides.get(4).a();
			level.slides.get(5).a();
			level.slides.get(6).a();
			level.slides.get(7).a();
			level.slides.get(8).a();
			level.slides.get(9).a();
			level.slides.get(10).a();
			level.slides.get(11).a();
			
			level.slides = null;
			
			// Story 1 also drops the static unusedListH; story 105 drops unusedListI below.
			ResourceManager.unusedListH = null;
			
			level.headerText.Q();
			level.headerText.a();
			
			level.headerText = null;
			
			level.storyLines = null;
			level.slides = null;
		}
		else if (level.config.number==105)
		{
			level.slides.get(1).Q();
			level.slides.get(2).Q();
			level.slides.get(3).Q();
			level.slides.get(4).Q();
			level.slides.get(5).Q();
			level.slides.get(6).Q();
			
			level.slides.get(0).a();
			level.slides.get(1).a();
			level.slides.get(2).a();
			level.slides.get(3).a();
			level.slides.get(4).a();
			level.slides.get(5).a();
			level.slides.get(6).a();
			
			level.slides = null;
			
			ResourceManager.unusedListI = null;
			
			level.headerText.Q();
			level.headerText.a();
			
			level.headerText = null;
			
			level.deathText.Q();
			level.deathText.a();
			
			level.deathText=null;
			
			level.storyLines = null;
			level.slides = null;
		}
		else
		{
			level.portrait.Q();
			level.portrait.a();
			
			level.portrait = null;
			
			level.tipText.Q();
			level.tipText.a();
			
			level.tipText = null;
		}
		
		// Afterwards slides, headerText and bar, which LevelUpdater reads, are null, so this must
		// not run while that updater still drives the scene.
		level.bar.Q();
		level.bar.a();
		level.scene.a();
		
		level.bar=null;
		level.scene=null;
		level.tips= null;
	}
}
