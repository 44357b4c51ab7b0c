/*
 * Opens the store page for the app's own package through a market: URI view intent when the dialog
 * button is pressed, then finishes the LicenseCheck activity it was built with.
 */
package com.brarovio.chuckles_and_mike;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BuyAppClickListener implements DialogInterface.OnClickListener {
	final LicenseCheck activity;
	BuyAppClickListener(final LicenseCheck activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
		this.activity.finish();
	}
}
