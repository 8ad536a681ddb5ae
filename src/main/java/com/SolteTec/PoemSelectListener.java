/*
 * Spinner listener that loads the selected poem's row and redraws the play screen for it. The poem
 * comes from this spinner and the author from the author spinner. The row sets the current poem,
 * author, language, SKU, language key and playState shared with the other listeners. Unless a
 * configuration change is in progress, playback is stopped and the controls reset first. One of
 * five screens is then chosen: buy panel, playing, paused, completed or stopped. The flags set
 * there (firstPlayFlag, repeatMode) decide which branch the next play click takes.
 */
package com.SolteTec;

import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

class PoemSelectListener implements AdapterView.OnItemSelectedListener {

    final MainActivity activity;

    PoemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        final String strPoem = parent.getSelectedItem().toString();
        final String strAuthor = activity.authorSpinner.getSelectedItem().toString();
        Cursor cursor = null;
        try {
            cursor = activity.database.rawQuery(
                    "SELECT DISTINCT fullPathSKU,status,poemCompletedTime,price,priceForLanguage,priceForAll,poem,author,language  " +
                            "FROM MainList WHERE poem = ? and author = ?", new String[]{strPoem, strAuthor});
            // The result of moveToFirst is not checked. An empty result makes the getString calls
            // throw, which ends in the empty catch with nothing updated. When several distinct
            // rows match, the first one is used.
            cursor.moveToFirst();
            MainActivity.currentPoemName = cursor.getString(cursor.getColumnIndex("poem"));
            activity.currentAuthor = cursor.getString(cursor.getColumnIndex("author"));
            activity.currentLanguageName = cursor.getString(cursor.getColumnIndex("language"));
            MainActivity.selectedFullPathSku = cursor.getString(cursor.getColumnIndex("fullPathSKU")).trim();
            // The key is the first two characters of the trimmed SKU plus "_language", so a SKU
            // beginning "xy" gives "xy_language". A SKU shorter than two characters throws into
            // the catch.
            MainActivity.selectedLanguageKey = MainActivity.selectedFullPathSku.substring(0, 2) + "_language";
            // The status drives the branches below: 1 shows the buy panel and 3 the completed
            // screen. Any other value falls through to the playback flags.
            MainActivity.playState = cursor.getInt(cursor.getColumnIndex("status"));
            // configChanging skips the stop and reset for one selection only, since it is cleared
            // right after whatever its value.
            if (!activity.configChanging) {
                MainActivity.showPlayControls();
                MainActivity.poemEndLayout.setVisibility(View.INVISIBLE);
                activity.stopPlayback();
                activity.splashTimerRunning = false;
            }
            activity.configChanging = false;
            // Status 1 is tested before the playback flags, so an unbought poem shows the buy
            // panel even while isPlaying is set.
            if (MainActivity.playState == 1) {
                //poem not bought -  show status to buy
                String temp;

                // Each price that is blank after trimming falls back to its default string
                // resource; a null column would throw on trim and end in the catch.
                temp = cursor.getString(cursor.getColumnIndex("price")).trim();
                if (temp.length() == 0)
                    MainActivity.leftBuyPoemText.setText(activity.getResources().getString(R.string.PoemStatusDefaultBuy));
                else
                    MainActivity.leftBuyPoemText.setText(temp);
                MainActivity.leftBuyLangDetailText.setText(activity.selectedLanguageName + ", " + activity.selectedLanguageInfo);
                MainActivity.leftBuyPoemDetailText.setText(strPoem);

                temp = cursor.getString(cursor.getColumnIndex("priceForLanguage")).trim();
                if (temp.length() == 0)
                    MainActivity.leftBuyLangText.setText(activity.getResources().getString(R.string.PoemStatusDefaultBuyLang));
                else
                    MainActivity.leftBuyLangText.setText(temp);

                temp = cursor.getString(cursor.getColumnIndex("priceForAll")).trim();
                if (temp.length() == 0)
                    MainActivity.leftBuyAllText.setText(activity.getResources().getString(R.string.PoemStatusDefaultAllLang));
                else
                    MainActivity.leftBuyAllText.setText(temp);
                // The totals line is built from the language, author and poem counts held by the
                // activity.
                MainActivity.leftBuyAllDetailText.setText(
                        activity.getResources().getString(R.string.txtSplashLangCount)
                                + ": " + activity.totalLangs
                                + ", " + activity.getResources().getString(R.string.txtSplashAuthorCount)
                                + ": " + activity.totalAuthors
                                + ", " + activity.getResources().getString(R.string.txtSplashPoemCount)
                                + ": " + activity.totalPoems);
                activity.buyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimension(R.dimen.PlayTextSmall));
                MainActivity.resetPlayScreen();
            } else if (activity.isPlaying) { // Playing
                // repeatMode false makes the next play click pause rather than repeat. The total
                // bar and the advice text are restored from currentVerseIndex and pendingAdvice.
                activity.firstPlayFlag = true;
                MainActivity.repeatMode = false;
                MainActivity.totalProgressView.setVisibility(View.VISIBLE);
                MainActivity.pauseTimeoutView.setVisibility(View.VISIBLE);
                MainActivity.drawRepeatProgress(MainActivity.totalProgressView,
                        activity.currentVerseIndex, MainActivity.progressOrangeColor);
                MainActivity.adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimension(R.dimen.PlayTextBig));
                MainActivity.adviceText.setText(activity.pendingAdvice);
                MainActivity.adviceText.setVisibility(View.VISIBLE);
                MainActivity.playButton.setText(R.string.Pause);    //change text to pause and make visible
                MainActivity.playButton.setBackgroundResource(R.drawable.roundbuttonplay);
                MainActivity.playButton.setVisibility(View.VISIBLE);
                MainActivity.nextButton.setVisibility(View.VISIBLE);
                MainActivity.stopButton.setVisibility(View.VISIBLE);
                MainActivity.playAllButton.setVisibility(View.INVISIBLE);
                MainActivity.playAllText.setVisibility(View.INVISIBLE);
            } else if (activity.isSeeking) { // Paused During Playing
                MainActivity.totalProgressView.setVisibility(View.VISIBLE);
                MainActivity.pauseTimeoutView.setVisibility(View.VISIBLE);
                MainActivity.drawRepeatProgress(MainActivity.totalProgressView,
                        activity.currentVerseIndex, MainActivity.progressOrangeColor);
                MainActivity.playAllText.setVisibility(View.INVISIBLE);
                MainActivity.countDownView.setVisibility(View.VISIBLE);
                MainActivity.timeLeftImage.setVisibility(View.VISIBLE);

                MainActivity.playAllButton.setVisibility(View.INVISIBLE);
                MainActivity.playButton.setVisibility(View.VISIBLE);
                MainActivity.nextButton.setVisibility(View.VISIBLE);
                MainActivity.stopButton.setVisibility(View.VISIBLE);
                MainActivity.adviceText.setVisibility(View.VISIBLE);
                MainActivity.adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimension(R.dimen.PlayTextBig));
                MainActivity.adviceText.setText(R.string.progressPaused);
                MainActivity.playButton.setBackgroundResource(R.drawable.roundbuttoncontinue);
                MainActivity.playButton.setText(R.string.Continue);
            } else if (MainActivity.playState == 3) {
                MainActivity.adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimension(R.dimen.PlayTextBig));
                MainActivity.adviceText.setText(R.string.PoemStatusComplPlayText);
                MainActivity.repeatTimeText.setVisibility(View.VISIBLE);
                MainActivity.repeatTimeText.setText(activity.getResources().getString(R.string.PoemStatusComplTime) + ": "
                        + cursor.getString(cursor.getColumnIndex("poemCompletedTime")));
                MainActivity.playButton.setText("");
                MainActivity.playButton.setBackgroundResource(R.drawable.repeat);
                MainActivity.playButton.setVisibility(View.VISIBLE);
                MainActivity.repeatMode = true;
            } else { //stopped
                MainActivity.repeatTimeText.setVisibility(View.INVISIBLE);
                activity.firstPlayFlag = true;
                MainActivity.repeatMode = false;
                MainActivity.adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimension(R.dimen.PlayTextSmall));
                MainActivity.adviceText.setText(R.string.useHeadsets);
                MainActivity.playButton.setText(R.string.Play);
                MainActivity.playButton.setBackgroundResource(R.drawable.roundbuttonplay);
                MainActivity.playButton.setVisibility(View.VISIBLE);
                MainActivity.playAllButton.setVisibility(View.VISIBLE);
                MainActivity.playAllText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        } finally {
            // Every exception is dropped silently, and the cursor is closed on both paths.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Clearing the selection does nothing, so the previous poem's state stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
