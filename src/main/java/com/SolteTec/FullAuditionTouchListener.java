/*
 * Touch handler for the full audition button. A press turns it orange, and a release or cancel
 * restores its color and starts playback through the play button's click path in audience mode 0.
 */
package com.SolteTec;

import android.view.MotionEvent;
import android.view.View;

class FullAuditionTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    FullAuditionTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MainActivity.playAllButton.setBackgroundResource(R.drawable.round_shape_orange);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // With firstPlayFlag cleared, a fresh start skips startFirstPlay, and audienceMode 0
            // survives the play click, so the enjoy-all advice is shown.
            activity.audienceMode = 0;
            activity.firstPlayFlag = false;
            MainActivity.playAllButton.setBackgroundResource(R.drawable.round_shape_lightblue);
            activity.logClickEvent("Full Audition " + MainActivity.currentPoemName);
            MainActivity.playButton.performClick();
        }
        return true;
    }

}
