package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.ToggleButton;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

/**
 * Sound toggle on the main menu: releasing it flips the SoundManager sounds mute, and isToggled
 * returns true while sounds are not muted, so it tracks that shared flag.
 */
class SoundToggleButton extends ToggleButton {

	final MainMenuScene menu;

	SoundToggleButton(MainMenuScene menu, float x, float y, org.andengine.opengl.c.c.c textureRegion,
			boolean enabled) {
		super(x, y, textureRegion, enabled);
		this.menu = menu;
	}

	@Override
	public void onReleased() {
		SoundManager.toggleSoundsMuted();
	}

	@Override
	public boolean isToggled() {
		return !SoundManager.isSoundsMuted();
	}

}
