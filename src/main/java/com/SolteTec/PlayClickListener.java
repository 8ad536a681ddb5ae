/*
 * Click handler for the play button and the engine of verse playback. A click either runs the
 * repeat animation, pauses, or starts or resumes playback. A fresh start looks up the poem's
 * folder in the database, reads its rules file into durationCodes and plays from index 0. A resume
 * plays the code at currentVerseIndex from the list kept since the last fresh start. Each code
 * names an audio file or the bundled ending clip; a code with a leading 'p' is a step skipped by
 * incrementing the index and clicking again. Other listeners drive playback by setting isPlaying,
 * isSeeking and the index, then calling performClick.
 */
package com.SolteTec;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.FileInputStream;

import util.AppInfoHelper;

class PlayClickListener implements View.OnClickListener {

    final MainActivity activity;

    PlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the splash timer runs, so no playback state changes before the
        // screen is ready.
        if (activity.splashTimerRunning)
            return;
        MainActivity.adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimension(R.dimen.PlayTextBig));
        MainActivity.repeatTimeText.setVisibility(View.INVISIBLE);
        if (MainActivity.repeatMode) {
            MainActivity.repeatMode = false;
            activity.firstPlayFlag = false;
            activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_rotate);
            MainActivity.playButton.startAnimation(activity.fadeAnimation);
            // Repeat plays a 300 ms rotation, then startPlaybackRunnable takes over.
            activity.uiHandler.postDelayed(activity.startPlaybackRunnable, 300L);
        } else if (activity.isPlaying) {
            // Pausing cancels the playback, countdown and pause runnables and the timer before
            // stopping the player. isSeeking true with isPlaying false routes the next click to
            // the resume branch instead of a fresh start.
            activity.logClickEvent("Pause " + MainActivity.currentPoemName);
            activity.uiHandler.removeCallbacks(activity.playbackRunnable);
            activity.uiHandler.removeCallbacks(activity.countdownRunnable);
            if (activity.countdownTimer != null) activity.countdownTimer.cancel();
            activity.uiHandler.removeCallbacks(activity.pauseRunnable);
            activity.isSeeking = true;
            activity.isPlaying = false;
            activity.firstPlayFlag = false;
            MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0,
                    MainActivity.spinnerBlueColor);
            MainActivity.currentPauseInfo.setText("");
            MainActivity.adviceText.setText(R.string.progressPaused);
            MainActivity.playButton.setBackgroundResource(R.drawable.roundbuttoncontinue);
            MainActivity.playButton.setText(R.string.Continue);
            activity.mediaPlayer.stop();
        } else {
            // Fresh start: the code list is rebuilt from the rules file and playback restarts at
            // index 0.
            if (!activity.isSeeking) { // !isPlaying   &&  !isSeeking
                activity.isPaused = false;
                activity.pauseElapsed = SystemClock.uptimeMillis();
                if (!activity.repeatRequested) {
                    // firstPlayFlag hands the first play to startFirstPlay and returns, so none of
                    // the loading below happens on that click. The flag is cleared first, so the
                    // following click does load.
                    if (activity.firstPlayFlag) {
                        activity.firstPlayFlag = false;
                        MainActivity.playAllButton.setVisibility(View.INVISIBLE);
                        activity.startFirstPlay();
                        return;
                    } else {
                        activity.logClickEvent("Play " + MainActivity.currentPoemName);
                        activity.logShowScreenEvent(MainActivity.currentPoemName);
                    }
                } else {
                    activity.repeatRequested = false;
                    activity.logClickEvent("Repeat " + MainActivity.currentPoemName);
                }
                activity.isPlaying = true;
                activity.logFlurryEvent("Click Play", MainActivity.currentPoemName);
                // audienceMode 0, set by the full audition button, stays 0 and any other value
                // becomes 1. The choice later picks the advice text.
                if (activity.audienceMode != 0) activity.audienceMode = 1;
                activity.selectedFileName = activity.getRulesFileName();
                activity.durationCodes.clear();
                MainActivity.drawRepeatProgress(MainActivity.totalProgressView, 0,
                        MainActivity.progressOrangeColor);
                MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0,
                        MainActivity.spinnerBlueColor);
                activity.audioDir = "";
                activity.currentVerseIndex = 0;
                try {
                    // Language, author and poem are bound as query parameters. All spaces are
                    // removed from the SKU before it forms the folder, so SKU "ab 12" gives
                    // audioDirPath + "/ab12".
                    Cursor cursor = activity.database.rawQuery("SELECT fullPathSKU FROM MainList WHERE language = " +
                            "? and author = ? and poem = ?", new String[]{activity.currentLanguageName,
                            activity.currentAuthor, MainActivity.currentPoemName});
                    if (cursor.moveToFirst()) {
                        activity.currentFullPathSku = cursor.getString(cursor.getColumnIndex("fullPathSKU")).replace(" ", "");
                        activity.audioDir = MainActivity.audioDirPath + "/" + activity.currentFullPathSku;
                    } else {
                        cursor.close();
                        activity.stopPlayback();
                        Toast.makeText(activity, "error: db empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (cursor != null)
                        cursor.close();
                } catch (Exception e) {
                    activity.stopPlayback();
                    Toast.makeText(activity, "sql syntax error", Toast.LENGTH_SHORT).show();
                    return;
                }

                TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
                String rulesFileContentString = AppInfoHelper.loadText(activity.audioDir +
                        "/" + activity.selectedFileName, false);
                // Line breaks and spaces are removed before splitting on commas, so "1, 2,\np3"
                // yields the codes 1, 2 and p3, played in that order.
                rulesFileContentString = rulesFileContentString.replace("\r\n", "")
                        .replace("\r", "")
                        .replace("\n", "")
                        .replace(" ", "");

                splitter.setString(rulesFileContentString);
                for (String s : splitter) {
                    activity.durationCodes.add(s);
                }

                // An empty string yields no codes, so the flags are reset, the poem timer is
                // cancelled and nothing is played.
                if (activity.durationCodes.size() == 0) {
                    activity.resetFlags();
                    Toast.makeText(activity, "No content", Toast.LENGTH_SHORT).show();
                    if (activity.poemTimer != null) activity.poemTimer.cancel();
                    return;
                }
            } else { // !isPlaying &&  isSeeking
                // resumeAfterNext is set by the Next listener and cleared here, so later resumes
                // log as a resume after Pause.
                if (!activity.resumeAfterNext) {
                    activity.logClickEvent("Resume after Pause " + MainActivity.currentPoemName);
                } else {
                    activity.resumeAfterNext = false;
                    activity.logClickEvent("Resume after Next " + MainActivity.currentPoemName);
                }
                activity.isSeeking = false;
                activity.isPlaying = true;
                // isPaused true tells the shared code below to update only the play, next and stop
                // buttons; it is reset to false there.
                activity.isPaused = true;
                MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0,
                        MainActivity.spinnerBlueColor);
                MainActivity.playAllButton.setVisibility(View.INVISIBLE);
                MainActivity.playAllText.setVisibility(View.INVISIBLE);
            }   //---------------- below this line will be executed for above two cases----------------------

            // The index is clamped to the last code. For example, with 5 codes an index of 7
            // becomes 4, which covers Next moving past the end.
            MainActivity.verseCount = activity.durationCodes.size();
            if (activity.currentVerseIndex >= MainActivity.verseCount)
                activity.currentVerseIndex = MainActivity.verseCount - 1;
            activity.currentCode = activity.durationCodes.get(activity.currentVerseIndex);
            // Codes starting with 'p' are not played; the index is advanced and the click is
            // repeated, or the run stops at the last code.
            if (activity.currentCode.charAt(0) != 'p') {
                try {
                    // reset lets the single MediaPlayer take a new data source on every click.
                    activity.mediaPlayer.reset();
                    // The code "300" plays the bundled asset instead of a file from audioDir and
                    // marks poemCompleting. It fills the total bar to index + 1 and skips the
                    // advice, button and pauseRunnable updates of the normal branch.
                    if (activity.currentCode.equals("300")) {
                        activity.poemCompleting = true;
                        try (AssetFileDescriptor afd = activity.getAssets().openFd("300.mp3")) {
                            activity.mediaPlayer.setDataSource(afd.getFileDescriptor(),
                                    afd.getStartOffset(),
                                    afd.getLength());
                            activity.mediaPlayer.prepare();
                            activity.mediaPlayer.start();
                        }
                        MainActivity.drawRepeatProgress(MainActivity.totalProgressView,
                                activity.currentVerseIndex + 1, MainActivity.progressOrangeColor);
                    } else {    // normal sequence
                        // A normal code names the file audioDir + "/" + code + audioExtension, and
                        // the stream is closed after prepare and start.
                        try (FileInputStream fip = new FileInputStream(activity.audioDir + "/"
                                + activity.currentCode + MainActivity.audioExtension)) {
                            activity.mediaPlayer.setDataSource(fip.getFD());
                            activity.mediaPlayer.prepare();
                            activity.mediaPlayer.start();
                        }
                        if (activity.audienceMode != 0)
                            MainActivity.adviceText.setText(R.string.rulesTextListen);
                        else
                            MainActivity.adviceText.setText(R.string.rulesTextEnjoyAll);
                        // A fresh start or resume-after-next sets up every control and clears
                        // poemCompleting, isSeeking and isStopped. verseSkipped true is what the
                        // Next listener's release checks against.
                        if (!activity.isPaused) {
                            MainActivity.playButton.setText(R.string.Pause);
                            MainActivity.playButton.setBackgroundResource(R.drawable.roundbuttonplay);
                            MainActivity.stopButton.setBackgroundResource(R.drawable.round_shape_lightblue);
                            MainActivity.nextButton.setBackgroundResource(R.drawable.round_shape_lightblue);
                            MainActivity.nextButton.setVisibility(View.VISIBLE);
                            MainActivity.stopButton.setVisibility(View.VISIBLE);
                            MainActivity.playAllButton.setVisibility(View.INVISIBLE);
                            MainActivity.playAllText.setVisibility(View.INVISIBLE);

                            activity.verseSkipped = true;

                            activity.poemCompleting = false;

                            activity.isSeeking = false;
                            activity.isStopped = false;
                        } else {
                            activity.isPaused = false;
                            MainActivity.playButton.setBackgroundResource(R.drawable.roundbuttonplay);
                            MainActivity.playButton.setText(R.string.Pause);
                            MainActivity.nextButton.setVisibility(View.VISIBLE);
                            MainActivity.stopButton.setVisibility(View.VISIBLE);
                        }
                        // pauseRunnable is posted after each normal code starts, and a pause
                        // removes it again.
                        activity.uiHandler.post(activity.pauseRunnable);
                        MainActivity.currentPauseInfo.setText("");
                        // For example, index 2 of 5 codes shows "Step 3 out of 5".
                        MainActivity.currentVerseInfo.setText("Step " + (activity.currentVerseIndex + 1)
                                + " out of " + MainActivity.verseCount);
                    }
                } catch (Exception e) {
                    // A missing audio file or a failing prepare lands here. The poem timer is
                    // cancelled, flags are reset, and the advice text returns to the small size.
                    if (activity.poemTimer != null) activity.poemTimer.cancel();
                    activity.resetFlags();
                    MainActivity.adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            activity.getResources().getDimension(R.dimen.PlayTextSmall));
                    Toast.makeText(activity, "Content is not ready", Toast.LENGTH_SHORT).show();
                }
            } else if (activity.currentVerseIndex < MainActivity.verseCount - 1) { // skip: part , pause
                activity.isPlaying = false;
                activity.isSeeking = true;
                activity.currentVerseIndex++;
                MainActivity.playButton.performClick();
            } else {
                // A pause as the last code leaves nothing to play.
                activity.stopPlayback();
            }
        }
    }
}
