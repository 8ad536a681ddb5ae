/*
 * Opens the myMemDB database with the version that AppInfoHelper.getVersion returns, so
 * SQLiteOpenHelper runs onUpgrade when that number rises above the stored one. onCreate makes no
 * tables.
 */
package com.SolteTec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.AppInfoHelper;

class MemDbHelper extends SQLiteOpenHelper {
    final MainActivity activity;

    public MemDbHelper(MainActivity activity, Context context) {
        super(context, "myMemDB", null, AppInfoHelper.getVersion(activity.getApplicationContext()));
        this.activity = activity;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Flags the upgrade on MainActivity and swaps the splash image before any SQL runs.
        activity.needsUpgrade = true;
        activity.splashBrainImage.setBackgroundResource(R.drawable.brain512upg);
        // MainList is kept as tempMainList while the settings and offline tables are dropped; an
        // SQL failure ends the remaining steps silently.
        try {
            db.execSQL("DROP TABLE IF EXISTS tempMainList");
            db.execSQL("ALTER TABLE MainList RENAME TO tempMainList");
            db.execSQL("DROP TABLE IF EXISTS MySettings");
            db.execSQL("DROP TABLE IF EXISTS syncOfflineAchievements");
        } catch (Exception sqlExc) {
        }
    }
}
