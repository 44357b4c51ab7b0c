/*
 * Abstract screen base over PausableScene: both constructors pass a brightness up, reset the chase
 * camera and configure the scene, and onResume gives the resource manager's camera a
 * ScreenSwitcher whose run ends by calling this screen's onEnter.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.ChaseCamera;
import com.brarovio.chuckles_and_mike.PausableScene;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

public abstract class BaseScreen extends PausableScene {

	/**
	 * Reference to this instance that ScreenSwitcher reads as screen.self.
	 */
	public BaseScreen self = this;

	public BaseScreen() {
		this(0f);
	}

	/**
	 * Creates a scene with the given background brightness
	 */
	public BaseScreen(float backgroundBrightness) {
		super(backgroundBrightness);
		h(true);
		f(true);
		g(true);
		ChaseCamera.resetCamera();
		c(0, ResourceManager.getInstance().screenHeight / 2.0f);
		a();
	}

	public abstract void onEnter();

	// ==========================
	// Methods to be overridden
	// ==========================

	@Override
	public void onResume() {
		ResourceManager.getInstance().camera.a(new ScreenSwitcher(this));
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {

	}

	@Override
	public void onDispose() {

	}

	@Override
	public org.andengine.c.c.e createScene() {
		return null;
	}
}
