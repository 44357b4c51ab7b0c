/*
 * Works in two phases on a shared StoryScene, given the elapsed seconds on each call. While ready
 * is false, it steps through the story slides on a timer. Once ready, it runs one pending task per
 * call and passes bar.d a growing share of screenWidth. When the queue empties, it sets suspended
 * and hands itself to camera.b. Story 105 instead goes straight to the main menu credits.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;

class LevelUpdater implements org.andengine.b.b.c
{
	final StoryScene level;
	
	LevelUpdater(StoryScene scene) {
		level = scene;
	}
	
	public void b_() {}
	
	public void a(final float pSecondsElapsed)
	{
		if (level.ready)
		{
			// story 105 ends in the credits
			if(level.config.number == 105 && level.ready) {
				SceneManager.getInstance().switchGameScene(MainMenuScene.getInstance());
				MainMenuScene.getInstance().goToCredits();
				level.suspended = true;
				ResourceManager.getInstance().camera.b(this);
			}
			else if (!level.pending.isEmpty() && level.ready)
			{
				level.ready = true;
				level.pending.get(0).run();
				level.pending.remove(0);
				// With count 4 and 3 tasks left after removal, bar.d gets screenWidth*(1-3/4), a
				// quarter of screenWidth.
				level.bar.d(ResourceManager.getInstance().screenWidth * (1-((float)(level.pending.size())/(float)(level.count))));
				
				if(level.pending.isEmpty())
				{
					level.suspended = true;
					ResourceManager.getInstance().camera.b(this);
				}
				else
				{
					level.suspended = false;
				}	
			}
		}
		else
		{
			// elapsed2 restarts at 0 and then gets this call's seconds added, so each slide holds
			// for at least limit seconds.
			if (level.elapsed2 >= level.limit)
			{
				if(level.storyIndex < level.slides.size-1)
				{
					level.elapsed2 = 0;
					
					level.warnTint.c();
					level.slides.get(level.storyIndex).a(level.warnTint);
					
					level.storyIndex++;
					
					level.headerText.a(level.storyLines[level.storyIndex]);
					
					if(level.storyIndex==6 && level.config.number==105) {
						
						level.deathText.a(true);
						level.limit=8;
					}
					
				}
				else
				{
					if(level.config.number==105) {
						level.slides.get(level.storyIndex).a(level.dangerTint);
					}
					else {
						level.slides.get(level.storyIndex).a(level.alertTint);
					}
					level.headerText.a(false);
					level.ready = true;
				}
			}
			level.elapsed2+=pSecondsElapsed;
		}
	}
}
