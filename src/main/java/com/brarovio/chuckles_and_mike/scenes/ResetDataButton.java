/*
 * Options row labelled "RESET DATA" that always reports toggled and, on release, has a
 * confirmation dialog built on Android's UI thread.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.ToggleLabel;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.opengl.a.a_2;

class ResetDataButton extends ToggleLabel {
	final OptionsScene options;

	ResetDataButton(OptionsScene options, float x, float y, CharSequence on, CharSequence off, a_2 font, boolean toggled) {
		super(x, y, on, off, font, toggled);
		this.options = options;
	}

	@Override
	public void onReleased() {
		// runOnUiThread moves dialog creation onto the main thread, which Android requires for
		// building and showing an AlertDialog.
		ResourceManager.getActivity().runOnUiThread(new ResetDialog(this));
	}

	@Override
	public boolean isToggled() {
		return true;
	}
}
