/*
 * Runnable calling loadInitMenu; the splash runnable posts it 2700 ms after the data is ready.
 */
package com.SolteTec;

class UpdateRunnable implements Runnable {

    final MainActivity activity;

    UpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadInitMenu();
    }
}
