/*
 * Splash screen whose three textures, regions and sprites are static fields built at class load
 * from files under gfx/Splash. onEnter calls k() on the three textures and onSuspend calls f() on
 * them, then adds the sprites with d(). Each of the three n objects chains two k groups around a b
 * hold of 3.8, 1.8 or 2.8, and onSuspend hands each of them a listener built from this screen.
 * Last, a DelayedSceneSwitcher for this screen is passed to a().
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import org.andengine.opengl.c.a.a.a_2;

/**
 * Splash screen that shows the intro logos.
 */
public class SplashScreen extends BaseScreen {

	/**
	 * Scaled by heightScale, so a heightScale of 2 gives 2.6.
	 */
	private static final float logoSize = 1.3f * ResourceManager.getInstance().heightScale;
	/**
	 * These statics run at class load, so ResourceManager's camera and context must be ready
	 * before SplashScreen is first used.
	 */
	private static final a_2 camTexture = new a_2(ResourceManager.getCamera()
			.k(), 720, 499, org.andengine.opengl.c.f.b);
	private static final org.andengine.opengl.c.c.b camRegion = org.andengine.opengl.c.a.a.b.a(camTexture,
			ResourceManager.getContext(), "gfx/Splash/CAM.png", 0, 0);
	static final org.andengine.c.e.e camSprite = new org.andengine.c.e.e(
			ResourceManager.getInstance().screenWidth / 2.0f, 0, camRegion, ResourceManager
					.getCamera().j());

	private static final a_2 logoTexture = new a_2(ResourceManager.getCamera()
			.k(), 400, 400, org.andengine.opengl.c.f.b);
	private static final org.andengine.opengl.c.c.b logoRegion = org.andengine.opengl.c.a.a.b.a(logoTexture,
			ResourceManager.getContext(), "gfx/Splash/WA_logo.png", 0, 0);
	/**
	 * Takes camSprite's E() as its first argument, so camSprite must be declared above it for
	 * static initializers to run in the right order.
	 */
	static final org.andengine.c.e.e logoSprite = new org.andengine.c.e.e(camSprite.E(),
			0, logoRegion, ResourceManager.getCamera().j());

	private static final a_2 audioTexture = new a_2(ResourceManager.getCamera()
			.k(), 700, 700, org.andengine.opengl.c.f.b);
	private static final org.andengine.opengl.c.c.b audioRegion = org.andengine.opengl.c.a.a.b.a(audioTexture,
			ResourceManager.getContext(), "gfx/Splash/audio.png", 0, 0);
	static final org.andengine.c.e.e audioSprite = new org.andengine.c.e.e(camSprite.E(),
			0, audioRegion, ResourceManager.getCamera().j());

	// scale modifiers
	static final org.andengine.c.a.n camModifier = new org.andengine.c.a.n(new org.andengine.c.a.k(
			new org.andengine.c.a.l(0.25f, 25.0f, logoSize, 0.5f, 0.5f), new org.andengine.c.a.f(0.25f)),
			new org.andengine.c.a.b(3.8f),
			new org.andengine.c.a.k(new org.andengine.c.a.l(0.25f, logoSize,
					0, 0.5f, 0.5f), new org.andengine.c.a.g(0.25f)));
	/**
	 * Same shape as camModifier but with a 1.8 hold; each l in all three passes 0.5f, 0.5f as its
	 * last two arguments.
	 */
	static final org.andengine.c.a.n logoModifier = new org.andengine.c.a.n(new org.andengine.c.a.k(
			new org.andengine.c.a.l(0.25f, 25.0f, logoSize, 0.5f, 0.5f), new org.andengine.c.a.f(0.25f)),
			new org.andengine.c.a.b(1.8f),
			new org.andengine.c.a.k(new org.andengine.c.a.l(0.25f, logoSize,
					0, 0.5f, 0.5f), new org.andengine.c.a.g(0.25f)));
	/**
	 * Passes 1.0f where the other two pass logoSize, and holds for 2.8.
	 */
	static final org.andengine.c.a.n audioModifier = new org.andengine.c.a.n(new org.andengine.c.a.k(
			new org.andengine.c.a.l(0.25f, 25.0f, 1.0f, 0.5f, 0.5f), new org.andengine.c.a.f(0.25f)),
			new org.andengine.c.a.b(2.8f), new org.andengine.c.a.k(new org.andengine.c.a.l(0.25f, 1.0f, 0, 0.5f,
			0.5f), new org.andengine.c.a.g(0.25f)));

	public SplashScreen() {
		super();
	}

	/**
	 * Pairs with onSuspend, which calls f() on the same three textures.
	 */
	@Override
	public void onEnter() {
		camTexture.k();
		logoTexture.k();
		audioTexture.k();
	}

	@Override
	public void onSuspend() {
		camTexture.f();
		logoTexture.f();
		audioTexture.f();
		// The c call goes to ResourceManager's current scene, not to this one, with half the
		// screen size, so 1280 by 720 gives 640, 360.
		ResourceManager.getCurrentScene().c(ResourceManager.getInstance().screenWidth / 2.0f,
				ResourceManager.getInstance().screenHeight / 2.0f);
		// set up this scene for use
		e(true);

		a(new org.andengine.c.c.a.a(0, 0, 0));

		camSprite.q(0.001f);
		camSprite.j(2.5f);
		d(camSprite);
		// camSprite is the only sprite also passed to a(); the logo and audio sprites are only
		// passed to d().
		a((org.andengine.c.c.d) camSprite);

		logoSprite.j(0.01f);
		logoSprite.q(0.001f);
		d(logoSprite);

		audioSprite.j(0.01f);
		audioSprite.q(0.001f);
		d(audioSprite);

		// register modifier listeners
		camModifier.a(new WhiteTintClickListener(this));
		logoModifier.a(new BlackTintClickListener(this));
		audioModifier.a(new PlayClickListener(this));

		// Passed to a() only after every sprite and listener has been set up.
		a(new DelayedSceneSwitcher(this));
	}

}
