/*
 * Dialog button handler that cancels the dialog and then finishes the activity it was built with,
 * which closes that screen.
 */
package com.SolteTec;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }

}
