/*
 * Keeps one shared instance that shows a BaseScene and swaps game scenes. showScene attaches the
 * scene through engine.h() and records in engineHandlerSet and layerWasAttached what it changed,
 * so clearScene can undo exactly those steps; the two are meant to be called as a pair.
 * switchGameScene either replaces currentGameScene at once or, for a timed scene, parks it in
 * pendingGameScene. In that case SceneUpdateHandler finishes the swap on later calls, sharing the
 * package-visible frameCounter, switchPending and pendingGameScene fields.
 */
package com.brarovio.chuckles_and_mike.managers;

import com.brarovio.chuckles_and_mike.PausableScene;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.scenes.BaseScene;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.andengine.b.a_2;
import org.andengine.b.b.c;
import org.andengine.c.c.e;

public class SceneManager {

	public PausableScene currentGameScene;
	public BaseScene activeScene;
	PausableScene pendingGameScene;
	private e transitionLayer; 
	boolean layerWasAttached = false;
	a_2 engine;
	
	/**
	 * Starts at -1 so the first SceneUpdateHandler call makes it 0 and the second makes it 1, the
	 * call on which currentGameScene gets enable() and resume().
	 */
	int frameCounter = -1;
	/**
	 * True from engine.a(updateHandler) until SceneUpdateHandler passes itself to engine.b and
	 * clears it, so overlapping timed switches add the handler only once.
	 */
	boolean switchPending = false;
	private c updateHandler = new SceneUpdateHandler(this);
	
	// Indicates if the camera already had a HUD
	// before the scene was shown.
	private boolean engineHandlerSet = false;
	
	public boolean sceneShowing = false;
	
	/**
	 * Built when the class is initialised, so the constructor copies whatever ResourceManager's
	 * camera holds at that moment.
	 */
	private final static SceneManager instance = new SceneManager();
	
	public static SceneManager getInstance(){
		return instance;
	}
	
	public SceneManager(){
		engine = ResourceManager.getInstance().camera;
	}
	
	public void showScene(BaseScene scene, boolean fadeIn, boolean fadeOut, boolean show){
		// The branch taken is stored in engineHandlerSet so that clearScene passes null back only
		// for an object this method installed.
		if(engine.h().n()){
			engineHandlerSet = true;
		}else{
			engineHandlerSet = false;
			org.andengine.b.a.a.a_2 timerHandler = new org.andengine.b.a.a.a_2();	
			timerHandler.b(engine.h());
			engine.h().a(timerHandler);
		}
		
		if(fadeIn || fadeOut || show){
			if(engine.h().m().au()){
				layerWasAttached = true;
			}
			engine.h().m().a(scene, fadeIn, fadeOut, show);
			
			engine.h().m().h(true);
			
			
			// create the transition layer only once.
			if(transitionLayer == null){
				transitionLayer = new e();
				transitionLayer.e(false);			
			}
			currentGameScene.a(transitionLayer, fadeIn, fadeOut, show);
		}else{
			engine.h().m().a(scene);
		}
		
		scene.b(engine.h());
		
		scene.show();
		sceneShowing = true;
		
		activeScene = scene;
	}
	
	
	public void switchGameScene(PausableScene scene){
		
		// Passes a box centred on the origin, for example -400, -240, 400, 240 on an 800 by 480
		// screen.
		engine.h().b(-ResourceManager.getInstance().screenWidth / 2f ,
					 -ResourceManager.getInstance().screenHeight / 2f,
					  ResourceManager.getInstance().screenWidth / 2f,
					  ResourceManager.getInstance().screenHeight / 2f);
		
		if(scene.timed){
			scene.a(scene.createScene(), true, true, true);
			// A timed switch that arrives before the previous one completes discards the
			// still-pending scene with aw() and onDispose() and restarts the count, instead of
			// queueing it.
			if(switchPending){
				frameCounter = -1;
				this.pendingGameScene.aw();
				this.pendingGameScene.onDispose();
			}else{
				engine.a(updateHandler);
				switchPending = true;
			}
			
			pendingGameScene = scene;
			engine.a(pendingGameScene);
		}else{
			// simple version
			pendingGameScene = scene;
			engine.a(pendingGameScene);
			if(currentGameScene != null){
				currentGameScene.enable();
				currentGameScene.resume();
			}
			pendingGameScene.suspend();
			pendingGameScene.disable();
			currentGameScene = pendingGameScene;		
		}
	}
	
	public void showMainMenu(){
		switchGameScene(MainMenuScene.getInstance());
	}
	
	public void clearScene(){
		// Does nothing unless showScene ran since the last clear, so repeated calls have no
		// further effect.
		if(sceneShowing){
			engine.h().m().aw(); 
			if(currentGameScene.au()){
				if(currentGameScene.av() == transitionLayer)
					currentGameScene.aw();
			}
			if(!engineHandlerSet){
				engine.h().a((org.andengine.b.a.a.a_2) null);
			}
			if(layerWasAttached){
				engine.h().m().a((e) GameScene.hudSprite);
			}
			layerWasAttached = false;
			sceneShowing = false;
			activeScene = null;
		}
	}
}
