/*
 * Touch handler for the Next button. A press schedules nextVerseRunnable at 800 ms and
 * nextEndRunnable at 3000 ms. A release cancels both and moves playback on by one code through the
 * play button. When currentVerseIndex is -2 at release, playback stops instead and the touch is
 * reported as unconsumed.
 */
package com.SolteTec;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class NextTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    NextTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        // While currentVerseIndex is -1, every touch is ignored but still reported as consumed.
        if (activity.currentVerseIndex != -1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.verseSkipped = false;
                activity.uiHandler.postDelayed(activity.nextVerseRunnable, 800L);
                activity.uiHandler.postDelayed(activity.nextEndRunnable, 3000L);
                MainActivity.nextButton.setBackgroundResource(R.drawable.round_shape_orange);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                activity.flagX = true;
                if (activity.currentVerseIndex == -2) {
                    Toast.makeText(activity, R.string.nextUsed, Toast.LENGTH_LONG).show();
                    activity.logClickEvent("Next End " + MainActivity.currentPoemName);
                    activity.stopPlayback();
                    consumed = false;
                } else {
                    // A tap released within 800 ms runs neither runnable, because both are removed
                    // here.
                    activity.uiHandler.removeCallbacks(activity.nextEndRunnable);
                    activity.uiHandler.removeCallbacks(activity.nextVerseRunnable);
                    MainActivity.nextButton.setBackgroundResource(R.drawable.round_shape_lightblue);
                    activity.flagG = false;
                    // isSeeking true with isPlaying false makes the play click below take its
                    // resume path, and resumeAfterNext makes that path log a resume after Next.
                    activity.repeatStep = 1;
                    activity.resumeAfterNext = true;
                    activity.isSeeking = true;
                    activity.isPlaying = false;

                    // The advance runs only if verseSkipped is still false from the press. The
                    // play click sets it true whenever it starts a verse unpaused.
                    if (!activity.verseSkipped) {
                        activity.verseSkipped = false;
                        // For example, index 2 becomes 3 and the total bar is drawn at 4. The
                        // countdown and player are stopped so the resume starts the new code at
                        // once, and the play click clamps an index past the end to the last code.
                        activity.currentVerseIndex += activity.repeatStep;
                        MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView,
                                0, MainActivity.spinnerBlueColor);
                        MainActivity.drawRepeatProgress(MainActivity.totalProgressView,
                                activity.currentVerseIndex + 1, MainActivity.progressOrangeColor);
                        activity.uiHandler.removeCallbacks(activity.countdownRunnable);
                        if (activity.countdownTimer != null) activity.countdownTimer.cancel();
                        MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView,
                                0, MainActivity.spinnerBlueColor);
                        activity.uiHandler.removeCallbacks(activity.pauseRunnable);
                        activity.mediaPlayer.stop();
                        activity.pauseCounter = 0;
                        MainActivity.currentPauseInfo.setText("");
                    }
                    MainActivity.playButton.performClick();
                }
            }
        }
        return consumed;
    }
}
