/*
 * Touch handler for the share-status button. A press turns it orange. A release restores the color
 * and opens a share chooser whose text names the current poem, while a cancel only restores the
 * color.
 */
package com.SolteTec;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ShareStatusTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    ShareStatusTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MainActivity.shareStatusButton.setBackgroundResource(R.drawable.round_shape_orange);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            MainActivity.shareStatusButton.setBackgroundResource(R.drawable.round_shape_lightblue);
            // A cancelled gesture only restores the color and returns before logging or sharing.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) return true;
            activity.logClickEvent("Share Status Button" + MainActivity.currentPoemName);
            Intent sendIt = new Intent(
                    Intent.ACTION_SEND);
            // The shared text is shareStatusText, a space and currentPoemName, so a poem named X
            // gives a text ending in " X". The subject is fixed.
            sendIt.setAction(Intent.ACTION_SEND)
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            activity.getResources().getString(R.string.shareStatusText)
                                    + " " + MainActivity.currentPoemName)
                    .putExtra(Intent.EXTRA_SUBJECT, "AudioBrain app")
                    .setType("text/plain");
            // The chooser asks for the target app on each share and takes its title from a string
            // resource.
            activity.startActivity(Intent
                    .createChooser(
                            sendIt,
                            activity.getResources().getString(R.string.menuShareIcon)));
        }
        return true;
    }
}
