/*
 * Keeps the game's textures, fonts and screen settings in static fields reachable through one
 * eagerly created instance, and skips loading any texture field that is already non-null, so
 * repeated calls reuse what exists. init must run before any loading, because every loader reads
 * assets through the stored activity and a null activity would throw a NullPointerException.
 * switchScreen and loadQualitySetting are the entry points. They call private loaders that save
 * the current asset path prefix into texturePath, point it at a folder, load through
 * loadSingleTexture or loadTiledTexture, and then put the saved prefix back. The folder is
 * CaM/Limited/ for the blue variants, tips and pause button, CaM/Limited/Menu/ for menu art, and
 * CaM/ or CaM/Limited/ by the quality flag for the rest. Fonts are sized by measuring a glyph
 * string into shared Paint and Rect scratch fields, and the remaining methods change the
 * resolution scale or show the quality dialog through stored preferences.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.FloatMath;

import com.brarovio.chuckles_and_mike.ChaseCamera;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.FixedStepHandler;
import com.brarovio.chuckles_and_mike.scenes.LevelCompleteScene;
import com.brarovio.chuckles_and_mike.scenes.OptionsScene;
import com.brarovio.chuckles_and_mike.scenes.PauseScene;

import org.andengine.opengl.a.a_2;
import org.andengine.opengl.c.c.f;

public class ResourceManager {
	
	
	/**
	 * Created when the class is initialised, so getInstance never returns null and every static
	 * helper below works on this same object.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();
	/**
	 * General
	 */
	public ChucklesAndMike activity;
	/**
	 * This field, activity and camera start as null and are only filled by init; loaders and
	 * createFontWithGlyphs dereference them, so init has to come first.
	 */
	public Context context;
	public FixedStepHandler camera;
	/**
	 * Set together by init; toggleResolution later overwrites widthScale and heightScale but
	 * leaves screenWidth and screenHeight as init stored them.
	 */
	public float screenWidth, screenHeight, widthScale, heightScale;
	
	/**
	 * Padding applied to both font atlas sides in createFontWithGlyphs: 1.04 adds 4 percent, so a
	 * measured 1000 becomes 1040 before truncation.
	 */
	private static float fontScale = 1.04f;
	
	
	
	/**
	 * Holds the prefix saved at the start of each loader so the loader can restore it at the end;
	 * because every loader writes this one field, a loader must finish before another starts, or
	 * the first saved prefix is lost.
	 */
	private String texturePath = "";
	/**
	 * Read through isScaledResolution by both texture loaders; while it is false, the default,
	 * every region they build is given doubled c() and d() values.
	 */
	public boolean scaledResolution = false; 
	/**
	 * Set from the "quality" preference in loadQualitySetting; loadMainTextures and
	 * loadToggleTextures read it to choose between CaM/ and CaM/Limited/.
	 */
	public boolean highQuality = false;
	
	public boolean unusedFlag = false;
	
	/**
	 * Fonts
	 */
	public static a_2 largeFont;
	public static a_2 smallFont;
	
	/**
	 * Scratch values for createFontWithGlyphs; they are overwritten on every font creation and
	 * carry no meaning between calls.
	 */
	private float textWidth = 0;
	private float textHeight = 0;
	/**
	 * Filled by prepareFont through Paint.getTextBounds and read straight afterwards by
	 * createFontWithGlyphs; two font creations running at once on different threads would share
	 * this one Rect.
	 */
	private Rect textBounds = new Rect();
	private Paint paint;
	private int textSizeRatio;
	
	/**
	 * Texture options
	 */
	public static final org.andengine.opengl.c.f tileOptionNormal = org.andengine.opengl.c.f.b;
	public static final org.andengine.opengl.c.f tileOptionSmooth = org.andengine.opengl.c.f.b;
	
	/**
	 * List of Texture Regions for various animations.
	 */
	public static org.andengine.opengl.c.c.d pauseButtonTexture;
	
	/**
	 * Chuckles
	 */
	public static f healthBarTexture;
	/**
	 * Each of these is cut by loadMainTextures into an 8 by 8 grid, giving 64 regions indexed row
	 * by row.
	 */
	public static f chuckles0Texture, chuckles1Texture, chuckles2Texture, chuckles3Texture, chuckles4Texture;
	/**
	 * Filled only by loadGameTextures, always from the CaM/Limited/ folder, whatever the quality
	 * setting.
	 */
	public static f chucklesBlue0Texture, chucklesBlue1Texture, chucklesBlue2Texture, chucklesBlue3Texture, chucklesBlue4Texture;
	public static f damage00Texture, damage01Texture;
	
	/**
	 * Enemies
	 */
	public static f mikeProbeTexture, mikeProbeBlueTexture;
	public static f misil2Texture, misilRobotTexture, misil2BlueTexture, misilRobotBlueTexture;
	public static f portalTexture, portalBackTexture, portalBlueTexture, portalBackBlueTexture;
	
	/**
	 * Backgrounds
	 */
	public static f allStaticEnemiesTexture;
	public static f srTexture;
	public static f sierrasBlackTexture;
	
	/**
	 * Objects
	 */
	public static f checkpointTexture, checkpointBlueTexture;
	public static f switchesTexture;
	public static f batterySwitchTexture, batterySwitchBlueTexture;
	public static f compuertasAllTexture;
	public static f infoTexture, infoBlueTexture;
	public static f normalBoxTexture, normalBoxBlueTexture;
	public static f woodBoxTexture, woodBoxBlueTexture;	
	public static f bioBoxTexture, bioBoxBlueTexture, gasTexture;
	public static f boxSwitchTexture, boxSwitchBlueTexture, spawnBoxTexture, magnetBoxTexture;
	public static f energyBoxTexture, energyBoxBlueTexture, specialBoxTexture, specialBoxBlueTexture;
	public static f batteries2Texture, batteries2BlueTexture; 
	public static f batteryExplosionTexture;
	public static f pointerTexture;
	public static f ingenieroTexture;
	public static f unlock01Texture, unlock02Texture, unlock03Texture, unlock04Texture;
	
	/**
	 * Weapons
	 */
	public static f platformHTexture, platformVTexture, platformHBlueTexture, platformVBlueTexture; 
	public static f laserCannonTexture, laserCannonBlueTexture, rocketLauncherTexture, rocketLauncherBlueTexture, laserProjectileTexture, sawLauncherTexture, sawLauncherBlueTexture;
	public static f fireTexture;
	public static f misilRobotAltTexture, misilRobotBlueAltTexture;
	public static f bouncingSawTexture, bouncingSawBlueTexture;
	
	/**
	 * Enemy Weapons
	 */
	public static f antiPersonelMineTexture, antiPersonelMineBlueTexture;
	public static f acidSpitTexture, acidSpitBlueTexture;
	public static f miNetTexture, miNetBlueTexture;
	public static com.badlogic.gdx.utils.Array unusedListH = null, unusedListI = null;
	
	/**
	 * Obstacles & enemies
	 */
	public static f tokenTexture;
	public static f misilesTexture, misilesBlueTexture;
	public static f explosion3Texture;
	public static f spiderFfTexture;
	public static f patoOffTexture;
	public static f nukeExplosionTexture;
	public static f fakeFloorTexture, fakeFloorBlueTexture;
	public static f powerBallTexture;
	public static f explosion2Texture;
	public static f xploMoleTexture;
	public static f ms2Texture, mineMikeTexture, ms2BlueTexture, mineMikeBlueTexture;
	public static f moleTexture, mole2Texture, mole3Texture, mole4Texture;
	public static f cuboGuardianTexture, cuboGuardianBlueTexture;
	public static f cuboGuardian2Texture, cuboGuardian2BlueTexture;
	public static f cuboGuardian3Texture, cuboGuardian3BlueTexture;
	public static f cuboGuardian4Texture, cuboGuardian4BlueTexture;
	public static f flyBotTexture, flyBotBlueTexture, flyBot2Texture;
	public static f flySawBotTexture, flySawBotBlueTexture;
	public static f iceCubeTexture, iceCubeBlueTexture;
	public static f crystalGolemTexture, crystalGolemBlueTexture;
	public static f golemPlantTexture, golemPlantBlueTexture;
	public static f unusedBZ;
	public static f patoClonTexture, patoClon2Texture, patoClon3Texture, patoClonBlueTexture, patoClon2BlueTexture, patoClon3BlueTexture;
	public static f unusedCa;
	public static f fireThrowerTexture, fireThrowerBlueTexture;
	public static f roboxTexture, roboxBlueTexture, iceRoboTexture, iceRoboBlueTexture;
	public static f minerTexture, minerBlueTexture, alien1Texture, alien2Texture, alien1BlueTexture, alien2BlueTexture;
	
	public static f bugTexture, bugBlueTexture;
	public static f arieteTexture, ariete2Texture, ariete1BlueTexture, ariete2BlueTexture;
	
	public static f spiderAwakeTexture, spiderWalkTexture, spiderShotTexture, spiderDieTexture;
	public static f spiderAwakeBlueTexture, spiderWalkBlueTexture, spiderShotBlueTexture, spiderDieBlueTexture;
	public static f bouncerTexture, bouncerBlueTexture;
	public static f patoTexture, patoPortTexture, patoDieTexture;
	
	public static f spawnerTexture, spawnerBlueTexture;
	
	public static f buttonsTexture, boxThrowTexture;
	
	/**
	 * Parallax backgrounds, loaded by GameScene the first time a level needs them
	 */
	public static org.andengine.opengl.c.c.d a1Background, a2Background, b1Background, b2Background, c1Background, c2Background, d1Background, d2Background;
	public static org.andengine.opengl.c.c.d e1Background, e2Background, f1Background, f2Background, g1Background, g2Background, h1Background, h2Background;
	public static org.andengine.opengl.c.c.d i1Background, i2Background, j1Background, j2Background, k1Background, k2Background, l1Background, l2Background;
	
	/**
	 * Level Menu Layer
	 */
	public static org.andengine.opengl.c.c.d levelLayerBackground;
	public static f levelSelectButton;
	public static f levelNextButton;
	public static f levelRestartButton;
	
	public static org.andengine.opengl.c.c.d menuBackground;
	public static f mainMenuButtons;
	public static f levelIconTexture;
	public static org.andengine.opengl.c.c.d lockTexture;
	public static org.andengine.opengl.c.c.d arrowTexture;
	public static org.andengine.opengl.c.c.d nextPreviousTexture;
	
	public static f musicToggleTexture;
	public static f soundToggleTexture;
	public static f configTexture;
	
	
	/**
	 * OnScreen Controls
	 */
	public static org.andengine.opengl.c.c.b onscreenControlBase;
	public static org.andengine.opengl.c.c.b onscreenControlKnob;
	
	public static org.andengine.opengl.c.c.d menuTextureA;
	public static org.andengine.opengl.c.c.d menuTextureB;
	public static org.andengine.opengl.c.c.d menuTextureC;
	public static org.andengine.opengl.c.c.d menuTextureD;
	public static org.andengine.opengl.c.c.d menuTextureE;
	public static org.andengine.opengl.c.c.d menuTextureF;
	public static org.andengine.opengl.c.c.d menuTextureG;
	
	public static org.andengine.opengl.c.c.d menuTextureJ;
	public static org.andengine.opengl.c.c.d menuTextureK;
	public static org.andengine.opengl.c.c.d menuTextureL;
	public static org.andengine.opengl.c.c.d menuTextureM;
	public static org.andengine.opengl.c.c.d menuTextureN;
	public static org.andengine.opengl.c.c.d menuTextureO;
	public static org.andengine.opengl.c.c.d menuTextureP;
	public static org.andengine.opengl.c.c.d menuTextureQ;
	public static org.andengine.opengl.c.c.d menuTextureR;
	public static org.andengine.opengl.c.c.d menuTextureS;
	public static org.andengine.opengl.c.c.d menuTextureT;
	public static org.andengine.opengl.c.c.d menuTextureU;
	public static org.andengine.opengl.c.c.d menuTextureV;
	public static org.andengine.opengl.c.c.d menuTextureW;
	public static org.andengine.opengl.c.c.d menuTextureX;
	public static org.andengine.opengl.c.c.d menuTextureY;
	public static org.andengine.opengl.c.c.d menuTextureZ;
	
	
	public static f unusedBn;
	/**
	 * Stays null until loadMainTextures first runs; then it holds twelve entries in file order, so
	 * tip01.png is index 0 and tip12.png is index 11.
	 */
	public static com.badlogic.gdx.utils.Array tipTextures = null;
	
	
	/*
	 * Constructor
	 */
	public ResourceManager() {		
	}
	
	/**
	 * Return instance
	 */
	public static ResourceManager getInstance() {
		// Returns the eager INSTANCE; the public constructor can still create other objects, but
		// the static fields and helpers all go through this one.
		return INSTANCE;
	}
	
	/**
	 * Loads a single texture from the current asset base path with the given parameters
	 * @param filename
	 * @param tileMode
	 */
	static public org.andengine.opengl.c.c.d loadSingleTexture(String filename, org.andengine.opengl.c.f tileMode) {
		// The file name is appended to the current prefix, so callers pass names relative to
		// whatever folder the calling loader selected; with prefix CaM/Limited/ and
		// "PauseButton.png" the asset read is CaM/Limited/PauseButton.png.
		org.andengine.opengl.c.a.a.a.c w = org.andengine.opengl.c.a.a.a.a_2.a(getInstance().activity.getAssets(), org.andengine.opengl.c.a.a.b.a() + filename);
		org.andengine.opengl.c.a.a.a_2 textureAtlas = new org.andengine.opengl.c.a.a.a_2(getInstance().activity.l(), w.a(), w.b(), tileMode);
		// One PlainTextureRegion spans the whole source, from 0,0 over w.a() by w.b(), on an atlas
		// created with those same two values.
		org.andengine.opengl.c.c.d textureToReturn = new PlainTextureRegion(textureAtlas, 0, 0, w.a(), w.b(), false);
		textureAtlas.a(w, 0, 0);
		textureAtlas.f();
		
		// When scaled resolution is off, the region's a(...) is called with its c() and d() values
		// doubled, matching what loadTiledTexture does for every tile.
		if(!isScaledResolution()) {
			textureToReturn.a(textureToReturn.c() * 2, textureToReturn.d() * 2);
		}
		
		return textureToReturn;
	}
	
	/**
	 * Loads a tiled texture from the current asset base path with the given parameters
	 * @param filename
	 * @param tilesX
	 * @param tilesY
	 * @param tileOption
	 */
	private f loadTiledTexture(String filename, int tilesX, int tilesY, org.andengine.opengl.c.f tileOption) {
		// Same source lookup as loadSingleTexture, but as an instance method it reads the activity
		// field directly instead of going through getInstance.
		org.andengine.opengl.c.a.a.a.c w = org.andengine.opengl.c.a.a.a.a_2.a(activity.getAssets(), org.andengine.opengl.c.a.a.b.a() + filename);
		org.andengine.opengl.c.a.a.a_2 textureAtlas = new org.andengine.opengl.c.a.a.a_2(activity.l(), w.a(), w.b(), tileOption);
		
		// The regions array is sized tilesX * tilesY, so a 13 by 7 sheet gives 91 slots; a tile
		// count of 0 in either direction gives an empty array.
		org.andengine.opengl.c.c.b[] regions = new org.andengine.opengl.c.c.b[tilesX * tilesY];
		// Integer division, so any leftover pixels are never covered by a region: if atlas a()
		// returns 1000 and tilesX is 11, each tile is 90 wide and the last 10 columns are left
		// out. A tile count of 0 throws ArithmeticException here.
		int regionWidth = textureAtlas.a() / tilesX;
		int regionHeight = textureAtlas.b() / tilesY;
		
		// The outer loop walks columns and the inner loop walks rows, but the slot index below is
		// row-major, so the finished array reads left to right, then top to bottom, whatever the
		// loop order.
		for(int i = 0; i < tilesX; i++) {
			for(int j = 0; j < tilesY; j++) {
				// Slot j * tilesX + i sits at x = i * regionWidth and y = j * regionHeight; on an
				// 8 by 8 sheet the tile in column 3, row 2 lands in slot 19.
				regions[j * tilesX + i] = new AtlasTextureRegion(this, textureAtlas, i * regionWidth, j * regionHeight, regionWidth, regionHeight, false, textureAtlas, regionWidth, regionHeight);
				
				// isScaledResolution is checked for every tile, not once per sheet, so all tiles
				// of one sheet get the same doubling only as long as the flag does not change
				// during the loop.
				if(!isScaledResolution()) {
					regions[j * tilesX + i].a(regions[j * tilesX + i].c() * 2, regions[j * tilesX + i].d() * 2);
				}
				
			}
		}
		
		// The array is wrapped in an f together with the atlas; the regions were created before
		// the source is attached on the next line.
		f textureToReturn = new f(textureAtlas, false, regions);
		// The source is attached at 0,0 and f() is called on the atlas only after all regions
		// exist, the same order loadSingleTexture uses.
		textureAtlas.a(w, 0, 0);
		textureAtlas.f();
		
		return textureToReturn;
	}
	
	/**
	 * Loads textures depending on the screen type.
	 * Type 0 also loads toggles and fonts and builds the level complete, pause and options scenes.
	 */
	public static void switchScreen (int screenType) {
		// Type 0 runs the main loaders and then toggles and fonts; type 1 only re-applies the
		// asset path, type 3 loads the blue variants, and any other value, 2 included, does
		// nothing.
		if(screenType == 0) {
			getInstance().loadMainTextures();
			getInstance().loadAllTextures();
			
			// The three scenes are built only after the textures and fonts above exist, and only
			// on type 0.
			LevelCompleteScene.getInstance().buildScene();
			PauseScene.getInstance().buildScene();
			OptionsScene.getInstance().buildScene();
		} else if (screenType == 1) {
			// Leaves the prefix and texturePath both equal to the value it had before the call.
			getInstance().selectAssetPath();
		} else if (screenType == 3) {
			getInstance().loadGameTextures();
		}
		
		
	}
	
	public static void init (ChucklesAndMike activity, FixedStepHandler camera, Context context, float screenWidth, float screenHeight, float widthScale, float heightScale) {
		// Every argument is stored on the singleton without a check; loaders, font creation and
		// getCurrentScene all rely on activity and camera being set here.
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().context = context;
		getInstance().screenWidth = screenWidth;
		getInstance().screenHeight = screenHeight;
		getInstance().widthScale = widthScale;
		getInstance().heightScale = heightScale;
	}

	public static void loadQualitySetting() {
		// getBoolean2 is a static helper on the activity class; whatever it returns for "quality"
		// becomes highQuality before any loading, so the loaders that follow pick their folder
		// from it.
		boolean quality = ChucklesAndMike.getBoolean2("quality");
		getInstance().highQuality = quality;
		// Menu textures load first, then toggles and fonts; all of these are null-guarded, so a
		// second call after a quality change only fills fields that are still null.
		getInstance().loadMenuTextures();
		getInstance().loadAllTextures();
	}
	
	/**
	 * Setup some settings for the Paint instance
	 * @param message
	 */
	private void prepareFont(Typeface typeface, float size, boolean antiAlias, String message) {
		// A fresh Paint is made on every call, so settings from an earlier font never carry over
		// into the next measurement.
		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antiAlias);
		// Measures the whole message in one pass and writes the result into the shared textBounds;
		// an empty message measures zero characters.
		paint.getTextBounds(message, 0, message.length(), textBounds);
	}
	
	public static FixedStepHandler getCamera() {
		return getInstance().camera;
	}
	
	public static Context getContext() {
		return getInstance().context;
	}

	public static ChucklesAndMike getActivity() {
		return getInstance().activity;
	}
	
	public static ChaseCamera getCurrentScene() {
		// Whatever camera.h() returns is cast to ChaseCamera, so a different type there throws
		// ClassCastException, and a camera that init never set throws NullPointerException.
		return (ChaseCamera) getInstance().camera.h();
	}

	public static boolean isScaledResolution() {
		return getInstance().scaledResolution;
	}

	public static boolean isHighQuality() {
		return getInstance().highQuality;
	}
	
	/**
	 * Glyphs prepared in every font atlas by default
	 */
	private static String defaultGlyphs = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";
	
	/**
	 * Loads toggle textures and fonts
	 */
	private void loadAllTextures() {
		// Toggles are loaded before fonts; loadToggleTextures restores the prefix before loadFonts
		// runs, and loadFonts reads its typeface from a fixed asset path, not from the prefix.
		loadToggleTextures();
		loadFonts();
	}
	
	/**
	 * Hands a QualityRestarter to the activity.
	 */
	final void scheduleLoad() {
		// Builds a QualityRestarter bound to this manager and passes it to the activity's a(...)
		// method; it needs the activity field set by init.
		activity.a(new QualityRestarter(this));
	}
	
	/**
	 * Re-applies the current asset base path
	 */
	private void selectAssetPath() {
		// Reads the current prefix into texturePath and sets that same value again, so the prefix
		// itself is unchanged.
		texturePath = org.andengine.opengl.c.a.a.b.a();
		org.andengine.opengl.c.a.a.b.a(texturePath);
	}

	/**
	 * Instantiates the blue variants of the game textures from the limited asset path.
	 */
	private void loadGameTextures() {
		texturePath = org.andengine.opengl.c.a.a.b.a();
		// The blue variants always come from CaM/Limited/, so the quality flag has no effect on
		// them.
		org.andengine.opengl.c.a.a.b.a("CaM/Limited/");
		
		// The field numbers match the file numbers. Blue0 through Blue4 take
		// chuckles0b.png through chuckles4b.png.
		if(chucklesBlue1Texture == null) {
			// Blue1 to Blue4 are loaded before Blue0; each field is guarded on its own, so the
			// order only affects which files are read first.
			chucklesBlue1Texture = loadTiledTexture("chuckles1b.png", 8, 8, tileOptionSmooth);
		}
		if(chucklesBlue2Texture == null) {
			chucklesBlue2Texture = loadTiledTexture("chuckles2b.png", 8, 8, tileOptionSmooth);
		}
		if(chucklesBlue3Texture == null) {
			chucklesBlue3Texture = loadTiledTexture("chuckles3b.png", 8, 8, tileOptionSmooth);
		}
		if(chucklesBlue4Texture == null) {
			chucklesBlue4Texture = loadTiledTexture("chuckles4b.png", 8, 8, tileOptionSmooth);
		}
		if(chucklesBlue0Texture == null) {
			chucklesBlue0Texture = loadTiledTexture("chuckles0b.png", 8, 8, tileOptionSmooth);
		}
		
		if(energyBoxBlueTexture == null) {
			energyBoxBlueTexture = loadTiledTexture("energyboxb.png", 10, 1, tileOptionSmooth);
		}
		if(misilRobotBlueAltTexture == null) {
			// misilRobotBlueAltTexture and misilRobotBlueTexture below both read misilrobotb.png
			// with the same 11 by 1 grid, each getting its own atlas and region set.
			misilRobotBlueAltTexture = loadTiledTexture("misilrobotb.png", 11, 1, tileOptionSmooth);
		}
		if(misil2BlueTexture == null) {
			misil2BlueTexture = loadTiledTexture("misil2b.png", 11, 1, tileOptionSmooth);
		}
		if(portalBlueTexture == null) {
			portalBlueTexture = loadTiledTexture("portalb.png", 7, 4, tileOptionSmooth);
		}
		if(portalBackBlueTexture == null) {
			portalBackBlueTexture = loadTiledTexture("portalbackb.png", 1, 1, tileOptionSmooth);
		}
		if(checkpointBlueTexture == null) {
			checkpointBlueTexture = loadTiledTexture("checkpointb.png", 6, 1, tileOptionSmooth);
		}
		if(batterySwitchBlueTexture == null) {
			batterySwitchBlueTexture = loadTiledTexture("batteryswitchb.png", 2, 1, tileOptionSmooth);
		}
		if(infoBlueTexture == null) {
			infoBlueTexture = loadTiledTexture("infob.png", 3, 1, tileOptionSmooth);
		}
		if(normalBoxBlueTexture == null) {
			normalBoxBlueTexture = loadTiledTexture("NormalBoxBF.png", 9, 2, tileOptionSmooth);
		}
		if(woodBoxBlueTexture == null) {
			woodBoxBlueTexture = loadTiledTexture("WoodBoxBF.png", 3, 3, tileOptionSmooth);
		}
		if(boxSwitchBlueTexture == null) {
			boxSwitchBlueTexture = loadTiledTexture("boxswitchb.png", 5, 1, tileOptionSmooth);
		}
		if(specialBoxBlueTexture == null) {
			specialBoxBlueTexture = loadTiledTexture("specialboxb.png", 11, 1, tileOptionSmooth);
		}
		if(batteries2BlueTexture == null) {
			batteries2BlueTexture = loadTiledTexture("batteries2b.png", 9, 2, tileOptionSmooth);
		}
		if(platformHBlueTexture == null) {
			platformHBlueTexture = loadTiledTexture("platformHb.png", 7, 3, tileOptionSmooth);
		}
		if(platformVBlueTexture == null) {
			platformVBlueTexture = loadTiledTexture("platformVb.png", 7, 3, tileOptionSmooth);
		}
		if(laserCannonBlueTexture == null) {
			laserCannonBlueTexture = loadTiledTexture("lasercannonb.png", 11, 1, tileOptionNormal);
		}
		if(rocketLauncherBlueTexture == null) {
			rocketLauncherBlueTexture = loadTiledTexture("rocketlauncherb.png", 10, 1, tileOptionSmooth);
		}
		if(sawLauncherBlueTexture == null) {
			sawLauncherBlueTexture = loadTiledTexture("sawlauncherb.png", 5, 2, tileOptionSmooth);
		}
		if(bouncerBlueTexture == null) {
			bouncerBlueTexture = loadTiledTexture("bouncerb.png", 10, 2, tileOptionSmooth);
		}
		if(fakeFloorBlueTexture == null) {
			fakeFloorBlueTexture = loadTiledTexture("fakefloorb.png", 5, 2, tileOptionSmooth);
		}
		if(cuboGuardianBlueTexture == null) {
			cuboGuardianBlueTexture = loadTiledTexture("cuboguardianb.png", 9, 1, tileOptionSmooth);
		}
		if(cuboGuardian2BlueTexture == null) {
			cuboGuardian2BlueTexture = loadTiledTexture("cuboguardian2b.png", 9, 1, tileOptionSmooth);
		}
		if(cuboGuardian3BlueTexture == null) {
			cuboGuardian3BlueTexture = loadTiledTexture("cuboguardian3b.png", 9, 1, tileOptionSmooth);
		}
		if(cuboGuardian4BlueTexture == null) {
			cuboGuardian4BlueTexture = loadTiledTexture("cuboguardian4b.png", 9, 1, tileOptionSmooth);
		}
		if(flyBotBlueTexture == null) {
			flyBotBlueTexture = loadTiledTexture("flybotb.png", 5, 2, tileOptionSmooth);
		}
		if(flySawBotBlueTexture == null) {
			flySawBotBlueTexture = loadTiledTexture("flysawbotb.png", 5, 2, tileOptionSmooth);
		}
		if(crystalGolemBlueTexture == null) {
			crystalGolemBlueTexture = loadTiledTexture("crystalgolemb.png", 7, 3, tileOptionSmooth);
		}
		if(golemPlantBlueTexture == null) {
			golemPlantBlueTexture = loadTiledTexture("golemplantb.png", 8, 5, tileOptionSmooth);
		}
		if(patoClonBlueTexture == null) {
			patoClonBlueTexture = loadTiledTexture("patoclonb.png", 8, 3, tileOptionSmooth);
		}
		if(patoClon2BlueTexture == null) {
			patoClon2BlueTexture = loadTiledTexture("patoclon2b.png", 6, 4, tileOptionSmooth);
		}
		if(patoClon3BlueTexture == null) {
			patoClon3BlueTexture = loadTiledTexture("patoclon3b.png", 6, 4, tileOptionSmooth);
		}
		if(fireThrowerBlueTexture == null) {
			fireThrowerBlueTexture = loadTiledTexture("firethrowerb.png", 8, 2, tileOptionSmooth);
		}
		if(roboxBlueTexture == null) {
			roboxBlueTexture = loadTiledTexture("roboxb.png", 7, 7, tileOptionSmooth);
		}
		if(iceRoboBlueTexture == null) {
			iceRoboBlueTexture = loadTiledTexture("icerobob.png", 4, 5, tileOptionSmooth);
		}
		if(minerBlueTexture == null) {
			minerBlueTexture = loadTiledTexture("minerb.png", 7, 4, tileOptionSmooth);
		}
		if(alien1BlueTexture == null) {
			alien1BlueTexture = loadTiledTexture("alien1b.png", 5, 5, tileOptionSmooth);
		}
		if(alien2BlueTexture == null) {
			alien2BlueTexture = loadTiledTexture("alien2b.png", 5, 3, tileOptionSmooth);
		}
		if(bugBlueTexture == null) {
			bugBlueTexture = loadTiledTexture("bugb.png", 8, 3, tileOptionSmooth);
		}
		if(ariete1BlueTexture == null) {
			ariete1BlueTexture = loadTiledTexture("ariete1b.png", 5, 2, tileOptionSmooth);
		}
		if(ariete2BlueTexture == null) {
			ariete2BlueTexture = loadTiledTexture("ariete2b.png", 4, 5, tileOptionSmooth);
		}
		if(spawnerBlueTexture == null) {
			spawnerBlueTexture = loadTiledTexture("spawnerb.png", 3, 3, tileOptionSmooth);
		}
		
		if(spiderAwakeBlueTexture == null) {
			spiderAwakeBlueTexture = loadTiledTexture("spider_awakeb.png", 4, 3, tileOptionSmooth);
		}
		if(spiderWalkBlueTexture == null) {
			spiderWalkBlueTexture = loadTiledTexture("spider_walkb.png", 4, 4, tileOptionSmooth);
		}
		if(spiderShotBlueTexture == null) {
			spiderShotBlueTexture = loadTiledTexture("spider_shotb.png", 4, 3, tileOptionSmooth);
		}
		if(spiderDieBlueTexture == null) {
			spiderDieBlueTexture = loadTiledTexture("spider_dieb.png", 4, 3, tileOptionSmooth);
		}
		if(acidSpitBlueTexture == null) {
			acidSpitBlueTexture = loadTiledTexture("acidspitb.png", 2, 1, tileOptionSmooth);
		}
		if(antiPersonelMineBlueTexture == null) {
			antiPersonelMineBlueTexture = loadTiledTexture("antipersonelmineb.png", 2, 1, tileOptionSmooth);
		}
		if(bioBoxBlueTexture == null) {
			bioBoxBlueTexture = loadTiledTexture("bioboxb.png", 6, 1, tileOptionSmooth);
		}
		if(iceCubeBlueTexture == null) {
			iceCubeBlueTexture = loadTiledTexture("icecubeb.png", 5, 2, tileOptionSmooth);
		}
		if(mikeProbeBlueTexture == null) {
			mikeProbeBlueTexture = loadTiledTexture("mikeprobeb.png", 6, 5, tileOptionSmooth);
		}
		if(ms2BlueTexture == null) {
			ms2BlueTexture = loadTiledTexture("ms2b.png", 3, 3, tileOptionSmooth);
		}
		if(mineMikeBlueTexture == null) {
			mineMikeBlueTexture = loadTiledTexture("minemikeb.png", 6, 1, tileOptionSmooth);
		}
		if(misilRobotBlueTexture == null) {
			misilRobotBlueTexture = loadTiledTexture("misilrobotb.png", 11, 1, tileOptionSmooth);
		}
		if(bouncingSawBlueTexture == null) {
			bouncingSawBlueTexture = loadTiledTexture("bouncingsawb.png", 15, 1, tileOptionSmooth);
		}
		if(miNetBlueTexture == null) {
			miNetBlueTexture = loadTiledTexture("minetb.png", 9, 1, tileOptionSmooth);
		}
		if(misilesBlueTexture == null) {
			misilesBlueTexture = loadTiledTexture("misilesb.png", 5, 3, tileOptionSmooth);
		}
		
		// Puts back the prefix saved at the start, so a later loadSingleTexture call from
		// elsewhere reads from the folder it had before.
		org.andengine.opengl.c.a.a.b.a(texturePath);
	}
	
	/**
	 * Loads the HUD, tips, character, enemy, object and level layer textures
	 */
	private void loadMainTextures(){
		texturePath = org.andengine.opengl.c.a.a.b.a();
		// The pause button and the tips are read from CaM/Limited/ before the quality check below
		// switches folders.
		org.andengine.opengl.c.a.a.b.a("CaM/Limited/");
		
		// Loaded as a single region with the smooth option, so the scaled-resolution doubling in
		// loadSingleTexture applies to it.
		if(pauseButtonTexture == null) {
			pauseButtonTexture = loadSingleTexture("PauseButton.png", tileOptionSmooth);
		}
		
		//tips
		if(tipTextures == null) {
			// The list is created and filled in one step under a single null check, so a call that
			// finds it non-null adds nothing and the count stays at twelve.
			tipTextures = new com.badlogic.gdx.utils.Array();
			
			tipTextures.add(loadSingleTexture("tips/tip01.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip02.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip03.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip04.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip05.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip06.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip07.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip08.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip09.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip10.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip11.png", tileOptionNormal));
			tipTextures.add(loadSingleTexture("tips/tip12.png", tileOptionNormal));
		}
		
		// From here on the folder follows the quality flag: CaM/ when high, CaM/Limited/
		// otherwise, for the character, enemy, object, HUD and level layer sheets.
		if(isHighQuality()) {
			org.andengine.opengl.c.a.a.b.a("CaM/");
		} else {
			org.andengine.opengl.c.a.a.b.a("CaM/Limited/");
		}
		
		// Each guard only tests its own field, so after a quality change a field that is already
		// loaded keeps the sheet it was loaded from.
		if(chuckles0Texture == null) {
			chuckles0Texture = loadTiledTexture("chuckles0.png", 8, 8, tileOptionSmooth);
		}
		if(chuckles1Texture == null) {
			chuckles1Texture = loadTiledTexture("chuckles1.png", 8, 8, tileOptionSmooth);
		}
		if(chuckles2Texture == null) {
			chuckles2Texture = loadTiledTexture("chuckles2.png", 8, 8, tileOptionSmooth);
		}
		if(chuckles3Texture == null) {
			chuckles3Texture = loadTiledTexture("chuckles3.png", 8, 8, tileOptionSmooth);
		}
		if(chuckles4Texture == null) {
			chuckles4Texture = loadTiledTexture("chuckles4.png", 8, 8, tileOptionSmooth);
		}
		
		if(damage00Texture == null) {
			damage00Texture = loadTiledTexture("damage00.png", 5, 2, tileOptionSmooth);
		}
		if(damage01Texture == null) {
			damage01Texture = loadTiledTexture("damage01.png", 5, 2, tileOptionSmooth);
		}
		
		if(mikeProbeTexture == null) {
			mikeProbeTexture = loadTiledTexture("mikeprobe.png", 6, 5, tileOptionSmooth);
		}
		
		if(misil2Texture == null) {
			misil2Texture = loadTiledTexture("misil2.png", 11, 1, tileOptionSmooth);
		}
		if(misilRobotTexture == null) {
			misilRobotTexture = loadTiledTexture("misilrobot.png", 11, 1, tileOptionSmooth);
		}
		if(portalTexture == null) {
			portalTexture = loadTiledTexture("portal.png", 7, 4, tileOptionSmooth);
		}
		if(portalBackTexture == null) {
			portalBackTexture = loadTiledTexture("portalback.png", 1, 1, tileOptionSmooth);
		}
		
		if(allStaticEnemiesTexture == null) {
			// A 13 by 7 grid gives 91 regions, indexed row by row as in loadTiledTexture.
			allStaticEnemiesTexture = loadTiledTexture("allstaticenemies.png", 13, 7, tileOptionSmooth);
		}
		
		if(srTexture == null) {
			srTexture = loadTiledTexture("sr.png", 10, 1, tileOptionSmooth);
		}
		
		if(sierrasBlackTexture == null) {
			sierrasBlackTexture = loadTiledTexture("sierrasblack.png", 5, 1, tileOptionSmooth);
		}
		
		
		if(checkpointTexture == null) {
			checkpointTexture = loadTiledTexture("checkpoint.png", 6, 1, tileOptionSmooth);
		}
		if(switchesTexture == null) {
			switchesTexture = loadTiledTexture("switches.png", 4, 1, tileOptionSmooth);
		}
		if(batterySwitchTexture == null) {
			batterySwitchTexture = loadTiledTexture("batteryswitch.png", 2, 1, tileOptionSmooth);
		}
		if(compuertasAllTexture == null) {
			compuertasAllTexture = loadTiledTexture("compuertasAll.png", 12, 2, tileOptionSmooth);
		}
		if(infoTexture == null) {
			infoTexture = loadTiledTexture("info.png", 3, 1, tileOptionSmooth);
		}
		if(normalBoxTexture == null) {
			normalBoxTexture = loadTiledTexture("NormalBox.png", 9, 2, tileOptionSmooth);
		}
		if(woodBoxTexture == null) {
			woodBoxTexture = loadTiledTexture("WoodBox.png", 3, 3, tileOptionSmooth);
		}
		if(bioBoxTexture == null) {
			bioBoxTexture = loadTiledTexture("biobox.png", 6, 1, tileOptionSmooth);
		}
		if(gasTexture == null) {
			gasTexture = loadTiledTexture("gas.png", 3, 3, tileOptionSmooth);
		}
		if(boxSwitchTexture == null) {
			boxSwitchTexture = loadTiledTexture("boxswitch.png", 5, 1, tileOptionSmooth);
		}
		if(spawnBoxTexture == null) {
			spawnBoxTexture = loadTiledTexture("spawnbox.png", 10, 1, tileOptionSmooth);
		}
		if(magnetBoxTexture == null) {
			magnetBoxTexture = loadTiledTexture("magnetbox.png", 5, 1, tileOptionSmooth);
		}
		if(energyBoxTexture == null) {
			energyBoxTexture = loadTiledTexture("energybox.png", 10, 1, tileOptionSmooth);
		}
		if(specialBoxTexture == null) {
			specialBoxTexture = loadTiledTexture("specialbox.png", 11, 1, tileOptionSmooth);
		}
		if(batteries2Texture == null) {
			batteries2Texture = loadTiledTexture("batteries2.png", 9, 2, tileOptionSmooth);
		}
		if(batteryExplosionTexture == null) {
			batteryExplosionTexture = loadTiledTexture("battexplosion.png", 5, 2, tileOptionSmooth);
		}
		if(pointerTexture == null) {
			pointerTexture = loadTiledTexture("pointer.png", 7, 1, tileOptionSmooth); 
		}
		if(ingenieroTexture == null) {
			ingenieroTexture = loadTiledTexture("ingeniero.png", 5, 5, tileOptionSmooth);
		}
		
		if(unlock01Texture == null) {
			unlock01Texture = loadTiledTexture("unlock01.png", 5, 2, tileOptionSmooth);
		}
		if(unlock02Texture == null) {
			unlock02Texture = loadTiledTexture("unlock02.png", 5, 2, tileOptionSmooth);
		}
		if(unlock03Texture == null) {
			unlock03Texture = loadTiledTexture("unlock03.png", 5, 2, tileOptionSmooth);
		}
		if(unlock04Texture == null) {
			unlock04Texture = loadTiledTexture("unlock04.png", 5, 2, tileOptionSmooth);
		}
		if(platformHTexture == null) {
			platformHTexture = loadTiledTexture("platformH.png", 7, 3, tileOptionSmooth);
		}
		if(platformVTexture == null) {
			platformVTexture = loadTiledTexture("platformV.png", 7, 3, tileOptionSmooth);
		}
		if(laserCannonTexture == null) {
			laserCannonTexture = loadTiledTexture("lasercannon.png", 11, 1, tileOptionNormal);
		}
		if(rocketLauncherTexture == null) {
			rocketLauncherTexture = loadTiledTexture("rocketlauncher.png", 10, 1, tileOptionSmooth);
		}
		if(sawLauncherTexture == null) {
			sawLauncherTexture = loadTiledTexture("sawlauncher.png", 5, 2, tileOptionSmooth);
		}
		if(laserProjectileTexture == null) {
			laserProjectileTexture = loadTiledTexture("laserprojectile.png", 3, 1, tileOptionSmooth);
		}
		if(fireTexture == null) {
			fireTexture = loadTiledTexture("fire.png", 16, 1, tileOptionSmooth);
		}
		// misilRobotAltTexture and misilRobotTexture above both read misilrobot.png with the same
		// 11 by 1 grid into separate atlases.
		if(misilRobotAltTexture == null) {
			misilRobotAltTexture = loadTiledTexture("misilrobot.png", 11, 1, tileOptionSmooth);
		}
		if(bouncingSawTexture == null) {
			bouncingSawTexture = loadTiledTexture("bouncingsaw.png", 15, 1, tileOptionSmooth);
		}
		
		if(antiPersonelMineTexture == null) {
			antiPersonelMineTexture = loadTiledTexture("antipersonelmine.png", 2, 1, tileOptionSmooth);
		}
		if(acidSpitTexture == null) {
			acidSpitTexture = loadTiledTexture("acidspit.png", 2, 1, tileOptionSmooth);
		}
		
		if(ms2Texture == null) {
			ms2Texture = loadTiledTexture("ms2.png", 3, 3, tileOptionSmooth);
		}
		if(mineMikeTexture == null) {
			mineMikeTexture = loadTiledTexture("minemike.png", 6, 1, tileOptionSmooth);
		}
		if(miNetTexture == null) {
			miNetTexture = loadTiledTexture("minet.png", 9, 1, tileOptionSmooth);
		}
		
		if(bouncerTexture == null) {
			bouncerTexture = loadTiledTexture("bouncer.png", 10, 2, tileOptionSmooth);
		}
		if(tokenTexture == null) {
			tokenTexture = loadTiledTexture("token.png", 10, 1, tileOptionSmooth);
		}
		
		if(misilesTexture == null) {
			misilesTexture = loadTiledTexture("misiles.png", 5, 3, tileOptionSmooth);
		}
		if(powerBallTexture == null) {
			powerBallTexture = loadTiledTexture("powerball.png", 6, 1, tileOptionSmooth);
		}
		
		if(explosion3Texture == null) {
			explosion3Texture = loadTiledTexture("explosion3.png", 4, 3, tileOptionSmooth);
		}
		if(spiderFfTexture == null) {
			spiderFfTexture = loadTiledTexture("spiderff.png", 3, 2, tileOptionSmooth);
		}
		if(patoOffTexture == null) {
			patoOffTexture = loadTiledTexture("patoff.png", 4, 1, tileOptionSmooth);
		}
		if(nukeExplosionTexture == null) {
			nukeExplosionTexture = loadTiledTexture("nukeexplosion.png", 3, 3, tileOptionSmooth);
		}
		if(xploMoleTexture == null) {
			xploMoleTexture = loadTiledTexture("xplomole.png", 7, 1, tileOptionSmooth);
		}
		
		if(fakeFloorTexture == null) {
			fakeFloorTexture = loadTiledTexture("fakefloor.png", 5, 2, tileOptionSmooth);
		}
		
		if(explosion2Texture == null) {
			explosion2Texture = loadTiledTexture("explosion2.png",14, 1, tileOptionSmooth);
		}
		
		if(moleTexture == null) {
			moleTexture = loadTiledTexture("mole.png", 2, 1, tileOptionSmooth);
		}
		if(mole2Texture == null) {
			mole2Texture = loadTiledTexture("mole2.png", 2, 1, tileOptionSmooth);
		}
		if(mole3Texture == null) {
			mole3Texture = loadTiledTexture("mole3.png", 2, 1, tileOptionSmooth);
		}
		if(mole4Texture == null) {
			mole4Texture = loadTiledTexture("mole4.png", 2, 1, tileOptionSmooth);
		}
		
		if(cuboGuardianTexture == null) {
			cuboGuardianTexture = loadTiledTexture("cuboguardian.png", 9, 1, tileOptionSmooth);
		}
		if(cuboGuardian2Texture == null) {
			cuboGuardian2Texture = loadTiledTexture("cuboguardian2.png", 9, 1, tileOptionSmooth);
		}
		if(cuboGuardian3Texture == null) {
			cuboGuardian3Texture = loadTiledTexture("cuboguardian3.png", 9, 1, tileOptionSmooth);
		}
		if(cuboGuardian4Texture == null) {
			cuboGuardian4Texture = loadTiledTexture("cuboguardian4.png", 9, 1, tileOptionSmooth);
		}
		
		if(flyBotTexture == null) {
			flyBotTexture = loadTiledTexture("flybot.png", 5, 2, tileOptionSmooth);
		}
		if(flyBot2Texture == null) {
			flyBot2Texture = loadTiledTexture("flybot2.png", 5, 2, tileOptionSmooth);
		}
		if(flySawBotTexture == null) {
			flySawBotTexture = loadTiledTexture("flysawbot.png", 5, 2, tileOptionSmooth);
		}
		if(iceCubeTexture == null) {
			iceCubeTexture = loadTiledTexture("icecube.png", 5, 2, tileOptionSmooth);
		}
		if(crystalGolemTexture == null) {
			crystalGolemTexture = loadTiledTexture("crystalgolem.png", 7, 3, tileOptionSmooth);
		}
		if(golemPlantTexture == null) {
			golemPlantTexture = loadTiledTexture("golemplant.png", 8, 5, tileOptionSmooth);
		}
		if(patoClonTexture == null) {
			patoClonTexture = loadTiledTexture("patoclon.png", 8, 3, tileOptionSmooth);
		}
		if(patoClon2Texture == null) {
			patoClon2Texture = loadTiledTexture("patoclon2.png", 6, 4, tileOptionSmooth);
		}
		if(patoClon3Texture == null) {
			patoClon3Texture = loadTiledTexture("patoclon3.png", 6, 4, tileOptionSmooth);
		}
		if(fireThrowerTexture == null) {
			fireThrowerTexture = loadTiledTexture("firethrower.png", 8, 2, tileOptionSmooth);
		}
		if(roboxTexture == null) {
			roboxTexture = loadTiledTexture("robox.png", 7, 7, tileOptionSmooth);
		}
		if(iceRoboTexture == null) {
			iceRoboTexture = loadTiledTexture("icerobo.png", 4, 5, tileOptionSmooth);
		}
		if(minerTexture == null) {
			minerTexture = loadTiledTexture("miner.png", 7, 4, tileOptionSmooth);
		}
		if(alien1Texture == null) {
			alien1Texture = loadTiledTexture("alien1.png", 5, 5, tileOptionSmooth);
		}
		if(alien2Texture == null) {
			alien2Texture = loadTiledTexture("alien2.png", 5, 3, tileOptionSmooth);
		}
		if(bugTexture == null) {
			bugTexture = loadTiledTexture("bug.png", 8, 3, tileOptionSmooth);
		}
		
		if(arieteTexture == null) {
			arieteTexture = loadTiledTexture("ariete1.png", 5, 2, tileOptionSmooth);
		}
		if(ariete2Texture == null) {
			ariete2Texture = loadTiledTexture("ariete2.png", 4, 5, tileOptionSmooth);
		}
		if(patoTexture == null) {
			patoTexture = loadTiledTexture("pato.png", 6, 6, tileOptionSmooth);
		}
		if(patoPortTexture == null) {
			patoPortTexture = loadTiledTexture("patoport.png", 5, 2, tileOptionSmooth);
		}
		if(patoDieTexture == null) {
			patoDieTexture = loadTiledTexture("pato_die.png", 5, 4, tileOptionSmooth);
		}
		
		if(spawnerTexture == null) {
			spawnerTexture = loadTiledTexture("spawner.png", 3, 3, tileOptionSmooth);
		}

		if(spiderAwakeTexture == null) {
			spiderAwakeTexture = loadTiledTexture("spider_awake.png", 4, 3, tileOptionSmooth);
		}
		if(spiderWalkTexture == null) {
			spiderWalkTexture = loadTiledTexture("spider_walk.png", 4, 4, tileOptionSmooth);
		}
		if(spiderShotTexture == null) {
			spiderShotTexture = loadTiledTexture("spider_shot.png", 4, 3, tileOptionSmooth);
		}
		if(spiderDieTexture == null) {
			spiderDieTexture = loadTiledTexture("spider_die.png", 4, 3, tileOptionSmooth);
		}
		
		// The on-screen control pieces go through loadSingleTexture, not the tiled loader, so each
		// is one region covering its whole file.
		if(onscreenControlBase == null) {
			onscreenControlBase = loadSingleTexture("onscreen_control_base.png", tileOptionSmooth);
		}
		if(onscreenControlKnob == null) {
			onscreenControlKnob = loadSingleTexture("onscreen_control_knob.png", tileOptionSmooth);
		}
		
		if(buttonsTexture == null) {
			buttonsTexture = loadTiledTexture("buttons.png", 4, 1, tileOptionSmooth);
		}
		
		if(boxThrowTexture == null) {
			boxThrowTexture = loadTiledTexture("boxthrow.png", 4, 2, tileOptionSmooth);
		}
		
		if(healthBarTexture == null) {
			healthBarTexture = loadTiledTexture("healthbar.png", 5, 6, tileOptionSmooth);
		}
		

		/**
		 * Level Layer
		 */
		
		if(levelLayerBackground == null) {
			levelLayerBackground = loadSingleTexture("LevelLayerBG.png", tileOptionSmooth);
		}
	
		if(levelSelectButton == null) {
			levelSelectButton = loadTiledTexture("LevelLayerButtonLevelSelect.png", 2, 1, tileOptionSmooth);
		}
		if(levelNextButton == null) {
			levelNextButton = loadTiledTexture("LevelLayerButtonNext.png", 2, 1, tileOptionSmooth);
		}
		if(levelRestartButton == null) {
			levelRestartButton = loadTiledTexture("LevelLayerButtonRestart.png", 2, 1, tileOptionSmooth);
		} 
		
		org.andengine.opengl.c.a.a.b.a(texturePath);
	}
	
	/**
	 * Menu textures are loaded separately from the rest of the game textures
	 */
	private void loadMenuTextures(){
		// Saves the caller's prefix, then points all loads in this method at CaM/Limited/Menu/;
		// the quality flag is not consulted.
		texturePath = org.andengine.opengl.c.a.a.b.a();
		org.andengine.opengl.c.a.a.b.a("CaM/Limited/Menu/");
		
		if(levelIconTexture == null && levelIconTexture == null) {
			levelIconTexture = loadTiledTexture("LevelIcon.png", 2, 1, tileOptionSmooth);
		}
		
		if(lockTexture == null) {
			// Lock, arrow and next/previous images are each placed on their own 64 by 64 atlas
			// through b.a(...) with the activity, not through loadSingleTexture, so the
			// scaled-resolution doubling is not applied to them.
			org.andengine.opengl.c.a.a.a_2 textureAtlas = new org.andengine.opengl.c.a.a.a_2(getActivity().l(), 64, 64, tileOptionSmooth);
			lockTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, getActivity(), "Lock.png", 0, 0);
			textureAtlas.f();
		}
		
		if(arrowTexture == null) {
			org.andengine.opengl.c.a.a.a_2 textureAtlas = new org.andengine.opengl.c.a.a.a_2(getActivity().l(), 64, 64, tileOptionSmooth);
			arrowTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, getActivity(), "Arrow1.png", 0, 0);
			textureAtlas.f();
		}
		
		if(nextPreviousTexture == null) {
			org.andengine.opengl.c.a.a.a_2 textureAtlas = new org.andengine.opengl.c.a.a.a_2(getActivity().l(), 64, 64, tileOptionSmooth);
			nextPreviousTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, getActivity(), "nextprevious.png", 0, 0);
			textureAtlas.f();
		}

		if(menuBackground == null) {
			// The background is a JPEG and uses the normal option, unlike the smooth option on the
			// tiled menu sheets.
			menuBackground = loadSingleTexture("BG.jpg", tileOptionNormal);
		}

		if(mainMenuButtons == null) {
			// A 2 by 5 grid gives ten regions, indexed row by row.
			mainMenuButtons = loadTiledTexture("MainMenuButtons.png", 2, 5, tileOptionSmooth);
		} 
		
		org.andengine.opengl.c.a.a.b.a(texturePath);
	}
	
	/*
	 * Music, sound and config toggle textures, taken from the path matching the quality setting
	 */
	private void loadToggleTextures(){
		texturePath = org.andengine.opengl.c.a.a.b.a();
		
		// Toggle sheets follow the quality flag in the same way as the main sheets.
		if(isHighQuality()) {
			org.andengine.opengl.c.a.a.b.a("CaM/");
		} else {
			org.andengine.opengl.c.a.a.b.a("CaM/Limited/");
		}
		
		if(musicToggleTexture == null) {
			musicToggleTexture = loadTiledTexture("MusicToggle.png", 2, 1, tileOptionSmooth);
		}
		
		if(soundToggleTexture == null) {
			soundToggleTexture = loadTiledTexture("SoundToggle.png", 2, 1, tileOptionSmooth);
		}
		
		if(configTexture == null) {
			configTexture = loadTiledTexture("config.png", 2, 1, tileOptionSmooth);
		}
		
		org.andengine.opengl.c.a.a.b.a(texturePath);
	}
	
	/**
	 * Instantiates all font instances used by the game.
	 */
	private void loadFonts() {
		// Each font is created and has d() called only once while its field is null; later calls
		// leave both fonts untouched.
		if(smallFont == null) {
			// The same asset font is read anew for each size, 36 here and 48 below, and each gets
			// its own atlas sized by createFontWithGlyphs.
			smallFont = createFont(Typeface.createFromAsset(activity.getAssets(), "fonts/shortcut.otf"), 36, true);
			smallFont.d();
		}
		if(largeFont == null) {
			largeFont = createFont(Typeface.createFromAsset(activity.getAssets(), "fonts/shortcut.otf"), 48, true);
			largeFont.d();
		}
	}
	
	/**
	 * Creates a font instance with the default glyphs, using the given settings.
	 * @param typeface The typeface to be loaded.
	 * @param size The native size of the font atlas.
	 * @param antiAlias Whether the font should be antialiased.
	 */
	public a_2 createFont(Typeface typeface, float size, boolean antiAlias) {
		// Passes defaultGlyphs, so the atlas size comes from measuring that full set of
		// characters, a space included.
		return createFontWithGlyphs(typeface, size, antiAlias, defaultGlyphs);
	}

	/**
	 * Creates a font instance with the given set of glyphs, using the given settings.
	 * @param typeface The typeface to be loaded.
	 * @param size The native size of the font atlas.
	 * @param antiAlias Whether the font should be antialiased.
	 * @param glyphs The glyphs used to size the font atlas.
	 */
	public a_2 createFontWithGlyphs(Typeface typeface, float size, boolean antiAlias, String glyphs) {
		// Fills textBounds from the glyph string; the values below are read straight from it, so
		// nothing may run in between.
		prepareFont(typeface, size, antiAlias, glyphs);
		
		// With bounds left 2 and width 1800, textWidth becomes 1798.
		textWidth = textBounds.width() - textBounds.left;
		// getTextBounds reports top relative to the baseline, usually negative, so subtracting it
		// adds the part above the baseline: height 60 and top -45 give 105.
		textHeight = textBounds.height() - textBounds.top;
		// Want a square image for memory purpose
		textSizeRatio = Math.round(FloatMath.sqrt(textWidth / textHeight));
		// Continuing the example, sqrt(1798 / 105) is about 4.14, which rounds to 4, so width
		// becomes 1798 / 4 * 1.04 = 467.48. If the ratio rounds to 0, the float division gives
		// Infinity, which the int cast below turns into Integer.MAX_VALUE.
		textWidth = textWidth / textSizeRatio * fontScale;
		// Height is multiplied by the same ratio: 105 * 4 * 1.04 = 436.8, which makes a
		// near-square 467 by 436 atlas once both are truncated.
		textHeight = textHeight * textSizeRatio * fontScale;

		// The (int) casts truncate rather than round; the atlas is RGBA_8888 and is built from
		// camera.k(), while the font itself also takes camera.l(), so camera must be set by init.
		return new a_2(camera.l(), new org.andengine.opengl.c.a.a.a_2(camera.k(), (int)textWidth, (int)textHeight, org.andengine.opengl.c.b.a.RGBA_8888, org.andengine.opengl.c.f.i), typeface, size, antiAlias, org.andengine.g.a.c.a.B);
	}
	
	/**
	 * Toggles the scaled resolution setting.
	 */
	public void toggleResolution() {
		// Reads the stored "resolution" preference and flips it; only widthScale, heightScale and
		// the preference change, not the scaledResolution field.
		if(!ChucklesAndMike.getBoolean2("resolution")) {
			// Scales against 1024 by 640: a 1920 by 1080 screen gives 1.875 and 1.6875.
			getInstance().widthScale = screenWidth / 1024;
			getInstance().heightScale = screenHeight / 640;
			
			ChucklesAndMike.setBoolean("resolution", true);
		} else {
			// Scales against 1280 by 716: the same 1920 by 1080 screen gives 1.5 and about 1.508.
			getInstance().widthScale = screenWidth / 1280;
			getInstance().heightScale = screenHeight / 716;
			
			ChucklesAndMike.setBoolean("resolution", false);
		}
	}
	
	/**
	 * Shows a dialog asking the player if they'd like to toggle the quality setting.
	 */
	public void showQualityDialog() {
		final String message;
		final String positiveLabel;
		
		// The wording depends only on the current flag; neither branch changes highQuality or the
		// stored preference.
		if(isHighQuality()) {
			message = "Switch to Low Quality?";
			positiveLabel = "Switch to Low Quality";
		} else {
			message = "Your device may be unable to run this game at a higher quality. Performance will noticably decrease on anything but newer devices.";
			positiveLabel = "Switch to High Quality";
		}
		
		// The dialog object is built on the calling thread and then run on the activity's UI
		// thread through runOnUiThread, so this method can be called from the game thread.
		activity.runOnUiThread(new QualityDialog(this, message, positiveLabel));
	}
}
