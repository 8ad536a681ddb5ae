/*
 * Builds the rows of a poem spinner from MainActivity's lists poemNames, poemInfos and poemExtras,
 * read by position. getView inflates the closed header with the poem name and the fixed RightPoem
 * label. getDropDownView passes each open-list row to buildRow, which also colours the status
 * badge. The row count comes from the constructor's objects list, so those lists must be at least
 * that long.
 */
package com.SolteTec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PoemListAdapter extends ArrayAdapter {

    final MainActivity activity;

    public PoemListAdapter(MainActivity activity, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    public View buildRow(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no earlier row's
        // badge can carry over.
        convertView = activity.getLayoutInflater().inflate(R.layout.row3, parent, false);

        TextView fName = (TextView) convertView.findViewById(R.id.txtPoemName);
        fName.setTypeface(activity.listTypeface);
        fName.setText(activity.poemNames.get(position));

        TextView sName = (TextView) convertView.findViewById(R.id.txtPoemDetails);
        sName.setTypeface(activity.listTypeface);
        sName.setText(activity.poemInfos.get(position));

        TextView statusView = (TextView) convertView.findViewById(R.id.txtPoemStatus);
        // The status text picks the badge: Free, Completed and Purchased each have their own
        // background, and any other text, an empty one included, gets the buy badge.
        if (activity.poemExtras.get(position).equals(activity.getResources().getString(R.string.PoemStatusFree)))
            statusView.setBackgroundResource(R.drawable.status_free);
        else if (activity.poemExtras.get(position).equals(activity.getResources().getString(R.string.PoemStatusCompleted)))
            statusView.setBackgroundResource(R.drawable.status_completed);
        else if (activity.poemExtras.get(position).equals(activity.getResources().getString(R.string.PoemStatusPurchased)))
            statusView.setBackgroundResource(R.drawable.status_purchased);
        else statusView.setBackgroundResource(R.drawable.status_buy);
        statusView.setTypeface(activity.listTypeface);
        statusView.setText(activity.poemExtras.get(position));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header ignores convertView as well and shows only the name, not details or status.
        convertView = activity.getLayoutInflater().inflate(R.layout.poemtopmenu, parent, false);

        TextView fName = (TextView) convertView.findViewById(R.id.txtPoemName);
        fName.setTypeface(activity.listTypeface);
        fName.setText(activity.poemNames.get(position));

        TextView sName = (TextView) convertView.findViewById(R.id.txtTopPoem);
        sName.setTypeface(activity.listTypeface);
        sName.setText(R.string.RightPoem);
        return convertView;
    }
}
