/*
 * Abstract scene base with suspend/resume and enable/disable hooks that subclasses implement.
 * suspend runs onSuspend and marks the scene suspended only if suspendable is set. resume clears
 * the flag and wraps onResume in a ResumeSceneRunnable given to the shared camera, rather than
 * calling it in place. timed is true only for a positive duration.
 */
package com.brarovio.chuckles_and_mike;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.c.e;

public abstract class PausableScene extends e {
	public final boolean timed;
	public final float duration;
	public float elapsed = 0;
	public boolean suspended = false;
	public boolean suspendable = true;
	public PausableScene(float duration)
	{
		this.duration=duration;
		timed =duration>0f;
	}

	public abstract void onDisable();
	public abstract void onEnable();
	public abstract e createScene();
	public abstract void onSuspend();
	public abstract void onResume();
	public abstract void onDispose();

	public void suspend()
	{
		// With suspendable false, suspended stays false, so each call runs onSuspend again.
		if(!suspended)
		{
			onSuspend();
			if(suspendable)
			{
				suspended=true;
				c(true);
			}

		}

	}

	public void resume()
	{
		// Calls made while not suspended are ignored, so onResume is scheduled at most once per
		// suspension.
		if(suspended)
		{
			suspended=false;
			ResourceManager.getInstance().camera.a(new ResumeSceneRunnable(this));
		}

	}



	public void disable()
	{

		// disable and enable call c before their hooks, so the hooks see that change already
		// applied.
		c(false);
		onDisable();
	}

	public void enable()
	{

		c(true);

		onEnable();
	}

}
