/*
 * Touch handler for the rate button. A press turns it orange. A release restores the color and
 * opens the app's store page, while a cancel only restores the color.
 */
package com.SolteTec;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class RateUsTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    RateUsTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MainActivity.rateUsButton.setBackgroundResource(R.drawable.round_shape_orange);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            MainActivity.rateUsButton.setBackgroundResource(R.drawable.round_shape_lightblue);
            if (event.getAction() == MotionEvent.ACTION_CANCEL) return true;
            activity.logClickEvent("RateUs " + MainActivity.currentPoemName);
            // The page address ends with this app's package name, which selects its listing.
            Uri uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // If no app can handle the view intent, the exception is swallowed and the touch does
            // nothing more.
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        }
        return true;
    }

}
