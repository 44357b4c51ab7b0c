/*
 * Dialog button listener that starts a new license check on the LicenseCheck activity it holds.
 */
package com.brarovio.chuckles_and_mike;

import android.content.DialogInterface;

class RecheckClickListener implements DialogInterface.OnClickListener {
	final LicenseCheck activity;
	RecheckClickListener(final LicenseCheck activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.checkLicense();
	}
}
