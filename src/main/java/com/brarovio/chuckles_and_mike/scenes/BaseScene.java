package com.brarovio.chuckles_and_mike.scenes;

import org.andengine.c.c.a_2;

/**
 * This class is here to make it easier to create and update scenes.
 */
public abstract class BaseScene extends a_2 {
	public boolean modal;

	/**
	 * If true then the scene has been built already.
	 */
	public boolean built = false;

	/**
	 * Assumes the entire scene should not be modal.
	 */
	public BaseScene() {
		this(false);
	}

	public BaseScene(boolean modal) {
		super();

		this.modal = modal;
		e(false);
	}

	/**
	 * This should be overridden to call any sound methods and start the scene's animations.
	 */
	public abstract void onShow();

	/**
	 * This should be overridden to build the scene.
	 */
	public abstract void buildScene();

	/**
	 * This should be overridden to reset the scene's state and texts.
	 */
	public abstract void refresh();

	/**
	 * Builds the scene if it hasn't been built yet, then calls refresh().
	 */
	public void show() {
		// buildScene() runs at most once per instance. built is set after it, as the scenes'
		// buildScene returns at once when built is already set. refresh() runs on every show.
		if (built == false) {
			buildScene();
			built = true;
		}
		c(false);
		refresh();
	}
}
