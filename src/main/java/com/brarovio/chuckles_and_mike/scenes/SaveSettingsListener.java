/*
 * Dialog click handler that wipes the "ChucklesAndMikeSettings" preferences except for five saved
 * settings, then makes the main menu reset its level list. It does not check which dialog or
 * button was clicked.
 */
package com.brarovio.chuckles_and_mike.scenes;

import android.content.Context;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.menu.MainMenuScene;

class SaveSettingsListener implements android.content.DialogInterface.OnClickListener {
    SaveSettingsListener(ResetDialog ad) {
        this.ad = ad;
    }
    /** Implementation of android.content.DialogInterface.OnClickListener.onClick(android.content.DialogInterface, int) */
    @Override
    public void onClick(android.content.DialogInterface p1, int p2)
    {
        // clear all stored progress but keep these settings
        int count = (ChucklesAndMike.getInt2("count"));
        int music = (ChucklesAndMike.getInt2("mute.music"));
        boolean quality = (ChucklesAndMike.getBoolean2("quality"));
        int rating = (ChucklesAndMike.getInt2("rating"));
        int sound = (ChucklesAndMike.getInt2("mute.sounds"));
        // All five values are read before the edit because clear() removes them. An Editor applies
        // clear() before the puts whatever the call order, and apply() writes to storage
        // asynchronously.
        ResourceManager.getActivity().getSharedPreferences("ChucklesAndMikeSettings",
        		Context.MODE_PRIVATE).edit().clear().putInt("count", count).
        		putInt("mute.music", music).putBoolean("quality", quality).
        		putInt("rating", rating).putInt("mute.sounds", sound).apply();

        MainMenuScene.getInstance().resetLevelList();
    }

    ResetDialog ad;

}
