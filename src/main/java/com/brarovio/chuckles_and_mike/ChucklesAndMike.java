/*
 * Main game activity. It builds engine options from AspectResolutionPolicy and a ChaseCamera, and
 * runs the engine through a FixedStepHandler at 50 steps per second with fixed stepping off. When
 * resources are requested it initialises ResourceManager and the launch counter; when the scene is
 * requested it switches to the splash screen and applies saved mute settings. Settings go through
 * static helpers on the private SharedPreferences file named ChucklesAndMikeSettings, reached via
 * ResourceManager's activity, so the helpers work only after ResourceManager.init. Back and key
 * events drive scene navigation and the player's input fields and buttons.
 */
package com.brarovio.chuckles_and_mike;

import android.view.KeyEvent;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;
import com.brarovio.chuckles_and_mike.buttons.FireButton;
import com.brarovio.chuckles_and_mike.buttons.JumpButton;
import com.brarovio.chuckles_and_mike.buttons.PulseButton;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.menu.MenuBaseScene;
import com.brarovio.chuckles_and_mike.menu.MenuState;
import com.brarovio.chuckles_and_mike.menu.SplashScreen;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.andengine.c.c.e;
import org.andengine.f.a.b;
import org.andengine.f.d;

public class ChucklesAndMike extends b {
	public int launchCount;
	public ChaseCamera camera;
	static float minWidth = 800f;
	static float minHeight = 480f;
	static float maxWidth = 1280f;
	static float maxHeight = 800f;
	static float referenceWidthInches = 4.472441f;
	static float referenceHeightInches = 2.805118f;
	public float screenWidth;
	public float screenHeight;
	public float widthInches;
	public float heightInches;
	float designWidth = 1280f;
	float designHeight = 716f;

