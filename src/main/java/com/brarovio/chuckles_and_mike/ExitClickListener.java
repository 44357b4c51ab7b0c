/*
 * Dialog button listener that finishes the LicenseCheck activity it holds, leaving the license
 * prompt without starting the game.
 */
package com.brarovio.chuckles_and_mike;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final LicenseCheck activity;
	ExitClickListener(final LicenseCheck activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.finish();
	}
}
