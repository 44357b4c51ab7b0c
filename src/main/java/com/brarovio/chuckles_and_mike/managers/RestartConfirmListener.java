/*
 * Click handler for the Continue button of RestartDialog; it follows the parent links through
 * RestartDialog, QualityConfirmListener and QualityDialog to the ResourceManager and calls
 * scheduleLoad.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.content.DialogInterface;

class RestartConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final RestartDialog parent;

    RestartConfirmListener(RestartDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.parent.parent.parent.scheduleLoad();
    }
}