	/**
	 * Returns 0 when the key has never been stored.
	 */
	public static int getInt2(final String key){
		return ResourceManager.getActivity().getSharedPreferences("ChucklesAndMikeSettings", MODE_PRIVATE).getInt(key, 0);
	}
	/**
	 * apply() writes to disk in the background. The value is returned so a caller can store and
	 * assign it in one expression.
	 */
	public static int setInt(final String key, final int value){
		ResourceManager.getActivity().getSharedPreferences("ChucklesAndMikeSettings", MODE_PRIVATE).edit().putInt(key, value).apply();
		return value;
	}
	public static void setBoolean(final String key, final boolean value){
		ResourceManager.getActivity().getSharedPreferences("ChucklesAndMikeSettings", MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	/**
	 * Returns false when the key is absent.
	 */
	public static boolean getBoolean2(final String key){
		return ResourceManager.getActivity().getSharedPreferences("ChucklesAndMikeSettings", MODE_PRIVATE).getBoolean(key, false);
	}

	@Override
	public org.andengine.b.a_2 a(org.andengine.b.c.c engineOptions) {
		// 50 gives a step of 1e9/50 = 20,000,000 ns. Fixed stepping starts disabled, so the engine
		// receives raw frame times until enableFixedStep is called.
		return new FixedStepHandler(engineOptions,50,false);
	}

	@Override
	public org.andengine.b.c.c a() {
		AspectResolutionPolicy resolutionPolicy = new AspectResolutionPolicy(this);
		// Kept in the field because AspectResolutionPolicy passes the computed screen size to this
		// camera when the view is measured.
		camera =  new ChaseCamera(0, 0, 320, 240, 4000, 2000, 0.5f);
		org.andengine.b.c.c engineOptions = new org.andengine.b.c.c(true, org.andengine.b.c.f.LANDSCAPE_SENSOR,resolutionPolicy,camera);
		engineOptions.c().a(true);
		engineOptions.d().a(true);
		engineOptions.d().a().a(10);
		engineOptions.d().b(true);
		engineOptions.e().a(true);
		engineOptions.e().b().a(true);
		engineOptions.a(org.andengine.b.c.i.SCREEN_ON);
		return engineOptions;
	}


	@Override
	public void a(e scene, d callback) {
		// Scene population needs no work here, so the callback is invoked immediately.
		callback.a();
	}

	@Override
	public void a(org.andengine.f.b resourcesCallback) {
		// The scale factors use screenWidth and screenHeight set by AspectResolutionPolicy, and
		// designWidth and designHeight as they stand before the resolution flag is read below.
		// Example: an 1280 × 800 screen with a 1280 × 716 design gives 1.0 and about 1.117.
		ResourceManager.init(this,(FixedStepHandler)i(),this.getApplicationContext(),this.screenWidth,this.screenHeight,this.screenWidth/this.designWidth,this.screenHeight/this.designHeight);
		// A missing count reads as 0, so the first launch stores 1.
		launchCount = getInt2("count")+ 1;
		setInt("count", launchCount);
		boolean resolutionFlag = getBoolean2("resolution");
		ResourceManager.getInstance().unusedFlag = resolutionFlag;
		// A false or unset flag keeps the 1280 × 716 design size; true switches to 800 × 600.
		if(!getBoolean2("resolution")){
			this.designWidth = 1280f;
			this.designHeight = 716f;
		}
		else{
			this.designWidth = 800f;
			this.designHeight = 600f;
		}
		resourcesCallback.a();
	}

	@Override
	public void a(org.andengine.f.c sceneCallback) {

		// Quality is loaded before the splash scene is created, so that scene sees the saved
		// setting.
		ResourceManager.loadQualitySetting();

		SceneManager.getInstance().switchGameScene(new SplashScreen());
		// The engine receives whatever SceneManager now holds as current, which is the splash
		// screen just switched to.
		sceneCallback.a(SceneManager.getInstance().currentGameScene);

		// Mute flags are stored as ints: any positive value mutes, and 0 or an absent key leaves
		// sound on.
		if(getInt2("mute.music")>0)
			SoundManager.setMusicMuted(true);
		if(getInt2("mute.sounds")>0)
			SoundManager.setSoundsMuted(true);

	}
	@Override
    public void onBackPressed() {
		// The braceless if wraps the whole chain, so Back does nothing until ResourceManager has a
		// camera. After that the first matching case wins. A shown overlay scene gets onShow. The
		// game scene resets its story and opens the main menu. Other menus open the main menu. The
		// level selector or credits returns to the title.
		if(ResourceManager.getInstance().camera!=null)
        if(SceneManager.getInstance().sceneShowing)
        {
        	SceneManager.getInstance().activeScene.onShow();
        }
        else if(SceneManager.getInstance().currentGameScene.getClass().equals(GameScene.class))
        {
        	((GameScene)SceneManager.getInstance().currentGameScene).setupStory();
        	SceneManager.getInstance().showMainMenu();
        }
        else if(SceneManager.getInstance().currentGameScene.getClass().getGenericSuperclass().equals(MenuBaseScene.class)&!SceneManager.getInstance().currentGameScene.getClass().equals(MainMenuScene.class))
        {
        		SceneManager.getInstance().showMainMenu();
        }
        else if(MainMenuScene.getInstance().currentState==MenuState.LevelSelector||MainMenuScene.getInstance().currentState==MenuState.Credits)
        		MainMenuScene.getInstance().goToTitle();
        else
        {

                // Back in any remaining state ends the whole process, not just this activity.
                System.exit(0);

        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroying the activity also ends the process, so no static state such as the manager
		// singletons survives into a later launch.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		// Every key handled in the switch returns true. Only keys it does not match are passed to
		// the superclass.
		if (pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (pKeyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					onBackPressed();
					return true;
				case KeyEvent.KEYCODE_DPAD_UP:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.verticalInput =1;
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.horizontalInput=-1;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.horizontalInput=1;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.verticalInput=-1;
					break;
				case KeyEvent.KEYCODE_X:
					// X fires only while PlayerSprite's unused flag is true and the player is not
					// dead, dying or spawning.
					if (FireButton.instance != null && PlayerSprite.instance != null && PlayerSprite.getInstance().unused && PlayerSprite.getInstance().state != PlayerState.DIED && PlayerSprite.getInstance().state != PlayerState.DYING && PlayerSprite.getInstance().state != PlayerState.SPAWNING)
						FireButton.instance.fire();
					break;
				case KeyEvent.KEYCODE_C:
					if (JumpButton.instance != null && PlayerSprite.instance != null) {
						// The two checks are independent: one C press can turn on flying for
						// sprite types 2, 3 and 4, and also jump if the player is on the ground
						// and alive.
						if (!PlayerSprite.getInstance().flying && (PlayerSprite.getInstance().spriteType == 2 || PlayerSprite.getInstance().spriteType == 3 || PlayerSprite.getInstance().spriteType == 4))
							PlayerSprite.getInstance().flying = true;
						if(PlayerSprite.getInstance().onGround&&PlayerSprite.getInstance().state!=PlayerState.DIED&&PlayerSprite.getInstance().state!=PlayerState.DYING&&PlayerSprite.getInstance().state!=PlayerState.SPAWNING)
							JumpButton.instance.jump();
					}
					break;
				case KeyEvent.KEYCODE_Z:
					// Z only sets pressed here; releasing Z in onKeyUp resets the button and
					// clears the flag.
					if (PulseButton.instance != null && GameScene.instance != null)
						PulseButton.getInstance().pressed = true;
				break;
				default:
					return super.onKeyDown(pKeyCode, pEvent);
			}
			return true;
		}
		else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent)
	{
		// Releasing a direction key zeroes only the axis it set.
		if (pEvent.getAction() == KeyEvent.ACTION_UP)
		{
			switch (pKeyCode)
			{
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.horizontalInput=0;
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.horizontalInput=0;
					return true;
				case KeyEvent.KEYCODE_DPAD_UP:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.verticalInput=0;
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if(PlayerSprite.instance!=null && GameScene.instance!=null)
						GameScene.instance.verticalInput=0;
					return true;
				// The Z, X and C cases have no break between them. Releasing Z therefore also
				// cancels fire and resets the jump, and releasing X also resets the jump.
				case KeyEvent.KEYCODE_Z:
					if(PulseButton.instance!=null&& GameScene.instance!=null)
						PulseButton.instance.reset();
					if(PulseButton.instance!=null)
						PulseButton.instance.pressed=false;
				case KeyEvent.KEYCODE_X:
					if(FireButton.instance!=null&&PlayerSprite.instance!=null)
						FireButton.instance.onCancel();

				case KeyEvent.KEYCODE_C:
					if(JumpButton.instance!=null&&PlayerSprite.instance!=null)
						JumpButton.instance.resetJump();
					break;



			}
			return super.onKeyDown(pKeyCode,pEvent);
		}
		else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(this.j())
			SoundManager.pauseMusic();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		System.gc();
		if(this.j())
			SoundManager.resumeMusic();
	}
}
