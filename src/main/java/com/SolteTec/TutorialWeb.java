/*
 * Shows the bundled HTML tutorial in a WebView with JavaScript enabled, picking the page's
 * language from the device locale. onPause and onResume report to DCAgent.
 */
package com.SolteTec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dataeye.DCAgent;

import java.util.Locale;

public class TutorialWeb extends Activity {

    private static String logTag = "Hearing.mem";
    private WebView webView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_web_layout);
        context = this;
        webView = (WebView) findViewById(R.id.webViewTutorial);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The German page is requested first, but the load below follows at once and supersedes
        // it.
        webView.loadUrl("file:///android_asset/tutorial/de/index.html");
        String Lang = Locale.getDefault().getLanguage();
        Log.i(logTag,"locale="+Lang);
        // Only en, ru, lt and de are matched here; any other language code, such as fr, falls back
        // to the English page.
        if (Lang.equals("en") || Lang.equals("ru") || Lang.equals("lt") || Lang.equals("de")) //interface available
            webView.loadUrl("file:///android_asset/tutorial/" +Lang+"/index.html");
        else
            webView.loadUrl("file:///android_asset/tutorial/en/index.html");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DCAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DCAgent.onResume(context);
    }


}
