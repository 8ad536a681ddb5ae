/*
 * Click handler that rebuilds the main screen as the layout-two handler does, but with row1
 * spinner rows. It then logs the event and opens the TutorialWeb activity.
 */
package com.SolteTec;

import android.content.Intent;
import android.view.View;

class TutorialClickListener implements View.OnClickListener {

    final MainActivity activity;

    TutorialClickListener(MainActivity activity) {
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
                R.layout.row1, activity.languageNames));
        activity.showSplashInfo();
        activity.logClickEvent("Menu Tutorial From Splash");
        // The main screen is set up before the tutorial starts, so leaving the tutorial returns to
        // the rebuilt screen.
        Intent intent = new Intent(activity, TutorialWeb.class);
        activity.startActivity(intent);
    }

}
