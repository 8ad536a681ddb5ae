package com.SolteTec;

/**
 * Counts down one per second while redrawing the pause indicator, then posts playbackRunnable once
 * the count reaches 0.
 */
class CountdownTask implements Runnable {
    final MainActivity activity;

    CountdownTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pauseCounter >= 0) {
            MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, activity.pauseCounter, MainActivity.spinnerBlueColor);
            if (activity.pauseCounter != 0) {
                MainActivity.currentPauseInfo.setText(String.valueOf(activity.pauseCounter));
            } else {
                MainActivity.currentPauseInfo.setText("");
                // On reaching 0 it removes pending countdownRunnable and posts playbackRunnable, but
                // the postDelayed below still reschedules countdownRunnable. That next run sees -1 and
                // stops.
                activity.uiHandler.removeCallbacks(activity.countdownRunnable);
                activity.uiHandler.post(activity.playbackRunnable);
            }
            activity.pauseCounter--;
            activity.uiHandler.postDelayed(activity.countdownRunnable, 1000);
        }
    }
}
