/*
 * Shared base for the Robolectric tests. Before each test it fakes storage and one-second clips;
 * launch then advances the main looper in 100 ms steps until the import has finished and the
 * splash menu shows. Helpers drive the screen as a user would, through spinner choices, taps and
 * raw touch sequences. Other helpers read or change MainList rows directly through the activity's
 * database to set up or check a poem's status.
 */
package com.SolteTec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Launches the app as a phone would run it: storage mounted and each clip lasting a second.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Kept so a test can send lifecycle changes, such as a rotation, to the same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // MediaInfo(1000, 0): every data source lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Launches MainActivity and waits until InitThread has imported the catalogue and the splash menu shows. */
    MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The import runs on InitThread, so the looper must keep idling until its result shows.
        waitFor(() -> activity.findViewById(R.id.splashStartButton).isShown());
        return activity;
    }

    /** Launches, copies the free poems' content into place and taps Start. */
    MainActivity launchMain() throws Exception {
        launch();
        // Copied only after launch, because audioDirPath is set in onCreate.
        StartApp.copyContent(Paths.get("stubs/content"), Paths.get(MainActivity.audioDirPath));
        activity.findViewById(R.id.splashStartButton).performClick();
        idle(100);
        return activity;
    }

    void waitFor(BooleanSupplier condition) {
        // Each round sleeps 10 ms of real time so InitThread can progress, then advances the fake
        // clock by 100 ms; the assert fails after 300 rounds.
        for (int waited = 0; !condition.getAsBoolean(); waited += 100) {
            assertTrue("timed out", waited < 30000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle(100);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks a language, an author and a poem in the spinners, as a user would. */
    void choose(String language, String author, String poem) {
        select(activity.languageSpinner, language);
        select(activity.authorSpinner, author);
        select(activity.poemSpinner, poem);
    }

    /**
     * Every matching item is selected, so with duplicates the last one wins, and no match leaves
     * the selection as it was. The idle lets the selection listener run.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        idle(100);
    }

    /**
     * Updates every row with that poem name in any language or author; the value is bound as text.
     */
    void setStatus(String poem, String column, Object value) {
        ContentValues values = new ContentValues();
        values.put(column, value.toString());
        activity.database.update("MainList", values, "poem = ?", new String[]{poem});
    }

    int status(String poem) {
        return intQuery("SELECT status FROM MainList WHERE poem = ?", poem);
    }

    /**
     * Reads the first column of the first row, so the query must return at least one row.
     */
    int intQuery(String sql, String... args) {
        android.database.Cursor cursor = activity.database.rawQuery(sql, args);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    /**
     * Every event is stamped at time 0 and point (0, 0). Any hold between press and release comes
     * only from idle calls made between separate touch calls.
     */
    static void touch(View view, int... actions) {
        for (int action : actions)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }
}
