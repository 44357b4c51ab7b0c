/*
 * Click handler for the positive button of QualityDialog; it posts a RestartDialog to the
 * activity's UI thread to ask for a second confirmation.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.content.DialogInterface;

class QualityConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final QualityDialog parent;

    QualityConfirmListener(QualityDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.parent.activity.runOnUiThread(new RestartDialog(this));
    }
}
