/*
 * Touch handler for the recommend button. A press turns it orange. A release restores the color
 * and opens a share chooser with a recommendation text, while a cancel only restores the color.
 */
package com.SolteTec;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class RecommendTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    RecommendTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MainActivity.recommendButton.setBackgroundResource(R.drawable.round_shape_orange);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            MainActivity.recommendButton.setBackgroundResource(R.drawable.round_shape_lightblue);
            // A cancelled gesture, such as one taken over by a scrolling parent, must not start
            // sharing.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) return true;
            activity.logClickEvent("RecommendApp " + MainActivity.currentPoemName);
            // The plain-text send intent carries the recommendation string and a fixed subject.
            // createChooser asks for the target app each time and takes its title from a string
            // resource.
            Intent sendIt = new Intent(Intent.ACTION_SEND);
            sendIt.setAction(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.recommnedText))
                    .putExtra(Intent.EXTRA_SUBJECT, "AudioBrain app")
                    .setType("text/plain");
            activity.startActivity(Intent.createChooser(sendIt, activity.getResources().getString(R.string.menuShareRecommendIcon)));
        }
        return true;
    }

}
