/*
 * Set on the empty filler rows of the text screen; a click logs a short marker and closes that
 * screen.
 */
package com.SolteTec;

import android.util.Log;
import android.view.View;

class TextViewClickListener implements View.OnClickListener {
    final ShowTextActivity activity;

    TextViewClickListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i(ShowTextActivity.logTag, "tv3");
        activity.finish();
    }
}
