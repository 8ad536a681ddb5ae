/*
 * Builds the rows of an author spinner from lists held on MainActivity. getView inflates the
 * closed header, which shows the chosen author's name beside the fixed RightAuthor label.
 * getDropDownView passes each open-list row to buildRow, which fills name, details and status.
 * Both read authorNames, authorInfos and authorExtras by position. The row count comes from the
 * objects list given to the constructor, so each of those lists must hold at least as many entries
 * as that list.
 */
package com.SolteTec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AuthorListAdapter extends ArrayAdapter {
    /**
     * Supplies the inflater, the shared list typeface, the string resources and the author lists.
     */
    final MainActivity activity;

    public AuthorListAdapter(MainActivity activity, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    public View buildRow(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so nothing from an
        // earlier row carries over.
        convertView = activity.getLayoutInflater().inflate(R.layout.row2, parent, false);

        TextView fName = (TextView) convertView.findViewById(R.id.txtAuthorName);
        fName.setTypeface(activity.listTypeface);
        fName.setText(activity.authorNames.get(position));

        TextView sName = (TextView) convertView.findViewById(R.id.txtAuthorDetails);
        sName.setTypeface(activity.listTypeface);
        sName.setText(activity.authorInfos.get(position));

        TextView statusView = (TextView) convertView.findViewById(R.id.txtAuthorStatus);
        // Only a Completed status swaps the background; any other status keeps the layout's own
        // background.
        if (activity.authorExtras.get(position).equals(activity.getResources().getString(R.string.PoemStatusCompleted)))
            statusView.setBackgroundResource(R.drawable.status_completed);
        statusView.setTypeface(activity.listTypeface);
        statusView.setText(activity.authorExtras.get(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header also inflates anew and shows only the name, not details or status.
        convertView = activity.getLayoutInflater().inflate(R.layout.authortopmenu, parent, false);

        TextView fName = (TextView) convertView.findViewById(R.id.txtAuthorName);
        fName.setTypeface(activity.listTypeface);
        fName.setText(activity.authorNames.get(position));

        TextView sName = (TextView) convertView.findViewById(R.id.txtTopAuthor);
        sName.setTypeface(activity.listTypeface);
        sName.setText(R.string.RightAuthor);
        return convertView;
    }
}
