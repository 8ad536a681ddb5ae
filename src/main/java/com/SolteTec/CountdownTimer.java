/*
 * Countdown timer that, on each tick, shows the next frame of a five-frame image on the activity
 * and writes the time left as text. When it finishes, it removes any pending pauseRunnable from
 * the activity's uiHandler.
 */
package com.SolteTec;

import android.os.CountDownTimer;
import android.view.View;

class CountdownTimer extends CountDownTimer {
	final MainActivity activity;

	CountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;

	}
	
	public void onFinish() {
		activity.uiHandler.removeCallbacks(activity.pauseRunnable);
	}


	public void onTick(long millisUntilFinished) {

		int minutes = (int) (millisUntilFinished / 1000) / 60;
		int seconds = (int) (millisUntilFinished / 1000) % 60;
		// countdownValue counts ticks, so the frame runs t0 to t4 and wraps whatever the time
		// left; a negative count would reach default and keep the image.
		int i = activity.countdownValue % 5;
		activity.countdownValue++;

        switch (i) {
			default:
				break;
			case 0:
				MainActivity.timeLeftImage.setBackgroundResource(R.drawable.t0);
				break;
			case 1:
				MainActivity.timeLeftImage.setBackgroundResource(R.drawable.t1);
				break;
			case 2:
				MainActivity.timeLeftImage.setBackgroundResource(R.drawable.t2);
				break;
			case 3:
				MainActivity.timeLeftImage.setBackgroundResource(R.drawable.t3);
				break;
			case 4:
				MainActivity.timeLeftImage.setBackgroundResource(R.drawable.t4);
				break;
        }
		MainActivity.timeLeftImage.setVisibility(View.VISIBLE);
		MainActivity.countDownView.setVisibility(View.VISIBLE);
		// Only "<2min" shows below two whole minutes: 119999 ms is 119 s, which is 1 minute.
		if (millisUntilFinished / 1000 / 60 < 2)
            MainActivity.countDownView.setText("<2min");
        else {
            if (minutes < 60)
                MainActivity.countDownView.setText(String.format("%02d:%02d", minutes, seconds));
            else {
                // Example: 3725000 ms is 3725 s, so minutes 62 and seconds 5 give hours 1,
                // hourMinutes 2 and "1:02:05".
                int hours = minutes / 60;
                int hourMinutes = minutes % 60;
				MainActivity.countDownView.setText(String.format("%d:%02d:%02d", hours, hourMinutes, seconds));
            }
        }

    }
}
