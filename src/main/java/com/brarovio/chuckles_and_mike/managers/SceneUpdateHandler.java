package com.brarovio.chuckles_and_mike.managers;

import org.andengine.b.b.c;

/**
 * Registered by switchGameScene for timed scenes and unregisters itself once the switch completes.
 */
class SceneUpdateHandler implements c{
	final SceneManager owner;
	
	SceneUpdateHandler(SceneManager ownerScene){
		this.owner = ownerScene;
	}
	@Override
	public void a(float pSecondsElapsed) {
		// frameCounter starts at -1, so the first call makes it 0. The hand-over at 1 runs on the
		// second frame, and the final switch on the third frame at the earliest.
		owner.frameCounter++;
		owner.pendingGameScene.elapsed += pSecondsElapsed;
		
		// Once a new scene has been created (attached to the engine)
		if(owner.frameCounter == 1){
			if(owner.currentGameScene != null){
				owner.currentGameScene.enable();
				owner.currentGameScene.resume();
			}
			owner.pendingGameScene.suspend();
		}
		
		// Switch scenes when done...
		if(owner.frameCounter > 1 && 
			owner.pendingGameScene.elapsed >= owner.pendingGameScene.duration &&
			owner.pendingGameScene.suspended){
				owner.pendingGameScene.aw();
				owner.pendingGameScene.onDispose();
				owner.pendingGameScene.disable();
				
				// this scene is now the current game scene.
				owner.currentGameScene = owner.pendingGameScene;
				
				// Once switched, reset elapsed time.
				owner.pendingGameScene.elapsed = 0;
				
				// no longer needed
				owner.frameCounter = -1;
				// Clearing switchPending lets the next timed switch register this handler again.
				owner.engine.b(this);
				owner.switchPending = false;
		}
	}

	@Override
	public void b_() {}
}
