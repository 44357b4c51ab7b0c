/*
 * Runnable that shows a "Switch quality?" alert with a message and positive label chosen by the
 * caller; the positive button leads through QualityConfirmListener to a restart prompt, and Cancel
 * goes to a listener that does nothing.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.app.AlertDialog;

import com.brarovio.chuckles_and_mike.R;

class QualityDialog implements Runnable
{
    final ResourceManager parent;
    private final CharSequence message;
    private final CharSequence positiveLabel;

    QualityDialog(ResourceManager parent, CharSequence message, CharSequence positiveLabel) {
        this.parent = parent;
        this.message = message;
        this.positiveLabel = positiveLabel;
    }

    @Override
    public void run() {
        // Creating and showing an AlertDialog needs a thread with a Looper, so run must execute on
        // one, such as the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
        builder.setTitle("Switch quality?");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(message)
                .setPositiveButton(positiveLabel, new QualityConfirmListener(this))
                .setNegativeButton("Cancel", new QualityCancelListener(this));
        builder.create().show();
    }
}
