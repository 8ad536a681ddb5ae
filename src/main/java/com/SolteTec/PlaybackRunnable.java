/*
 * Plays one step of the current poem's sequence on MainActivity's media player, with
 * currentVerseIndex pointing into durationCodes. A stop request halts the player and clears the
 * progress views, and reaching the end of the list stops playback. Code 300 plays the bundled
 * 300.mp3, and other codes play a file from audioDir. Codes starting with 'p' advance the index
 * and click the play button. Nothing happens while isSeeking is set.
 */
package com.SolteTec;

import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;

class PlaybackRunnable implements Runnable {
    final MainActivity activity;

    PlaybackRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isStopped) {
            activity.mediaPlayer.stop();
            MainActivity.drawRepeatProgress(MainActivity.totalProgressView, 0, MainActivity.progressOrangeColor);
            MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0, MainActivity.spinnerBlueColor);
            MainActivity.adviceText.setText("");
            MainActivity.repeatTimeText.setVisibility(View.INVISIBLE);
        } else if (!activity.isSeeking) {
            // A pause as the last code leaves nothing to play once it is counted down.
            if (activity.currentVerseIndex >= activity.durationCodes.size()) {
                activity.stopPlayback();
                return;
            }
            activity.mediaPlayer.reset();

            activity.currentCode = activity.durationCodes.get(activity.currentVerseIndex);
            // entries starting with 'p' skip ahead to the next step
            if (activity.currentCode.charAt(0) != 'p') {
                try {
                    activity.mediaPlayer.reset();
                    if (activity.currentCode.equals("300"))
                    {
                        activity.poemCompleting = true;
                        // poemCompleting is set before the asset opens, so it stays set even if
                        // playback then fails.
                        try (AssetFileDescriptor afdCongrats = activity.getAssets().openFd("300.mp3")) {
                            activity.mediaPlayer.setDataSource(afdCongrats.getFileDescriptor(), afdCongrats.getStartOffset(), afdCongrats.getLength());
                            activity.mediaPlayer.prepare();
                            activity.mediaPlayer.start();
                        }
                        // Draws the total progress one past the index; at index 4 it draws 5.
                        MainActivity.drawRepeatProgress(MainActivity.totalProgressView, activity.currentVerseIndex + 1, MainActivity.progressOrangeColor);
                    } else {
                        // The path is audioDir, a slash, the code and audioExtension. The stream
                        // is closed when the block ends, after prepare and start have run.
                        try (FileInputStream fis = new FileInputStream(activity.audioDir + "/" + activity.currentCode + MainActivity.audioExtension)) {
                            activity.mediaPlayer.setDataSource(fis.getFD());
                            activity.mediaPlayer.prepare();
                            activity.mediaPlayer.start();
                        }

                        if (activity.audienceMode != 0) {
                            MainActivity.adviceText.setText(R.string.rulesTextListen);
                        } else {
                            MainActivity.adviceText.setText(R.string.rulesTextEnjoyAll);
                        }
                        MainActivity.currentPauseInfo.setText("");
                        // The step shown counts from one: index 0 with a verseCount of 5 reads
                        // Step 1 out of 5.
                        MainActivity.currentVerseInfo.setText("Step " + (activity.currentVerseIndex + 1) + " out of " + MainActivity.verseCount);
                    }
                } catch (Exception e) {
                    // Any failure to open, prepare or start ends here: the play button label is
                    // set to Pause and a short toast appears.
                    MainActivity.playButton.setText(R.string.Pause);
                    Toast.makeText(activity, "Content not playing 3.1", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A pause code marks playback as not playing and as seeking, moves to the next
                // code, then runs the play button's click handler.
                activity.isPlaying = false;
                activity.isSeeking = true;
                activity.currentVerseIndex += 1;
                MainActivity.playButton.performClick();
            }
        }
    }
}
