/*
 * Splash countdown on the play button. Each tick shows splashCounter in a larger text size and
 * decrements it. At the end it clears splashTimerRunning, restores the normal size and clicks the
 * button in code.
 */
package com.SolteTec;

import android.os.CountDownTimer;
import android.util.TypedValue;

class PoemTimer extends CountDownTimer {

	final MainActivity activity;

	PoemTimer(MainActivity activity, long total, long increment) {
		super(total, increment);
		this.activity = activity;
	}


	@Override
	public void onTick(long millisUntilFinished) {
        MainActivity.playButton
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.PlayBtn321));
        MainActivity.playButton.setText(String.valueOf(this.activity.splashCounter));
        this.activity.splashCounter--;
	}

	
	@Override
	public void onFinish() {

        this.activity.splashTimerRunning = false;
        MainActivity.playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                this.activity.getResources().getDimension(R.dimen.PlayBtn));

        // performClick runs the button's click listener as if the user had pressed it.
        MainActivity.playButton.performClick();

	}
}
