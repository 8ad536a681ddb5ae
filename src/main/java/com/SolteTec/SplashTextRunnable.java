/*
 * Runnable that reads dataReady, initMenuLines and splashLineIndex from the activity on each tick
 * and keeps itself alive through uiHandler. While data loads it cycles through menu lines. Once
 * data is ready it cancels its own repost and schedules updateRunnable.
 */
package com.SolteTec;

/**
 * Rotates menu lines on the splash screen every 100 ms until the data is ready, then shows the
 * totals and posts updateRunnable after 2700 ms.
 */
class SplashTextRunnable implements Runnable {

    final MainActivity activity;

    SplashTextRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dataReady) {
            // Removing a queued initRunnable ends the 100 ms loop before the totals are shown.
            activity.uiHandler.removeCallbacks(activity.initRunnable);
            activity.splashProgressText.setText(activity.getResources().getString(R.string.initMsgGood));
            activity.splashBrainImage.clearAnimation();
            activity.splashText3.setText(activity.getResources().getString(R.string.txtSplashTotalLangCount) + ": " + activity.totalLangs);
            activity.splashText4.setText(activity.getResources().getString(R.string.txtSplashTotalAuthorCount) + ": " + activity.totalAuthors);
            activity.splashText5.setText(activity.getResources().getString(R.string.txtSplashTotalPoemCount) + ": " + activity.totalPoems);
            activity.uiHandler.postDelayed(activity.updateRunnable, 2700L);
        } else {
            if (activity.splashLineIndex < activity.initMenuLines.size()) {
                // Each menu line must split on '#' into at least three parts, or reading tokens[2]
                // throws.
                String[] tokens =
                        activity.initMenuLines.get(activity.splashLineIndex).split("#");
                activity.splashText3.setText(tokens[0]);
                activity.splashText4.setText(tokens[1]);
                activity.splashText5.setText(tokens[2]);
                activity.splashLineIndex++;
            } else activity.splashLineIndex = 0;
            activity.uiHandler.postDelayed(activity.initRunnable, 100L);
        }
    }

}
