/*
 * Options row for resolution: release delegates to ResourceManager.toggleResolution. isToggled
 * reports true while the stored "resolution" flag is false, the state OptionsScene labels
 * "RESOLUTION: MAX".
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.ToggleLabel;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.opengl.a.a_2;

class ResolutionToggle extends ToggleLabel {
	final OptionsScene options;

	ResolutionToggle(OptionsScene options, float x, float y, CharSequence on, CharSequence off, a_2 font, boolean toggled) {
		super(x, y, on, off, font, toggled);
		this.options = options;
	}

	@Override
	public void onReleased() {
		ResourceManager.getInstance().toggleResolution();
	}

	@Override
	public boolean isToggled() {
		// Read fresh from ChucklesAndMike on each call rather than cached in the row.
		return !ChucklesAndMike.getBoolean2("resolution");
	}
}
