/*
 * Backs a ListView with rows from row_image_title, filling each row's text and icon from two
 * arrays at the same index.
 */
package com.dravenex.drumpadsguru;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List rows of an icon and a title; icons and titles are paired by index.
 */
public class ImageTitleAdapter extends ArrayAdapter<String> {
    public ImageTitleAdapter(Activity context, Integer[] icons, String[] titles) {
        // Passing titles to ArrayAdapter makes the count and getItem come from titles, so icons
        // needs at least that many entries.
        super(context, R.layout.row_image_title, titles);
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    Activity context;
    Integer[] icons;
    String[] titles;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.row_image_title, parent, false);
        ((TextView) rowView.findViewById(R.id.image_title_text)).setText(titles[position]);
        ((ImageView) rowView.findViewById(R.id.image_title_icon)).setImageResource(icons[position]);
        return rowView;
    }
}
