/*
 * Runnable that builds and shows the reset confirmation dialog. Its positive button goes to
 * SaveSettingsListener and its negative button to DismissListener, each given this runnable.
 */
package com.brarovio.chuckles_and_mike.scenes;

import android.app.AlertDialog;

import com.brarovio.chuckles_and_mike.R;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

class ResetDialog implements Runnable {
	final ResetDataButton owner;

	ResetDialog(ResetDataButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ResourceManager.getActivity());
		builder.setTitle("Reset Game Data?");
		builder.setIcon(R.drawable.ic_launcher);
		// setCancelable(false) blocks dismissal by the back key or an outside touch, so the dialog
		// closes only through one of its two buttons.
		builder.setMessage("This will reset all achieved levels and scores. Continue?")
		       .setPositiveButton("Reset Data", new SaveSettingsListener(this))
		       .setNegativeButton("Cancel", new DismissListener(this))
		       .setCancelable(false);

		builder.create().show();
	}

}
