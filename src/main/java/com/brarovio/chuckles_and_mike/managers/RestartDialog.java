/*
 * Runnable that shows the second prompt of the quality switch, warning that the game will close
 * and re-open; Continue goes to RestartConfirmListener and Cancel goes to RestartCancelListener.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.app.AlertDialog;

import com.brarovio.chuckles_and_mike.R;

class RestartDialog implements Runnable
{
    final QualityConfirmListener parent;

    RestartDialog(QualityConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The activity is reached through QualityConfirmListener, QualityDialog and then
        // ResourceManager.
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.parent.parent.activity);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("The game will close and re-open shortly.")
                .setPositiveButton("Continue", new RestartConfirmListener(this))
                .setNegativeButton("Cancel", new RestartCancelListener(this));
        builder.create().show();
    }
}
