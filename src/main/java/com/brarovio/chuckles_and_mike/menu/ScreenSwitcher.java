package com.brarovio.chuckles_and_mike.menu;

class ScreenSwitcher implements Runnable {
	final BaseScreen screen;

	ScreenSwitcher(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// reset the screen's children and state, then enter it
		org.andengine.g.d.a.d("Info 2");
		screen.self.R();
		// P() is re-read on every pass.
		for (int i = 0; i < screen.self.P(); i++) {
			screen.self.c(i).a();
		}

		screen.self.V();
		screen.self.ay();

		screen.self.T();

		// This runs last, after the resets, so onEnter sees a reset screen.
		screen.self.onEnter();
	}
}
