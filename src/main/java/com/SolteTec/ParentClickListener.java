/*
 * Closes the text screen when its top layout is clicked, after logging the click under the shared
 * ShowTextActivity log tag.
 */
package com.SolteTec;

import android.util.Log;
import android.view.View;

class ParentClickListener implements View.OnClickListener {
    final ShowTextActivity activity;

    ParentClickListener(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Log.i(ShowTextActivity.logTag, "ParentLayout click()");
        activity.finish();
    }
}
