/*
 * Plays poems through MainActivity's static views and its MediaPlayer under Robolectric, advancing
 * the clock with idle so the 3-2-1 count, the clips and the timed pauses between them can be
 * checked step by step. The default poem's learning run has seven steps and its Play all run four.
 * The tests cover pausing, continuing, stopping, skipping with Next, a finished poem marking
 * MainList and offering share intents, the time-left display, and the toasts for missing or
 * incomplete content. Files under audioDirPath, such as rules1.txt, are rewritten in place to
 * drive the edge cases.
 */
package com.SolteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class PlaybackTest extends AppTestBase {
    static final String HOPE = "Hope is the thing with feathers";

    static String shown(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** Taps Play on the chosen poem and lets the 3-2-1 count run out, so its first clip plays. */
    static void play() {
        MainActivity.playButton.performClick();
        // 3600 ms covers the whole count: 1000 ms from 3 to 2, 1000 more to 1, and 1600 until the
        // first clip starts.
        idle(3600);
    }

    void playToEnd() {
        // Polls in 500 ms steps until the end panel shows, and fails after two minutes of
        // simulated time so a run that never ends cannot hang the test.
        for (int waited = 0; !MainActivity.poemEndLayout.isShown(); waited += 500) {
            assertTrue("the poem did not end", waited < 120000);
            idle(500);
        }
    }

    @Test
    public void playCountsDownThenPlaysEachClipAndPause() throws Exception {
        launchMain();
        MainActivity.playButton.performClick();
        // idle(0) only runs what is already due, so the first digit of the count is on the button
        // at once.
        idle(0);
        assertEquals("3", shown(MainActivity.playButton));
        idle(1000);
        assertEquals("2", shown(MainActivity.playButton));
        idle(1000);
        assertEquals("1", shown(MainActivity.playButton));
        idle(1600);
        assertEquals("Step 1 out of 7", shown(MainActivity.currentVerseInfo));
        assertEquals("Pause", shown(MainActivity.playButton));
        assertEquals("Listen carefully", shown(MainActivity.adviceText));
        assertEquals("<2min", shown(MainActivity.countDownView));
        assertTrue(MainActivity.nextButton.isShown());
        assertTrue(activity.mediaPlayer.isPlaying());

        // One second later the first clip has ended and a 5-second repeat pause is counting down;
        // the total bar shows 1 of 7 steps done.
        idle(1000);
        assertEquals("Now repeat it loudly", shown(MainActivity.adviceText));
        assertEquals("5", shown(MainActivity.currentPauseInfo));
        assertEquals(5, MainActivity.pauseTimeoutView.getProgress());
        assertEquals(1, MainActivity.totalProgressView.getProgress());
        assertEquals(7, MainActivity.totalProgressView.getMax());
        idle(2000);
        assertEquals("3", shown(MainActivity.currentPauseInfo));
        assertEquals(3, MainActivity.pauseTimeoutView.getProgress());
        // Once those 5 seconds are up, the pause ends and step 3, the next clip, starts.
        idle(3000);
        assertEquals("Step 3 out of 7", shown(MainActivity.currentVerseInfo));
        assertEquals("Listen carefully", shown(MainActivity.adviceText));

        // A pause as the last code ends the run, played out or skipped by Next.
        Files.write(Paths.get(MainActivity.audioDirPath, "en_dickinson_hope", "rules1.txt"), "v1,p1".getBytes());
        tap(MainActivity.stopButton);
        play();
        idle(3000);
        assertEquals("Play", shown(MainActivity.playButton));
        play();
        // Next skips the remaining steps, so the run ends at once instead of waiting out the final
        // pause.
        tap(MainActivity.nextButton);
        assertEquals("Play", shown(MainActivity.playButton));
    }

    @Test
    public void timeLeftShowsMinutesAndHoursAndCyclesItsImage() throws Exception {
        launchMain();
        CountdownTimer timer = new CountdownTimer(activity, 0, 1000);
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, shown as 1:02:05; under an hour the hours are
        // dropped, so 150000 ms (2 min 30 s) shows as 02:30.
        timer.onTick(3725000);
        assertEquals("1:02:05", shown(MainActivity.countDownView));
        timer.onTick(150000);
        assertEquals("02:30", shown(MainActivity.countDownView));
        assertEquals(R.drawable.t1, shadowOf(MainActivity.timeLeftImage.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theEndMarksThePoemAndItsAuthorCompletedAndOffersSharing() throws Exception {
        launchMain();
        choose("English", "William Blake", "The Tyger");
        play();
        playToEnd();
        // The Tyger gets status 3, but William Blake also has The Lamb, which is not completed, so
        // his authorStatus stays 0.
        assertEquals(3, status("The Tyger"));
        assertEquals(0, intQuery("SELECT authorStatus FROM MainList WHERE poem = 'The Tyger'"));

        choose("English", "Emily Dickinson", HOPE);
        assertFalse(MainActivity.poemEndLayout.isShown());
        play();
        playToEnd();
        assertEquals(3, status(HOPE));
        // Seven authors share eight poems and Blake has two of them, so every other author has
        // one; completing HOPE therefore completes its author and sets authorStatus to 3.
        assertEquals(3, intQuery("SELECT authorStatus FROM MainList WHERE poem = ?", HOPE));
        // The GLOB checks that poemCompletedTime is stored as a four-digit year, month and day,
        // then hours and minutes.
        assertEquals(1, intQuery("SELECT COUNT(*) FROM MainList WHERE poem = ? AND poemCompletedTime GLOB "
                + "'[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9] [0-9][0-9]:[0-9][0-9]'", HOPE));
        assertEquals("Play", shown(MainActivity.playButton));
        assertFalse(MainActivity.stopButton.isShown());

        tap(MainActivity.shareStatusButton);
        // Share and recommend start a chooser, so their text sits on the intent wrapped in
        // EXTRA_INTENT; rate us starts a plain ACTION_VIEW.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I have learned a poem by heart: " + HOPE, share.getStringExtra(Intent.EXTRA_TEXT));
        tap(MainActivity.recommendButton);
        Intent recommend = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Learn poems by heart by listening and repeating them aloud.", recommend.getStringExtra(Intent.EXTRA_TEXT));
        tap(MainActivity.rateUsButton);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.SolteTec", rate.getDataString());
    }

    @Test
    public void pauseStopsTheVerseAndContinueReplaysIt() throws Exception {
        launchMain();
        play();
        // A second tap during playback pauses it: the player stops, and 3000 ms later the advice
        // still says Paused, so no timer moved on.
        MainActivity.playButton.performClick();
        assertEquals("Paused", shown(MainActivity.adviceText));
        assertEquals("Continue", shown(MainActivity.playButton));
        assertFalse(activity.mediaPlayer.isPlaying());
        idle(3000);
        assertEquals("Paused", shown(MainActivity.adviceText));

        // Continue replays step 1 from its start rather than going on to the pause.
        MainActivity.playButton.performClick();
        assertEquals("Step 1 out of 7", shown(MainActivity.currentVerseInfo));
        assertEquals("Pause", shown(MainActivity.playButton));
        assertTrue(activity.mediaPlayer.isPlaying());
        idle(1000);
        assertEquals("Now repeat it loudly", shown(MainActivity.adviceText));
    }

    @Test
    public void nextSkipsOnATapAtOnceWhenHeldAndEndsWhenHeldLong() throws Exception {
        launchMain();
        tap(MainActivity.playAllButton);
        // A single tap skips the current step at once; Play all has four steps.
        tap(MainActivity.nextButton);
        assertEquals("Step 2 out of 4", shown(MainActivity.currentVerseInfo));

        // Holding Next for 900 ms stops the player and moves the total bar to 3; releasing then
        // starts step 3.
        touch(MainActivity.nextButton, MotionEvent.ACTION_DOWN);
        idle(900);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(3, MainActivity.totalProgressView.getProgress());
        touch(MainActivity.nextButton, MotionEvent.ACTION_UP);
        assertEquals("Step 3 out of 4", shown(MainActivity.currentVerseInfo));
        assertTrue(activity.mediaPlayer.isPlaying());

        // A hold of more than three seconds ends the run on release, with a toast saying this was
        // the last part.
        touch(MainActivity.nextButton, MotionEvent.ACTION_DOWN);
        idle(3100);
        touch(MainActivity.nextButton, MotionEvent.ACTION_UP);
        assertEquals("This was the last part of the poem", ShadowToast.getTextOfLatestToast());
        assertEquals("Play", shown(MainActivity.playButton));
        assertFalse(MainActivity.nextButton.isShown());
    }

    @Test
    public void stopEndsPlaybackAndReturnsToPlay() throws Exception {
        launchMain();
        play();
        tap(MainActivity.stopButton);
        assertEquals("Play", shown(MainActivity.playButton));
        assertFalse(MainActivity.stopButton.isShown());
        assertTrue(MainActivity.playAllButton.isShown());
        // After 10 s of idling, nothing of the stopped run is still going: no playback, empty
        // advice and an empty progress bar.
        idle(10000);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals("", shown(MainActivity.adviceText));
        assertEquals(0, MainActivity.totalProgressView.getProgress());
    }

    @Test
    public void playAllPlaysTheFullAuditionAndMarksNothingCompleted() throws Exception {
        launchMain();
        tap(MainActivity.playAllButton);
        assertEquals("Step 1 out of 4", shown(MainActivity.currentVerseInfo));
        assertEquals("Enjoy the poem", shown(MainActivity.adviceText));
        playToEnd();
        // Play all leaves status at 0, and the next Play starts the seven-step learning run.
        assertEquals(0, status(HOPE));
        play();
        assertEquals("Step 1 out of 7", shown(MainActivity.currentVerseInfo));
    }

    @Test
    public void repeatRotatesTheButtonThenPlaysTheCompletedPoemAgain() throws Exception {
        launchMain();
        // Marks HOPE completed, then selects it again by way of another poem, so the completed
        // state is picked up on selection.
        setStatus(HOPE, "status", 3);
        choose("English", "William Blake", "The Tyger");
        choose("English", "Emily Dickinson", HOPE);
        MainActivity.playButton.performClick();
        // For a completed poem, the button first runs a rotation animation; after 300 ms the
        // learning run starts at step 1 with no 3-2-1 count.
        assertTrue(MainActivity.playButton.getAnimation() != null);
        idle(300);
        assertEquals("Step 1 out of 7", shown(MainActivity.currentVerseInfo));
        assertEquals("Pause", shown(MainActivity.playButton));
    }

    @Test
    public void missingOrEmptyContentIsReportedAndPlayCanStartAgain() throws Exception {
        // Entering the main screen from the splash button, with no content copied into
        // audioDirPath, makes Play report No content.
        launch();
        activity.findViewById(R.id.splashStartButton).performClick();
        idle(100);
        play();
        assertEquals("No content", ShadowToast.getTextOfLatestToast());
        assertEquals("Play", shown(MainActivity.playButton));
        // The failure leaves Play usable: the next tap starts the count again.
        MainActivity.playButton.performClick();
        idle(0);
        assertEquals("3", shown(MainActivity.playButton));
        idle(4000);

        String hope = MainActivity.audioDirPath + "/en_dickinson_hope/";
        // Copies the poems' content into audioDirPath, then removes a clip that the Play all run
        // still needs, so starting it reports the content as not ready.
        StartApp.copyContent(Paths.get("stubs/content"), Paths.get(MainActivity.audioDirPath));
        Files.delete(Paths.get(hope + "v2.mp3"));
        tap(MainActivity.playAllButton);
        idle(1000);
        assertEquals("Content is not ready 4", ShadowToast.getTextOfLatestToast());
        assertEquals("Play", shown(MainActivity.playButton));

        // An empty rules file has no steps, which also reports No content.
        Files.write(Paths.get(hope + "rules1.txt"), new byte[0]);
        play();
        assertEquals("No content", ShadowToast.getTextOfLatestToast());
        assertEquals("Play", shown(MainActivity.playButton));
    }
}
