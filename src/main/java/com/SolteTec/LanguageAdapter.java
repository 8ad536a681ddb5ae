/*
 * Builds the rows of a language spinner, each with a flag image. getView inflates the closed
 * header, which shows the fixed RightLang label, the chosen language name and its flag in
 * imageFlag. getDropDownView passes each open-list row to buildRow, which adds details, status and
 * a flag in imageSubFlag. Names, details and status come from MainActivity's languageNames,
 * languageInfos and languageExtras by position. The count comes from the objects list given to the
 * constructor, so the three lists must be at least that long.
 */
package com.SolteTec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LanguageAdapter extends ArrayAdapter {
    /**
     * Gives access to the inflater, the shared list typeface, string resources and the language
     * lists.
     */
    final MainActivity activity;


    public LanguageAdapter(MainActivity activity, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }


    public View buildRow(int position, View convertView, ViewGroup parent) {
        // convertView is replaced by a fresh inflation on every call, so nothing from a recycled
        // row carries over.
        convertView = activity.getLayoutInflater().inflate(R.layout.row1, parent, false);

        TextView fName = (TextView) convertView.findViewById(R.id.txtLangName);
        fName.setTypeface(activity.listTypeface);
        fName.setText(activity.languageNames.get(position));

        TextView sName = (TextView) convertView.findViewById(R.id.txtLangDetails);
        sName.setTypeface(activity.listTypeface);
        sName.setText(activity.languageInfos.get(position));

        // Unlike the author and poem rows, the status here keeps the layout's background whatever
        // its text.
        TextView statusView = (TextView) convertView.findViewById(R.id.txtLangStatus);
        statusView.setTypeface(activity.listTypeface);
        statusView.setText(activity.languageExtras.get(position));

        ImageView flagImage = (ImageView) convertView.findViewById(R.id.imageSubFlag);
        // The flag is chosen by comparing the displayed name with the localized name resource of
        // each of twelve languages in turn, fetching each resource string afresh. The first match
        // wins, so if two resources held the same text the earlier drawable would be used, and a
        // name matching none leaves the layout's default image. For example, a name equal to the
        // R.string.de text gets R.drawable.de.
        if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.ru)))
            flagImage.setImageResource(R.drawable.ru);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.en)))
            flagImage.setImageResource(R.drawable.en);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.lt)))
            flagImage.setImageResource(R.drawable.lt);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.pl)))
            flagImage.setImageResource(R.drawable.pl);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.fr)))
            flagImage.setImageResource(R.drawable.fr);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.it)))
            flagImage.setImageResource(R.drawable.it);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.de)))
            flagImage.setImageResource(R.drawable.de);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.es)))
            flagImage.setImageResource(R.drawable.es);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.sv)))
            flagImage.setImageResource(R.drawable.sv);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.la)))
            flagImage.setImageResource(R.drawable.la);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.ko)))
            flagImage.setImageResource(R.drawable.ko);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.zh)))
            flagImage.setImageResource(R.drawable.zh);
        return convertView;
    }

    /**
     * The open list uses the full row with details, status and flag.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }

    /**
     * Header for the closed spinner; like buildRow it inflates anew and ignores convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = activity.getLayoutInflater().inflate(R.layout.langtopmenu, parent, false);

        TextView sName = (TextView) convertView.findViewById(R.id.txtTopLang);
        sName.setTypeface(activity.listTypeface);
        // The label is the same resource for every position; only the name and flag change.
        sName.setText(R.string.RightLang);

        TextView fName = (TextView) convertView.findViewById(R.id.txtLangName);
        fName.setTypeface(activity.listTypeface);
        fName.setText(activity.languageNames.get(position));

        ImageView flagImage = (ImageView) convertView.findViewById(R.id.imageFlag);
        // Same twelve-way match as in buildRow, applied to imageFlag instead of imageSubFlag. Both
        // chains must be kept in step when a language is added, or the header and the open list
        // would show different flags.
        if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.ru)))
            flagImage.setImageResource(R.drawable.ru);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.en)))
            flagImage.setImageResource(R.drawable.en);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.lt)))
            flagImage.setImageResource(R.drawable.lt);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.pl)))
            flagImage.setImageResource(R.drawable.pl);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.fr)))
            flagImage.setImageResource(R.drawable.fr);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.it)))
            flagImage.setImageResource(R.drawable.it);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.de)))
            flagImage.setImageResource(R.drawable.de);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.es)))
            flagImage.setImageResource(R.drawable.es);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.sv)))
            flagImage.setImageResource(R.drawable.sv);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.la)))
            flagImage.setImageResource(R.drawable.la);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.ko)))
            flagImage.setImageResource(R.drawable.ko);
        else if (activity.languageNames.get(position).equals(activity.getResources().getString(R.string.zh)))
            flagImage.setImageResource(R.drawable.zh);
        return convertView;
    }

}
