package com.SolteTec;

/**
 * Starts the time-left countdown for the rest of the poem: the seconds of each pause code from
 * currentVerseIndex on, and the current clip's duration for each other code.
 */
class TimeLeftRunnable implements Runnable {
    final MainActivity activity;

    TimeLeftRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long timeLeft = 0;
        for (int i = activity.currentVerseIndex; i < activity.durationCodes.size(); i++) {
            String code = activity.durationCodes.get(i);
            // A "p" code carries seconds: "p5" adds 5000 ms. Every other code adds the current
            // clip's duration in ms.
            timeLeft += code.charAt(0) == 'p' ? Integer.parseInt(code.substring(1)) * 1000L
                    : activity.mediaPlayer.getDuration();
        }
        // Cancels the old countdown first, so two never tick at once.
        if (activity.countdownTimer != null) activity.countdownTimer.cancel();
        activity.countdownTimer = new CountdownTimer(activity, timeLeft, 1000);
        activity.countdownTimer.start();
    }
}
