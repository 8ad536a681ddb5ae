package com.SolteTec;

/**
 * Next held for 800 ms: stops the current verse and skips one verse, so the release only resumes.
 * On the last code it marks next as used (-2) instead.
 */
class NextVerseRunnable implements Runnable {
    final MainActivity activity;

    NextVerseRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.removeCallbacks(activity.countdownRunnable);
        activity.uiHandler.removeCallbacks(activity.pauseRunnable);
        if (activity.countdownTimer != null) activity.countdownTimer.cancel();
        activity.mediaPlayer.stop();
        // On the last code there is no verse to skip to, so -2 marks next as used.
        if (activity.currentVerseIndex >= activity.durationCodes.size() - 1) {
            activity.currentVerseIndex = -2;
            return;
        }
        // Tells the release that the skip already happened, so it only resumes.
        activity.verseSkipped = true;
        activity.currentVerseIndex++;
        activity.pauseCounter = 0;
        MainActivity.currentPauseInfo.setText("");
        MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0, MainActivity.spinnerBlueColor);
        // The +1 counts codes done: index 2 shows 3 steps.
        MainActivity.drawRepeatProgress(MainActivity.totalProgressView,
                activity.currentVerseIndex + 1, MainActivity.progressOrangeColor);
    }
}
