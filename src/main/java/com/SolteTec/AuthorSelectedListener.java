/*
 * Rebuilds the author list when an item is picked, using the picked item's text as the language.
 * It stores the matching languageInfos and languageNames entries and queries MainList for that
 * language's distinct authors. For each author it runs a second query that counts poems. The
 * results fill three activity lists kept in step by position, which then back a new adapter on
 * authorSpinner.
 */
package com.SolteTec;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class AuthorSelectedListener implements AdapterView.OnItemSelectedListener {

	final MainActivity activity;

	AuthorSelectedListener(MainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemSelected(AdapterView parent, View view,
                               final int pos, long id) {
        // Clearing first stops a repeated selection from appending to the previous language's
        // authors.
        this.activity.authorNames.clear();
        this.activity.authorInfos.clear();
        this.activity.authorExtras.clear();
        // Both lists are read at the picked position, so they must line up with the selectable
        // items.
        this.activity.selectedLanguageInfo = this.activity.languageInfos
                .get(pos);
        this.activity.selectedLanguageName = this.activity.languageNames
                .get(pos);

        Cursor cursor = this.activity.database.rawQuery(
                "SELECT DISTINCT author,authorDetails,authorStatus FROM MainList WHERE language = ? order by author",
                new String[]{parent.getItemAtPosition(pos).toString()});
        cursor.moveToFirst();
        do {
            this.activity.authorNames.add(cursor.getString(cursor
                    .getColumnIndex("author")));

            // Counts DISTINCT author and poem pairs, so the row count is the number of different
            // poems this author has in the language.
            Cursor poemCursor = this.activity.database.rawQuery(
                    "SELECT DISTINCT author,poem FROM MainList WHERE language = ? and author = ?",
                    new String[]{parent.getItemAtPosition(pos).toString(),
                            cursor.getString(cursor
                                    .getColumnIndex("author"))});

            // The entry is the details, a comma, the poem count label, a colon and the count;
            // details D with four poems give "D, <label>: 4".
            this.activity.authorInfos
                    .add(cursor.getString(cursor
                            .getColumnIndex("authorDetails"))
                            + ", "
                            + this.activity.getResources().getString(
                            R.string.txtSplashPoemCount)
                            + ": " + poemCursor.getCount());
            poemCursor.close();

            // Status 3 adds the completed label and any other status adds an empty string, so
            // authorExtras gets exactly one entry per author.
            if (cursor.getInt(cursor.getColumnIndex("authorStatus")) == 3)
                this.activity.authorExtras
                        .add(this.activity
                                .getResources()
                                .getString(
                                        R.string.PoemStatusCompleted));
            else
                this.activity.authorExtras
                        .add("");
        } while (cursor.moveToNext());

        cursor.close();

        this.activity.authorSpinner.setAdapter(new AuthorListAdapter(
                this.activity, this.activity, R.layout.row2,
                this.activity.authorNames));

        // During a configuration change, the saved authorIndex is reselected after the adapter is
        // replaced.
        if (this.activity.configChanging)
            this.activity.authorSpinner
                    .setSelection(this.activity.authorIndex);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// tbis method must be here, but we do nothing when selecting nothing.
	}
}
