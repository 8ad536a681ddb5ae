/*
 * Opens the screens reached from the main screen's options menu and checks their content and how
 * they close. menu clicks an item and returns the intent it started; open checks that the intent
 * names the expected screen, then builds that activity from it. The poem text screen, the FAQ with
 * its size buttons and the tutorial pages are covered.
 */
package com.SolteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

public class ScreensTest extends AppTestBase {

    /**
     * Fails unless the menu handled the item, then returns the intent the click started.
     */
    Intent menu(int item) {
        assertTrue(shadowOf(activity).clickMenuItem(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each row is a ViewGroup whose first child is the TextView holding that row's text.
     */
    static String rowText(ViewGroup rows, int index) {
        return ((TextView) ((ViewGroup) rows.getChildAt(index)).getChildAt(0)).getText().toString();
    }

    @Test
    public void textShowsThePoemsLinesAndAnyTapClosesIt() throws Exception {
        launchMain();
        choose("German", "Johann Wolfgang von Goethe", "Wandrers Nachtlied");
        Intent intent = menu(R.id.menuText);
        ShowTextActivity text = open(ShowTextActivity.class, intent);
        ViewGroup rows = text.findViewById(R.id.topView1);
        // One title row, the eight lines of the poem, and 30 further rows below them.
        assertEquals(1 + 8 + 30, rows.getChildCount());
        assertEquals("Wandrers Nachtlied", rowText(rows, 0));
        assertEquals("Über allen Gipfeln", rowText(rows, 1));
        assertEquals("Ruhest du auch.", rowText(rows, 8));
        assertFalse(text.isFinishing());
        ((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(text.isFinishing());

        text = open(ShowTextActivity.class, intent);
        rows = text.findViewById(R.id.topView1);
        ((ViewGroup) rows.getChildAt(20)).getChildAt(0).performClick();
        assertTrue(text.isFinishing());

        text = open(ShowTextActivity.class, intent);
        text.findViewById(R.id.topView1).performClick();
        assertTrue(text.isFinishing());

        Path file = Paths.get(MainActivity.audioDirPath, "de_goethe_nachtlied", "text.txt");
        // A 61-line text gives 1 + 61 + 30 = 92 rows, so the 30 extra rows do not depend on the
        // poem's length.
        Files.write(file, String.join("\n", Collections.nCopies(61, "Ruh")).getBytes());
        rows = open(ShowTextActivity.class, intent).findViewById(R.id.topView1);
        assertEquals(1 + 61 + 30, rows.getChildCount());

        // Without text.txt the screen finishes as soon as it opens.
        Files.delete(file);
        assertTrue(open(ShowTextActivity.class, intent).isFinishing());
    }

    @Test
    public void faqShowsTheAnswersResizesThemWithinBoundsAndCloses() throws Exception {
        launchMain();
        faqActivity faq = open(faqActivity.class, menu(R.id.menuFaq));
        assertEquals("How does the app teach a poem?", faq.question1View.getText().toString());
        float big = faq.getResources().getDimension(R.dimen.TutorialTextSizeBig);
        float small = faq.getResources().getDimension(R.dimen.TutorialTextSizeSmall);

        // Each plus tap adds 2 to every text size: questions and buttons grow from
        // TutorialTextSizeBig, answers from TutorialTextSizeSmall.
        tap(faq.plusButton);
        assertEquals(big + 2, faq.question12View.getTextSize(), 0.01);
        assertEquals(small + 2, faq.answer1View.getTextSize(), 0.01);
        // Twenty-one taps in all would give +42, yet the size stops at +22, so growth caps after
        // 11 steps; the 40 minus taps then end at -12, six steps under the base.
        for (int i = 0; i < 20; i++) tap(faq.plusButton);
        assertEquals(big + 22, faq.closeButton.getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) tap(faq.minusButton);
        assertEquals(small - 12, faq.answer6View.getTextSize(), 0.01);

        // The close button finishes on ACTION_UP, not on ACTION_DOWN.
        touch(faq.closeButton, MotionEvent.ACTION_DOWN);
        assertFalse(faq.isFinishing());
        touch(faq.closeButton, MotionEvent.ACTION_UP);
        assertTrue(faq.isFinishing());
    }

    @Test
    public void tutorialOpensTheDeviceLanguagesPageAndEachPageShips() throws Exception {
        launchMain();
        TutorialWeb tutorial = open(TutorialWeb.class, menu(R.id.menuTutorial));
        assertEquals("file:///android_asset/tutorial/en/index.html",
                shadowOf((android.webkit.WebView) tutorial.findViewById(R.id.webViewTutorial)).getLastLoadedUrl());
        // Every shipped tutorial page declares its own language in its html tag.
        for (String language : new String[]{"en", "ru", "lt", "de"})
            assertTrue(new String(activity.getAssets().open("tutorial/" + language + "/index.html").readAllBytes(), "UTF-8")
                    .contains("<html lang=\"" + language + "\">"));
    }
}
