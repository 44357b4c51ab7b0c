/*
 * Click handler that ignores the click: onClick has an empty body, and the ResetDialog given to
 * the constructor is only stored.
 */
package com.brarovio.chuckles_and_mike.scenes;

class DismissListener implements android.content.DialogInterface.OnClickListener {
    DismissListener(ResetDialog ad) {
        this.ad = ad;
    }
    /** Implementation of android.content.DialogInterface.OnClickListener.onClick(android.content.DialogInterface, int) */
    @Override
    public void onClick(android.content.DialogInterface p1, int p2)
    {
    }

    ResetDialog ad;

    
}
