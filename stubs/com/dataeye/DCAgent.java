package com.dataeye;

import android.content.Context;

/**
 * Stand-in for the DataEye analytics SDK, which no registry serves: the screens report their
 * pause and resume to it, and it records nothing.
 */
public class DCAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
