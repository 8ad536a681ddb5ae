/*
 * Click handler that rebuilds the main screen. It clears appDisabled, sets the main layout,
 * rebinds views and then listeners, refreshes the options menu, fills the language spinner with
 * row2 rows and shows the splash info.
 */
package com.SolteTec;

import android.view.View;

class LayoutTwoClickListener implements View.OnClickListener {

    final MainActivity activity;

    LayoutTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appDisabled = false;
        activity.setContentView(R.layout.activity_main);
        activity.initViews();
        activity.setListeners();
        activity.invalidateOptionsMenu();
        activity.languageSpinner.setAdapter(new LanguageAdapter(activity, activity,
                R.layout.row2, activity.languageNames));
        activity.showSplashInfo();
    }

}
