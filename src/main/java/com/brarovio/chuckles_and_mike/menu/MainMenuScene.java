/*
 * Singleton main menu with title, level selector, credits and options layers, where currentState
 * records which layer the buttons treat as current. onSuspend builds the layers, buttons and
 * toggles anew on each call and passes each button to a(), while createScene returns a separate
 * scene holding loadingIcon and "LOADING..." text. The button classes in this package read and set
 * currentState and call goToTitle or goToCredits, which reset the level grid pages and give 0.25f
 * j objects to the layers involved. onSuspend must run before those transitions, and createScene
 * before onDisable or onDispose.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.ChaseCamera;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.IndexedButton;
import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.buttons.ToggleButton;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import org.andengine.c.a_2;
import org.andengine.c.f.b_2;

/**
 * This is the main title screen. It consists of several
 * subviews. The main one is the title: it points to some new options/buttons.
 * When chosen, the next view is apparent
 */
public class MainMenuScene extends MenuBaseScene {

	/**
	 * The back arrows and the credits and level select buttons act only when this holds the state
	 * they expect.
	 */
	public MenuState currentState = MenuState.Title;

	/**
	 * Static initializers run in textual order, so this runs before screenHeight and the constants
	 * below are set; the constructor would see them as 0 if it read them.
	 */
	private static final MainMenuScene instance = new MainMenuScene();
	/**
	 * A primitive copy taken once at class load, so later changes in ResourceManager are not seen
	 * here.
	 */
	static final float screenHeight = ResourceManager.getInstance().screenHeight;
	static final float screenWidth = ResourceManager.getInstance().screenWidth;
	private static final float halfScreenHeight = ResourceManager.getInstance().screenHeight / 2.0f;
	private static final float halfScreenWidth = ResourceManager.getInstance().screenWidth / 2.0f;
	/**
	 * Created in onSuspend and null until then, so goToTitle, goToCredits and the buttons depend
	 * on onSuspend having run.
	 */
	a_2 titleLayer, levelSelectorLayer, creditsLayer;
	private a_2 optionsLayer;

	/**
	 * Set in createScene; onDisable and onDispose dereference it and throw NullPointerException if
	 * createScene has not run.
	 */
	private org.andengine.c.e.e loadingIcon;

	/**
	 * Built in onSuspend; goToTitle and goToCredits rewrite its currentPage and reposition its
	 * pages.
	 */
	LevelGridScene levelList;
	private CreditsScene shade;

	public MainMenuScene() {
		super(0.001f);
		f(true);
		g(true);
	}

	public static MainMenuScene getInstance() {
		return instance;
	}

	/**
	 * Slides the current layer away and moves the title layer back into view.
	 */
	public void goToTitle() {
		// Every branch ends in Title; the previous state picks which layer gets the outgoing j,
		// and the else branch runs when the state was already Title, acting on optionsLayer.
		if (currentState == MenuState.LevelSelector) {
			// movement modifiers
			currentState = MenuState.Title;
			// currentPage serves as the loop counter: starting at 1, only the first page gets c(0,
			// 0) and the rest c(2*screenWidth, 0), so three pages get 0, 2w, 2w; it is then reset
			// to 1.
			levelList.currentPage = 1;
			for (TilePage i : levelList.pages) {
				if (levelList.currentPage == 1) {
					i.c(0, 0);
				} else {
					i.c(2.0f * screenWidth, 0);
				}
				levelList.currentPage++;
			}
			levelList.currentPage = 1;
			levelSelectorLayer.a(new org.andengine.c.a.j(0.25f, 0, 0, screenWidth, 0));
			titleLayer.a(new org.andengine.c.a.j(0.25f, titleLayer.E(), 0, titleLayer.F(), 0));
		} else if (currentState == MenuState.Credits) {
			// movement modifiers
			currentState = MenuState.Title;
			titleLayer.a(new org.andengine.c.a.j(0.25f, titleLayer.E(), 0, titleLayer.F(), 0));
			creditsLayer.a(new org.andengine.c.a.j(0.25f, 0, 0, screenWidth, 0));
		} else {
			// movement modifiers
			currentState = MenuState.Title;
			titleLayer.a(new org.andengine.c.a.j(0.25f, titleLayer.E(), 0, titleLayer.F(), 0));
			optionsLayer.a(new org.andengine.c.a.j(0.25f, 0, 0, screenWidth, 0));
		}
	}

	@Override
	public void onDisable() {
		// Uses levelList from onSuspend, and loadingIcon from createScene, so both must have run
		// before a disable.
		resetLevelList();
		ChaseCamera.resetCamera();
		if (!loadingIcon.B()) {
			d(loadingIcon);
			S();
		}
	}

