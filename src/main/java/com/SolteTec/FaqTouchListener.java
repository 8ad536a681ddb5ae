/*
 * Drives the FAQ close button by touch: pressing down turns it orange, and lifting or cancelling
 * closes faqActivity. Returning true consumes every event, so the view never sees them as a click.
 */
package com.SolteTec;

import android.view.MotionEvent;
import android.view.View;

class FaqTouchListener implements View.OnTouchListener {
    final faqActivity activity;

    FaqTouchListener(faqActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.closeButton.setBackgroundResource(R.drawable.round_shape_orange);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.finish();
        }
        return true;
    }
}
