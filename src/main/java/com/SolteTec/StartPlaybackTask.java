/*
 * Restarts playback: sets repeatRequested, clears flagX, then clicks the play button once both
 * fields are set.
 */
package com.SolteTec;

class StartPlaybackTask implements Runnable {
    final MainActivity activity;

    StartPlaybackTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.repeatRequested = true;
        activity.flagX = false;
        MainActivity.playButton.performClick();
    }
}
