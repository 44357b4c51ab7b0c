/*
 * Click handler for the Cancel button of QualityDialog; onClick is empty, so pressing Cancel only
 * lets the dialog close.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.content.DialogInterface;

class QualityCancelListener implements android.content.DialogInterface.OnClickListener
{
    final QualityDialog parent;

    QualityCancelListener(QualityDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