	public void goToCredits() {
		// Every branch ends in Credits; from LevelSelector the grid pages are reset as in
		// goToTitle, from Title the title layer gets a j, and the else branch, reached when
		// already in Credits, acts on optionsLayer.
		if (currentState == MenuState.LevelSelector) {
			// movement modifiers
			currentState = MenuState.Credits;
			// Same page reset as goToTitle: first page to c(0, 0), others to c(2*screenWidth, 0),
			// counter back to 1.
			levelList.currentPage = 1;
			for (TilePage i : levelList.pages) {
				if (levelList.currentPage == 1) {
					i.c(0, 0);
				} else {
					i.c(2.0f * screenWidth, 0);
				}
				levelList.currentPage++;
			}
			levelList.currentPage = 1;
			levelSelectorLayer.a(new org.andengine.c.a.j(0.25f, 0, 0, screenWidth, 0));
			creditsLayer.a(new org.andengine.c.a.j(0.25f, creditsLayer.E(), 0, 0, 0));
		} else if (currentState == MenuState.Title) {
			// movement modifiers
			currentState = MenuState.Credits;
			titleLayer.a(new org.andengine.c.a.j(0.25f, titleLayer.E(), titleLayer.F(), -screenWidth, 0));
			creditsLayer.a(new org.andengine.c.a.j(0.25f, creditsLayer.E(), 0, 0, 0));
		} else {
			// movement modifiers
			currentState = MenuState.Credits;
			creditsLayer.a(new org.andengine.c.a.j(0.25f, creditsLayer.E(), 0, 0, 0));
			optionsLayer.a(new org.andengine.c.a.j(0.25f, 0, 0, screenWidth, 0));
		}
	}

	/**
	 * Delegates to levelList.updateTiles, so levelList must already exist from onSuspend.
	 */
	public void resetLevelList() {
		levelList.updateTiles();
	}

	@Override
	public void onEnable() {

	}

