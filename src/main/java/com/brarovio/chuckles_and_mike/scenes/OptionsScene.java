/*
 * Singleton options screen that builds a dimmed full-screen backdrop and a panel holding a title,
 * setting rows, a reset row and a close arrow. Each row is a ToggleLabel subclass that reads and
 * writes its setting through SoundManager, ResourceManager or ChucklesAndMike, with this scene as
 * owner. The panel moves by two reused per-frame handlers: onShow hands EnterAnimation to the
 * camera and refresh hands ExitAnimation, and each sets the open flag when it finishes. buildScene
 * must run before either, since both handlers read panel.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.buttons.ToggleLabel;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.f.b_2;

/**
 * Options Menu
 *
 */
public class OptionsScene extends BaseScene {
	/**
	 * Assigned only in buildScene and null before it, so neither animation handler may run until
	 * the scene is built.
	 */
	org.andengine.c.e.e panel;

	/**
	 * Created eagerly when the class loads. The enterHandler and exitHandler field initializers
	 * run at that point too, each bound to this single instance.
	 */
	private static final OptionsScene instance = new OptionsScene();
	public static OptionsScene getInstance() {
		return instance;
	}

	private b_2 title;
	private ToggleLabel soundToggle;
	private ToggleLabel musicToggle;
	private ToggleLabel hudToggle;
	private ToggleLabel backgroundsToggle;
	private ToggleLabel resolutionToggle;
	private ToggleLabel graphicsToggle;
	private ToggleLabel resetButton;
	/**
	 * Starts true. ExitAnimation sets it false once F() reaches 0, and EnterAnimation sets it true
	 * once F() reaches its target.
	 */
	public boolean open = true;

	@Override
	public void buildScene() {
		// The built guard makes repeated calls keep the one panel and its rows instead of adding
		// duplicates.
		if(built) return;
		built = true;
		f(true);
		g(true);

		//background
		org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, ResourceManager.getActivity().k());
		// Black at 0.8 alpha dims whatever lies behind the menu.
		background.a(0, 0, 0, 0.8f);
		d(background);

		//border, starts above the visible area
		panel = new org.andengine.c.e.e(0, ResourceManager.getInstance().screenHeight/2.0f + ResourceManager.levelLayerBackground.d()/2.0f, ResourceManager.levelLayerBackground, ResourceManager.getActivity().k());
		d(panel);
		// Divided by heightScale: heightScale 2 gives 0.8, and heightScale 0.8 gives 2.
		panel.j(1.6f / ResourceManager.getInstance().heightScale);

		//title
		title = new b_2(0, 0, ResourceManager.largeFont, "OPTIONS", ResourceManager.getActivity().k());
		title.j(1.0f);
		// Positions are fractions of panel.I(). The title sits at 0.83, the rows run from 0.67
		// down to 0.19 in steps of 0.08, and the arrow sits at 1.08.
		title.c(panel.G()/2.0f, panel.I()*0.83f);
		title.a(0.89f, 0.52f, 0.14f);
		panel.d(title);

		//ToggleLabels
		soundToggle = new SoundToggle(this, panel.G()/2.0f, panel.I()*0.67f, "SOUND: ENABLED", "SOUND: DISABLED", ResourceManager.largeFont, !SoundManager.isSoundsMuted());
		soundToggle.setPressScales(0.65f, 0.75f);
		panel.d(soundToggle);
		// Besides being attached with panel.d, every control is also cast to org.andengine.c.c.d
		// and passed to the scene's a(...), and each row below repeats both calls.
		a((org.andengine.c.c.d) soundToggle);

		musicToggle = new MusicToggle(this, panel.G()/2.0f, panel.I()*0.59f, "MUSIC: ENABLED", "MUSIC: DISABLED", ResourceManager.largeFont, !SoundManager.isMusicMuted());
		musicToggle.setPressScales(0.65f, 0.75f);
		panel.d(musicToggle);
		a((org.andengine.c.c.d) musicToggle);

		hudToggle = new HudSizeToggle(this, panel.G()/2.0f, panel.I()*0.51f, "HUD: NORMAL", "HUD: LARGE", ResourceManager.largeFont, !ChucklesAndMike.getBoolean2("level.hudsize"));
		hudToggle.setPressScales(0.65f, 0.75f);
		panel.d(hudToggle);
		a((org.andengine.c.c.d) hudToggle);

		backgroundsToggle = new BackgroundsToggle(this, panel.G()/2.0f, panel.I()*0.43f, "BACKGROUNDS: ENABLED", "BACKGROUNDS: DISABLED", ResourceManager.largeFont, !ChucklesAndMike.getBoolean2("level.backgrounds"));
		backgroundsToggle.setPressScales(0.65f, 0.75f);
		panel.d(backgroundsToggle);
		a((org.andengine.c.c.d) backgroundsToggle);

		resolutionToggle = new ResolutionToggle(this, panel.G()/2.0f, panel.I()*0.35f, "RESOLUTION: MAX", "RESOLUTION: MIN", ResourceManager.largeFont, !ChucklesAndMike.getBoolean2("resolution"));
		resolutionToggle.setPressScales(0.65f, 0.75f);
		panel.d(resolutionToggle);
		a((org.andengine.c.c.d) resolutionToggle);

		graphicsToggle = new GraphicsToggle(this, panel.G()/2.0f, panel.I()*0.27f, "GRAPHICS: HD", "GRAPHICS: NORMAL", ResourceManager.largeFont, ResourceManager.isHighQuality());
		graphicsToggle.setPressScales(0.65f, 0.75f);
		panel.d(graphicsToggle);
		a((org.andengine.c.c.d) graphicsToggle);

		// Passed true with an empty off text, matching ResetDataButton.isToggled, which always
		// returns true.
		resetButton = new ResetDataButton(this, panel.G()/2.0f, panel.I()*0.19f, "RESET DATA", "", ResourceManager.largeFont, true);
		resetButton.setPressScales(0.65f, 0.75f);
		panel.d(resetButton);
		a((org.andengine.c.c.d) resetButton);

		//close button
		PressableButton arrow = new CloseButton(this, 0, 0, ResourceManager.arrowTexture);
		arrow.g(-90);
		arrow.setPressScales(0.95f, 1.5f);
		arrow.c(panel.G()/2.0f, panel.I()*1.08f);
		panel.d(arrow);
		a((org.andengine.c.c.d) arrow);

		c(ResourceManager.getInstance().screenWidth/2.0f, ResourceManager.getInstance().screenHeight/2.0f);
	}

	/**
	 * Reused for every refresh call, and ExitAnimation passes this same object to camera.b when
	 * done.
	 */
	org.andengine.b.b.c exitHandler = new ExitAnimation(this);
	@Override
	public void onShow() {
		// onShow registers enterHandler. CloseButton calls this, and EnterAnimation clears the
		// scene once it finishes.
		ResourceManager.getInstance().camera.a(enterHandler);
	}

	org.andengine.b.b.c enterHandler = new EnterAnimation(this);
	@Override
	public void refresh() {
		// refresh registers exitHandler, which steps panel.F() down to 0 and then sets open to
		// false.
		ResourceManager.getInstance().camera.a(exitHandler);
	}
}
