/*
 * Touch handler for the stop button. A press turns it orange, and a release or cancel logs and
 * calls stopPlayback. Touches are ignored while currentVerseIndex is -1.
 */
package com.SolteTec;

import android.view.MotionEvent;
import android.view.View;

class StopTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    StopTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.currentVerseIndex != -1)
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                MainActivity.stopButton.setBackgroundResource(R.drawable.round_shape_orange);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture stops playback too, unlike the share and rate buttons, which
                // ignore a cancel.
                activity.logClickEvent("Stop " + MainActivity.currentPoemName);
                activity.stopPlayback();
            }
        return true;
    }
}
