/*
 * Closes the ShowTextActivity it was given when the view it is attached to is clicked.
 */
package com.SolteTec;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ShowTextActivity activity;

    FinishClickListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
