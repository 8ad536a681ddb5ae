/*
 * Steps through the activity's durationCodes, one clip at a time, as the MediaPlayer finishes each
 * one. A code starting with 'p' starts a pause countdown whose length follows the letter. "300"
 * plays the bundled 300.mp3. Any other code names a file in audioDir with audioExtension appended.
 * Progress bars, step text and advice text on the activity are updated along the way, and a
 * failure while loading a clip shows a short toast.
 */
package com.SolteTec;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;

/**
 * Advances playback through durationCodes when a clip ends. The flags are checked in order:
 * poemCompleting, then isStopped, then isSeeking; a seek suppresses advancing.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final MainActivity activity;

	PlaybackCompletionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.poemCompleting) {
			activity.onPauseAudioFinished();
		} else if (activity.isStopped) {
			activity.resetFlags();
			mediaplayer.stop();
			MainActivity.repeatTimeText.setVisibility(View.INVISIBLE);
			MainActivity.drawRepeatProgress(MainActivity.totalProgressView, 0, MainActivity.progressOrangeColor);
			MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0, MainActivity.spinnerBlueColor);
		} else if (!activity.isSeeking) {
			// Drawn before the increment, so the value is the count of finished steps: when index
			// 0 ends, the bar shows 1.
			MainActivity.drawRepeatProgress(MainActivity.totalProgressView, activity.currentVerseIndex + 1, MainActivity.progressOrangeColor);
			activity.currentVerseIndex++;

			if (activity.durationCodes.size() != 0) {

				activity.currentCode = activity.durationCodes
						.get(activity.currentVerseIndex);
				if (activity.currentCode.charAt(0) != 'p') {

					try {
						mediaplayer.reset();
						if (activity.currentCode.equals("300")) {
							// Set before playback, so the end of this clip goes to
							// onPauseAudioFinished through the first branch.
							activity.poemCompleting = true;
							try (AssetFileDescriptor afd = activity.getAssets()
									.openFd("300.mp3")) {
								mediaplayer.setDataSource(
										afd.getFileDescriptor(),
										afd.getStartOffset(), afd.getLength());
								mediaplayer.prepare();
								mediaplayer.start();
							}
							MainActivity.drawRepeatProgress(MainActivity.totalProgressView, activity.currentVerseIndex + 1, MainActivity.progressOrangeColor);
						} else {
							try (FileInputStream fileinputstream = new FileInputStream(activity.audioDir
									+ "/" + activity.currentCode + MainActivity.audioExtension)) {
								mediaplayer.setDataSource(fileinputstream
										.getFD());
								mediaplayer.prepare();
								mediaplayer.start();
							}
							if (activity.audienceMode != 0) {
								MainActivity.adviceText
										.setText(R.string.rulesTextListen);

							} else {
								MainActivity.adviceText
										.setText(R.string.rulesTextEnjoyAll);
							}

							MainActivity.currentPauseInfo.setText("");

							// The step text is 1-based: index 2 shows "Step 3 out of" followed by
							// verseCount.
							MainActivity.currentVerseInfo.setText("Step " + (activity.currentVerseIndex + 1) + " out of " + MainActivity.verseCount);

						}
					} catch (Exception e1) {
						// A failure in reset, opening the source, prepare or start lands here.
						activity.resetFlags();
						Toast.makeText(activity,
								"Content is not ready 4", Toast.LENGTH_SHORT)
								.show();
					}

				} else if (activity.isStopped) {

					activity.resetFlags();
					mediaplayer.stop();
					MainActivity.adviceText.setText("");
					MainActivity.drawRepeatProgress(MainActivity.totalProgressView, 0, MainActivity.progressOrangeColor);
					MainActivity.drawVerseProgress(MainActivity.pauseTimeoutView, 0, MainActivity.spinnerBlueColor);

				} else {
					// This second increment moves the index past the pause entry itself.
					activity.currentVerseIndex++;
					MainActivity.adviceText
							.setText(R.string.rulesRepeatLoudly);
					// A code "p12" gives pauseCounter 12, which is copied to the static pauseCount
					// before countdownRunnable is posted.
					activity.pauseCounter = Integer
							.parseInt(activity.currentCode.substring(1));
					MainActivity.pauseCount = activity.pauseCounter;
					activity.uiHandler.post(activity.countdownRunnable);

				}
			}
		}

	}
}
