/*
 * Flips the stored quality setting and restarts the app: it writes the negation of
 * ResourceManager.isHighQuality() to the "quality" preference, schedules the activity to relaunch
 * three seconds later through AlarmManager, and then ends the process.
 */
package com.brarovio.chuckles_and_mike.managers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;

class QualityRestarter implements Runnable
{
    final ResourceManager parent;

    QualityRestarter(ResourceManager parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // commit writes synchronously, so the new value is saved before System.exit runs; for
        // example, isHighQuality() returning true stores false.
        ResourceManager.getActivity().getSharedPreferences("ChucklesAndMikeSettings", Activity.MODE_PRIVATE)
                .edit().putBoolean("quality", !ResourceManager.isHighQuality()).commit();

        org.andengine.g.d.a.d("HQ Saved " + ChucklesAndMike.getBoolean2("quality"));

        AlarmManager mgr = (AlarmManager) parent.activity.getSystemService(Context.ALARM_SERVICE);

        // Relaunch the activity after three seconds, then end the process
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 3000,
                PendingIntent.getActivity(parent.activity, 0, new Intent(parent.activity, parent.activity.getClass()), 0));

        System.exit(0);
    }
}
