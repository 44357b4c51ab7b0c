/*
 * Music toggle on the main menu: releasing it flips the SoundManager music mute, and isToggled
 * returns true while music is not muted, so it tracks that shared flag.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.buttons.ToggleButton;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

class MusicToggleButton extends ToggleButton {

	final MainMenuScene menu;

	MusicToggleButton(MainMenuScene menu, float x, float y, org.andengine.opengl.c.c.c textureRegion,
			boolean enabled) {
		super(x, y, textureRegion, enabled);
		this.menu = menu;
	}

	@Override
	public void onReleased() {
		SoundManager.toggleMusicMute();
	}

	@Override
	public boolean isToggled() {
		return !SoundManager.isMusicMuted();
	}

}
