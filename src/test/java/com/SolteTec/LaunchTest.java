/*
 * Drives the app from a cold start through Robolectric: launch and launchMain bring MainActivity
 * up, and intQuery, setStatus and status read or change MainList rows directly, so a test can set
 * up state, relaunch and check what survived. The tests cover the first import of the eight-poem
 * catalogue, the totals and language spinner built from it, the tutorial page picked from the
 * default locale, keeping or re-importing MainList across launches and app updates, and the
 * close-only dialog shown when storage or the catalogue cannot be used.
 */
package com.SolteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Locale;

public class LaunchTest extends AppTestBase {

    /**
     * Reads the text of the view with the given id under root; the cast fails if that view is not
     * a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launchImportsTheCatalogueThenShowsTotalsAndMenu() {
        launch();
        assertEquals(8, intQuery("SELECT COUNT(*) FROM MainList"));
        assertEquals("Languages in all: 3", activity.splashText3.getText().toString());
        assertEquals("Authors in all: 7", activity.splashText4.getText().toString());
        assertEquals("Poems in all: 8", activity.splashText5.getText().toString());
        assertTrue(activity.findViewById(R.id.splashTutorialButton).isShown());
        // The splash screen reports no options menu, whereas the main screen returns true for it.
        assertFalse(activity.onCreateOptionsMenu(new RoboMenu()));

        // While the import runs the splash rotates the catalogue's lines.
        activity.dataReady = false;
        activity.splashLineIndex = 1;
        activity.initRunnable.run();
        assertEquals("William Blake", activity.splashText4.getText().toString());
        assertEquals("The Lamb", activity.splashText5.getText().toString());
    }

    @Test
    public void startOpensTheMainScreenWithEachLanguageAndItsFlag() throws Exception {
        launchMain();
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu()));
        assertEquals(3, activity.languageSpinner.getCount());
        // The 3, 7 and 8 totals match the splash counts, so the main screen reads the same
        // imported rows.
        assertEquals("Languages: 3, Authors: 7, Poems: 8", MainActivity.currentVerseInfo.getText().toString());
        // Position 2 of the spinner is Russian; its drop-down row carries the name, the
        // per-language counts and the flag built from R.drawable.ru.
        View row = activity.languageSpinner.getAdapter().getDropDownView(2, null, activity.languageSpinner);
        assertEquals("Russian", text(row, R.id.txtLangName));
        assertEquals("Authors: 2, Poems: 2", text(row, R.id.txtLangDetails));
        ImageView flag = row.findViewById(R.id.imageSubFlag);
        assertEquals(R.drawable.ru, shadowOf(flag.getDrawable()).getCreatedFromResId());
        // The closed spinner shows the selected language, English by default, with its flag in
        // imageFlag rather than imageSubFlag.
        View closed = activity.languageSpinner.getSelectedView();
        assertEquals("English", text(closed, R.id.txtLangName));
        assertEquals(R.drawable.en, shadowOf(((ImageView) closed.findViewById(R.id.imageFlag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tutorialOpensThePageOfTheDeviceLanguageOrEnglish() {
        // Lithuanian has its own tutorial folder, so the locale is set before launch and the page
        // is chosen from it.
        Locale.setDefault(new Locale("lt"));
        launch();
        activity.findViewById(R.id.splashTutorialButton).performClick();
        assertEquals(3, activity.languageSpinner.getCount());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialWeb.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/tutorial/lt/index.html", tutorialUrl(intent));

        // The same intent now yields the English page: TutorialWeb picks the folder from the
        // default locale when it is created, and French has no folder of its own, so it falls back
        // to en.
        Locale.setDefault(Locale.FRENCH);
        assertEquals("file:///android_asset/tutorial/en/index.html", tutorialUrl(intent));
    }

    /**
     * Builds TutorialWeb from the intent and returns the URL its WebView last loaded, which is the
     * page it chose.
     */
    static String tutorialUrl(Intent intent) {
        TutorialWeb tutorial = Robolectric.buildActivity(TutorialWeb.class, intent).setup().get();
        return shadowOf((android.webkit.WebView) tutorial.findViewById(R.id.webViewTutorial)).getLastLoadedUrl();
    }

    @Test
    public void aSecondLaunchKeepsWhatMainListHolds() {
        launch();
        // A status set before relaunch must survive: with an unchanged versionCode the second
        // launch keeps MainList as it is instead of importing again.
        setStatus("The Tyger", "status", 3);
        controller.pause().stop().destroy();
        launch();
        assertEquals(8, intQuery("SELECT COUNT(*) FROM MainList"));
        assertEquals(3, status("The Tyger"));
    }

    @Test
    public void anUpdateImportsAfreshAndCarriesTheStatusesOver() {
        launch();
        setStatus("The Tyger", "status", 3);
        setStatus("The Tyger", "poemCompletedTime", "2026-01-02 10:00");
        setStatus("The Tyger", "authorStatus", 3);
        setStatus("The Lamb", "price", "stale");
        controller.pause().stop().destroy();
        // Raising the package versionCode to 2 makes the next launch count as an update, which
        // shows the upgrade brain image and re-imports the catalogue.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.SolteTec").versionCode = 2;
        launch();
        assertEquals(R.drawable.brain512upg, shadowOf(activity.splashBrainImage.getBackground()).getCreatedFromResId());
        assertEquals(8, intQuery("SELECT COUNT(*) FROM MainList"));
        // The learning fields status, poemCompletedTime and authorStatus are copied into the fresh
        // rows, while price comes back from the catalogue, so the stale value is gone;
        // tempMainList no longer exists once the copy is done.
        assertEquals(3, status("The Tyger"));
        assertEquals(1, intQuery("SELECT COUNT(*) FROM MainList WHERE poemCompletedTime = '2026-01-02 10:00' AND authorStatus = 3"));
        assertEquals(1, intQuery("SELECT COUNT(*) FROM MainList WHERE price = '$0.99' AND poem = 'The Lamb'"));
        assertEquals(0, intQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = 'tempMainList'"));
    }

    @Test
    public void unmountedStorageShowsTheAbortDialogAndOkClosesTheApp() {
        // With external storage reported as removed, the app stops before importing and shows the
        // abort dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertDialogClosesTheApp("The phone's storage is not available. Please insert or mount it and start the app again.");
    }

    @Test
    public void anUnreadableCatalogueShowsTheInitErrorAndOkClosesTheApp() {
        // Pre-creates the app's myMemDB database with a MainList that has only a poem column,
        // already at version 1, so loading the list fails and dataReady stays false.
        SQLiteDatabase broken = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("myMemDB"), null);
        broken.execSQL("CREATE TABLE MainList (poem TEXT)");
        broken.setVersion(1);
        broken.close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertDialogClosesTheApp("The list of poems could not be loaded.");
        assertFalse(activity.dataReady);
    }

    /**
     * Shared check for both fatal paths: it waits for the dialog, which can appear after setup
     * returns, checks its title and message, and confirms that only OK is offered because the
     * negative button is GONE. It then taps OK and runs the looper for 10 ms so the activity
     * finishes.
     */
    void assertDialogClosesTheApp(String message) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The app cannot go on", shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void encodeCharGivesTheCharacterOfCurSmallIndexPlusMiddlePlus1() {
        // Pins the one-character result of encodeChar for these four arguments.
        assertEquals("A", TextSlicer.encodeChar(20, 5, 15, 60));
    }
}
