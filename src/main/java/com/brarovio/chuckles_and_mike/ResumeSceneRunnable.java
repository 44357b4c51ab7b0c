package com.brarovio.chuckles_and_mike;

/**
 * Runnable that calls onResume on the scene it holds; PausableScene.resume creates it.
 */
class ResumeSceneRunnable implements Runnable {
	final PausableScene scene;

	ResumeSceneRunnable(PausableScene pausableScene) {
		this.scene = pausableScene;
	}

	@Override
	public void run() {
		this.scene.onResume();
	}
}
