/*
 * Rebuilds the poem list when an author is picked. It queries MainList for the distinct poems of
 * the language shown in languageSpinner and the picked author, ordered by difficulty, then name.
 * Each row adds a name, the text describePoem builds from poemDetails, and a status label to three
 * activity lists read by position. A new PoemListAdapter over poemNames then goes on poemSpinner.
 */
package com.SolteTec;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class PoemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MainActivity activity;
	PoemSelectedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view,
                               final int pos, long id) {

        this.activity.poemNames.clear();
        this.activity.poemInfos.clear();
        this.activity.poemExtras.clear();
        // The language is whatever languageSpinner shows at this moment, while the author is the
        // picked item of this listener's own list.
        Cursor cursor = this.activity.database.rawQuery(
                "SELECT DISTINCT poem,poemDetails,status,price FROM MainList WHERE language = ? and author = ? order by poemDifficulty, poem",
                new String[]{
                        this.activity.languageSpinner.getSelectedItem()
                                .toString(),
                        parent.getItemAtPosition(pos).toString()});
        cursor.moveToFirst();
        do {
            this.activity.poemNames.add(cursor.getString(cursor
                    .getColumnIndex("poem")));
            this.activity.poemInfos
                    .add(this.activity
                            .describePoem(cursor.getString(cursor
                                    .getColumnIndex("poemDetails"))));
            // Status chooses the extra label: 0 free, 1 a price, 2 purchased, 3 completed; any
            // other value adds nothing to poemExtras for that row.
            switch (cursor.getInt(cursor.getColumnIndex("status"))) {
                default:
                    break;

                case 0:

                    this.activity.poemExtras
                            .add(this.activity
                                    .getResources()
                                    .getString(
                                            R.string.PoemStatusFree));

                    break;

                case 1:
                    String s = cursor
                            .getString(cursor.getColumnIndex("price"));

                    // An empty price column falls back to the default buy text; otherwise the
                    // stored price text is shown unchanged.
                    if (s.length() == 0) {
                        this.activity.poemExtras
                                .add(this.activity
                                        .getResources()
                                        .getString(
                                                R.string.PoemStatusDefaultBuy));
                    } else {
                        this.activity.poemExtras.add(s);
                    }
                    break;

                case 2:

                    this.activity.poemExtras
                            .add(this.activity
                                    .getResources()
                                    .getString(
                                            R.string.PoemStatusPurchased));
                    break;
                case 3:

                    this.activity.poemExtras
                            .add(this.activity
                                    .getResources()
                                    .getString(
                                            R.string.PoemStatusCompleted));
                    break;

            }

        } while (cursor.moveToNext());

        if (cursor != null)
            cursor.close();

        this.activity.poemSpinner.setAdapter(new PoemListAdapter(
                this.activity, this.activity,
                R.layout.row3, this.activity.poemNames));

        // Only during a configuration change is the saved poemIndex reselected on the new adapter.
        if (this.activity.configChanging)
            this.activity.poemSpinner.setSelection(this.activity.poemIndex);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// tbis method must be here, but we do nothing when selecting nothing.
	}

}