	/**
	 * Builds and returns a new scene rather than filling this one: the quality setting is loaded
	 * and the camera reset first, then loadingIcon and the text are added to that new scene.
	 */
	@Override
	public org.andengine.c.c.e createScene() {
		ResourceManager.loadQualitySetting();

		ChaseCamera.resetCamera();
		org.andengine.c.c.e loadingScene = new org.andengine.c.c.e();

		loadingIcon = new org.andengine.c.e.e(0, 0, ResourceManager.menuBackground,
				ResourceManager.getActivity().k());
		// The j argument is screenHeight over menuBackground.d(), so 720 over 360 gives 2.
		loadingIcon.j(ResourceManager.getInstance().screenHeight / ResourceManager.menuBackground.d());
		// Each c argument is an edge value minus a margin minus half of a scaled size: screenWidth
		// 1280, G() 100 and L() 2 give 1280 - 10 - 100 = 1170.
		loadingIcon.c(screenWidth - 10 - ((loadingIcon.G() * loadingIcon.L()) / 2.0f), screenHeight
				- 5 - ((loadingIcon.I() * loadingIcon.M()) / 2.0f));
		loadingIcon.b(-999);
		loadingScene.d(loadingIcon);

		b_2 loadingText = new b_2(0, 0, ResourceManager.largeFont, "LOADING...",
				ResourceManager.getActivity().k());
		// Both c arguments are 1.15 times the text's G() and I(), so a G() of 200 gives 230.
		loadingText.c(0 + (loadingText.G() * 1.15f), 0 + (loadingText.I() * 1.15f));

		loadingScene.d(loadingText);
		return loadingScene;
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onSuspend() {

		// Each call replaces levelList, shade and all four layers with new objects, so the layer
		// fields never point at objects from an earlier call.
		ResourceManager.switchScreen(0);
		// The grid receives the stored reached value plus one, so a stored 7 gives 8, and a height
		// of 0.95 times screenHeight.
		levelList = new LevelGridScene(screenWidth, screenHeight * 0.95f,
				ChucklesAndMike.getInt2("levels.reached.") + 1,
				ResourceManager.levelIconTexture, this);
		shade = new CreditsScene(halfScreenWidth, 0);
		// IntroMoveLayer gives itself a 0.25f j built from 0, screenHeight, 0, 0 on its first b()
		// call.
		titleLayer = new IntroMoveLayer(this, 0, screenHeight); // creates title layer
		// These three start with screenWidth, 0, the same values goToTitle and goToCredits pass to
		// the layers they send away.
		levelSelectorLayer = new a_2(screenWidth, 0);
		creditsLayer = new a_2(screenWidth, 0);
		optionsLayer = new a_2(screenWidth, 0);

		// set stuff to the title layer
		org.andengine.opengl.c.c.f sprite = ResourceManager.mainMenuButtons;
		// Gap used between stacked title buttons, so a heightScale of 20 gives 15.
		float distanceBetweenButtons = ResourceManager.getInstance().heightScale - 5f;

		// =============LEVEL SELECTOR BUTTON=====================================
		IndexedButton levelSelectButton = new LevelSelectButton(this, (screenWidth * 0.17f),
				(screenHeight * 0.88f), sprite, (byte) 1);
		levelSelectButton.j(0.4f);
		titleLayer.d(levelSelectButton);
		a((org.andengine.c.c.d) levelSelectButton);

		// Each later title button takes the previous one's F() minus 0.4 of its I(), the same 0.4
		// passed to j(), minus the gap: F() 600, I() 200 and gap 15 give 505.
		IndexedButton levelReachedButton = new LevelReachedButton(this, (screenWidth * 0.17f),
				levelSelectButton.F() - (levelSelectButton.I() * 0.4f) - distanceBetweenButtons,
				sprite, (byte) 2);

		levelReachedButton.j(0.4f);
		titleLayer.d(levelReachedButton);
		a((org.andengine.c.c.d) levelReachedButton);

		// =============CREDITS BUTTON=====================================
		IndexedButton creditsButton = new CreditsButton(this, (screenWidth * 0.17f),
				levelReachedButton.F() - (levelReachedButton.I() * 0.4f) - distanceBetweenButtons,
				sprite, (byte) 4);
		creditsButton.j(0.4f);
		titleLayer.d(creditsButton);
		a((org.andengine.c.c.d) creditsButton);

		// =============EXIT BUTTON=====================================
		IndexedButton exitButton = new ExitButton(this, (screenWidth * 0.17f),
				creditsButton.F() - (creditsButton.I() * 0.4f) - distanceBetweenButtons, sprite,
				(byte) 5);
		exitButton.j(0.4f);
		titleLayer.d(exitButton);
		a((org.andengine.c.c.d) exitButton);

		// set stuff to the credits layer
		creditsLayer.d(shade);
		PressableButton creditExitButton = new CreditsBackArrow(this, 0, 0, ResourceManager.arrowTexture);
		creditExitButton.f(true);
		// Press scales are 2/heightScale and 1.2 times that, so a heightScale of 2 gives 1 and
		// 1.2.
		creditExitButton.setPressScales(2.0f / ResourceManager.getInstance().heightScale, 2.0f
				/ ResourceManager.getInstance().heightScale * 1.2f);
		// The first c argument is half of G()*L(), so 64 and 1 give 32; the second is
		// halfScreenHeight.
		creditExitButton.c((creditExitButton.G() * creditExitButton.L()) / 2.0f, halfScreenHeight);
		creditsLayer.d(creditExitButton);
		a((org.andengine.c.c.d) creditExitButton);

		// set stuff to the level selector layer
		levelSelectorLayer.d(levelList);
		PressableButton lSExitButton = new LevelSelectorBackArrow(this, 0, 0, ResourceManager.arrowTexture);
		lSExitButton.f(true);
		lSExitButton.setPressScales(2.0f / ResourceManager.getInstance().heightScale, 2.0f
				/ ResourceManager.getInstance().heightScale * 1.2f);
		lSExitButton.c((lSExitButton.G() * lSExitButton.L()) / 2.0f, halfScreenHeight);
		levelSelectorLayer.d(lSExitButton);
		a((org.andengine.c.c.d) lSExitButton);

		d(titleLayer);
		d(levelSelectorLayer);
		d(creditsLayer);

		// Each toggle starts from the inverse of its mute flag, matching its isToggled, which is
		// true while that sound is not muted.
		ToggleButton musicToggle = new MusicToggleButton(this,
				(ResourceManager.musicToggleTexture.c() / 2.0f),
				(ResourceManager.musicToggleTexture.d() / 2.5f),
				ResourceManager.musicToggleTexture, !SoundManager.isMusicMuted());
		musicToggle.j(0.3f);
		musicToggle.setPressScales(0.3f, 0.5f);

		// The next two toggles take the previous toggle's E() plus 75 and its F(), so an E() of
		// 100 gives 175, then 250.
		ToggleButton soundToggle = new SoundToggleButton(this, (75.0f + musicToggle.E()),
				musicToggle.F(), ResourceManager.soundToggleTexture,
				!SoundManager.isSoundsMuted());
		ToggleButton playLevelButton = new PlayLevelButton(this, (75.0f + soundToggle.E()),
				soundToggle.F(), ResourceManager.configTexture, false);
		soundToggle.j(0.3f);
		soundToggle.setPressScales(0.3f, 0.5f);
		playLevelButton.setPressScales(0.3f, 0.5f);
		d(musicToggle);
		d(soundToggle);
		d(playLevelButton);

		a((org.andengine.c.c.d) musicToggle);
		a((org.andengine.c.c.d) soundToggle);
		a((org.andengine.c.c.d) playLevelButton);

	}

	@Override
	public void onDispose() {
		// Depends on loadingIcon having been set by createScene.
		loadingIcon.Q();
	}

}
