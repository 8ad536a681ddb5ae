/*
 * Checks what the main screen shows for a choice made in the real spinners. It covers the author
 * and poem rows with their status labels and badge drawables, the play or buy controls with their
 * prices, and the repeat state of a completed poem. It also checks that turning the phone during
 * playback keeps the choice and the running playback. Statuses are written into MainList before
 * the choice, and a poem list is re-picked after a change, because the rows show the data read
 * when their list was filled. Expected strings come from the stub catalogue and the English
 * resources.
 */
package com.SolteTec;

import static com.SolteTec.LaunchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChoosingTest extends AppTestBase {

    /**
     * Builds the drop-down row for a position through the spinner's own adapter, the way the open
     * list would show it, without opening the spinner.
     */
    static View row(Spinner spinner, int position) {
        return spinner.getAdapter().getDropDownView(position, null, spinner);
    }

    /**
     * Robolectric records the resource id each drawable was created from, which tells the badges
     * apart even though they are all plain backgrounds.
     */
    static int badge(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void pickingALanguageListsItsAuthorsWithTheCompletedBadge() throws Exception {
        launchMain();
        // Set before choosing, so the author rows are built with this status already in place.
        setStatus("Парус", "authorStatus", 3);
        choose("Russian", "Mikhail Lermontov", "Парус");
        assertEquals(2, activity.authorSpinner.getCount());
        View pushkin = row(activity.authorSpinner, 0);
        assertEquals("Alexander Pushkin", text(pushkin, R.id.txtAuthorName));
        assertEquals("Русский поэт, 1799-1837, Poems: 1", text(pushkin, R.id.txtAuthorDetails));
        assertEquals("", text(pushkin, R.id.txtAuthorStatus));
        View lermontov = row(activity.authorSpinner, 1);
        assertEquals("Completed", text(lermontov, R.id.txtAuthorStatus));
        assertEquals(R.drawable.status_completed, badge(lermontov, R.id.txtAuthorStatus));
    }

    @Test
    public void pickingAnAuthorListsItsPoemsByDifficultyWithEachStatusBadge() throws Exception {
        launchMain();
        // The first poem listed is the one expected first by difficulty.
        choose("English", "William Blake", "The Tyger");
        assertEquals("The Tyger", activity.poemSpinner.getItemAtPosition(0));
        View tyger = row(activity.poemSpinner, 0);
        assertEquals("Verses: 6", text(tyger, R.id.txtPoemDetails));
        assertEquals("Free", text(tyger, R.id.txtPoemStatus));
        assertEquals(R.drawable.status_free, badge(tyger, R.id.txtPoemStatus));
        View lamb = row(activity.poemSpinner, 1);
        assertEquals("$0.99", text(lamb, R.id.txtPoemStatus));
        assertEquals(R.drawable.status_buy, badge(lamb, R.id.txtPoemStatus));

        // Changes made after a list is built show only after that list is refilled, so the test
        // moves to another author and back.
        setStatus("The Tyger", "status", 2);
        setStatus("The Lamb", "status", 3);
        choose("English", "William Shakespeare", "Sonnet 18");
        assertEquals("Buy this poem", text(row(activity.poemSpinner, 0), R.id.txtPoemStatus));
        choose("English", "William Blake", "The Tyger");
        assertEquals(R.drawable.status_purchased, badge(row(activity.poemSpinner, 0), R.id.txtPoemStatus));
        assertEquals("Completed", text(row(activity.poemSpinner, 1), R.id.txtPoemStatus));
    }

    @Test
    public void aFreeOrPurchasedPoemShowsPlayWithTheHeadsetAdvice() throws Exception {
        launchMain();
        // Status 2 must play just as a free poem does.
        setStatus("Wandrers Nachtlied", "status", 2);
        choose("German", "Johann Wolfgang von Goethe", "Wandrers Nachtlied");
        assertTrue(MainActivity.playButton.isShown());
        assertEquals("Play", MainActivity.playButton.getText().toString());
        assertTrue(MainActivity.playAllButton.isShown());
        assertEquals("Use headsets for the best results", MainActivity.adviceText.getText().toString());
        assertFalse(MainActivity.buyLayout.isShown());
    }

    @Test
    public void aPoemForSaleShowsItsPricesAndNothingThatPlaysIt() throws Exception {
        launchMain();
        choose("English", "William Blake", "The Lamb");
        assertTrue(MainActivity.buyLayout.isShown());
        assertFalse(MainActivity.playButton.isShown());
        assertFalse(MainActivity.playAllButton.isShown());
        assertEquals("$0.99", MainActivity.leftBuyPoemText.getText().toString());
        assertEquals("$4.99", MainActivity.leftBuyLangText.getText().toString());
        assertEquals("$9.99", MainActivity.leftBuyAllText.getText().toString());
        assertEquals("The Lamb", MainActivity.leftBuyPoemDetailText.getText().toString());
        assertEquals("English, Authors: 3, Poems: 4", MainActivity.leftBuyLangDetailText.getText().toString());
        assertEquals("Languages: 3, Authors: 7, Poems: 8", MainActivity.leftBuyAllDetailText.getText().toString());

        // Rows with different catalogue prices show the same views with other texts, including the
        // generic buy labels where no price appears.
        choose("Russian", "Mikhail Lermontov", "Парус");
        assertEquals("$0.99", MainActivity.leftBuyPoemText.getText().toString());
        assertEquals("Buy all poems of this language", MainActivity.leftBuyLangText.getText().toString());
        assertEquals("Buy all poems of all languages", MainActivity.leftBuyAllText.getText().toString());
        choose("English", "William Shakespeare", "Sonnet 18");
        assertEquals("Buy this poem", MainActivity.leftBuyPoemText.getText().toString());

        // A poem that can be played hides the whole buy layout.
        choose("English", "Emily Dickinson", "Hope is the thing with feathers");
        assertFalse(MainActivity.buyLayout.isShown());
        assertTrue(MainActivity.playButton.isShown());
    }

    @Test
    public void aCompletedPoemShowsTheRepeatButtonWithItsTime() throws Exception {
        launchMain();
        // Both the status and the completion time are needed: the time text is read from
        // poemCompletedTime.
        setStatus("The Tyger", "status", 3);
        setStatus("The Tyger", "poemCompletedTime", "2026-01-02 10:00");
        choose("English", "William Blake", "The Tyger");
        assertTrue(MainActivity.repeatTimeText.isShown());
        assertEquals("Completed: 2026-01-02 10:00", MainActivity.repeatTimeText.getText().toString());
        assertEquals("", MainActivity.playButton.getText().toString());
        assertEquals(R.drawable.repeat, shadowOf(MainActivity.playButton.getBackground()).getCreatedFromResId());
        assertEquals("You know this poem. Repeat it?", MainActivity.adviceText.getText().toString());
    }

    @Test
    public void turningThePhoneKeepsTheChoiceAndTheRunningPlayback() throws Exception {
        launchMain();
        choose("German", "Johann Wolfgang von Goethe", "Wandrers Nachtlied");
        MainActivity.playButton.performClick();
        // 4000 ms covers the 3500 ms countdown started by startFirstPlay, after which playback has
        // begun and the button reads Pause.
        idle(4000);
        assertEquals("Pause", MainActivity.playButton.getText().toString());
        // Kept to prove that the rotation inflated new views into the static fields.
        View oldPlayButton = MainActivity.playButton;

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The qualifier makes resources resolve to the landscape layout, as a real turn would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(landscape);
        idle(100);

        assertTrue(oldPlayButton != MainActivity.playButton);
        assertEquals("German", activity.languageSpinner.getSelectedItem());
        assertEquals("Johann Wolfgang von Goethe", activity.authorSpinner.getSelectedItem());
        assertEquals("Wandrers Nachtlied", activity.poemSpinner.getSelectedItem());
        assertEquals("Pause", MainActivity.playButton.getText().toString());
        // The advice text saved in pendingAdvice must survive the rebuild.
        assertEquals("Listen carefully", MainActivity.adviceText.getText().toString());
        assertFalse(activity.configChanging);
        // One more second of clip time moves the advice on, which shows the playback kept running
        // through the rotation instead of being stopped.
        idle(1000);
        assertEquals("Now repeat it loudly", MainActivity.adviceText.getText().toString());
    }
}
