package com.SolteTec;

/**
 * Next held for 3 s: marks next as used, so the release shows nextUsed and stops.
 */
class NextEndRunnable implements Runnable {
    final MainActivity activity;

    NextEndRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The same mark NextVerseRunnable sets on the last code.
        activity.currentVerseIndex = -2;
    }
}
