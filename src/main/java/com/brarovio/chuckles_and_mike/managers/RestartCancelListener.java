/*
 * Click handler for the Cancel button of RestartDialog; onClick is empty, so the dialog closes and
 * nothing else happens.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.content.DialogInterface;

class RestartCancelListener implements android.content.DialogInterface.OnClickListener
{
    final RestartDialog parent;

    RestartCancelListener(RestartDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
