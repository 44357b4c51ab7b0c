/*
 * Options-menu row that flips the stored "level.backgrounds" flag on release. It reports itself
 * toggled while that flag is false, which matches the on text "BACKGROUNDS: ENABLED" that
 * OptionsScene gives it.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.ToggleLabel;

import org.andengine.opengl.a.a_2;

class BackgroundsToggle extends ToggleLabel {
	final OptionsScene options;

	BackgroundsToggle(OptionsScene options, float x, float y, CharSequence on, CharSequence off, a_2 font, boolean toggled) {
		super(x, y, on, off, font, toggled);
		this.options = options;
	}

	@Override
	public void onReleased() {
		// Stores the negation of the current value. A stored false becomes true, so isToggled then
		// returns false.
		ChucklesAndMike.setBoolean("level.backgrounds", !ChucklesAndMike.getBoolean2("level.backgrounds"));
	}

	@Override
	public boolean isToggled() {
		return !ChucklesAndMike.getBoolean2("level.backgrounds");
	}
}
