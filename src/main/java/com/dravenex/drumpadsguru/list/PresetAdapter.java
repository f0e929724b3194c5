/*
 * Backs a ListView from parallel arrays indexed by row: name, description, logo file path and free
 * flag, with positions giving each row's id. getView reuses a recycled row when one is passed in,
 * then sets every view again, so nothing from the old row remains. The row count comes from names.
 */
package com.dravenex.drumpadsguru.list;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;

import java.io.File;

/**
 * Rows of the older presets lists: logo, name, description and a paid mark, taken from the arrays
 * passed in; positions holds each row's preset index.
 */
public class PresetAdapter extends BaseAdapter {

    private final Context context;
    private final String[] names, descriptions, logoPaths, freeFlags;
    private final int[] positions;

    public PresetAdapter(Context context, String[] names, String[] descriptions, String[] logoPaths,
                         String[] freeFlags, int[] positions) {
        this.context = context;
        this.names = names;
        this.descriptions = descriptions;
        this.logoPaths = logoPaths;
        this.freeFlags = freeFlags;
        this.positions = positions;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the preset index, not the row number. For example, a row at 0 that shows
        // preset 5 reports id 5 to an item click listener.
        return positions[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_old_preset, parent, false);
        ((TextView) row.findViewById(R.id.old_preset_name)).setText(names[position]);
        ((TextView) row.findViewById(R.id.old_preset_description)).setText(descriptions[position]);
        ImageView logo = row.findViewById(R.id.old_preset_logo);
        // If the logo file is not on disk, the bundled default logo is shown instead.
        if (new File(logoPaths[position]).exists()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(logoPaths[position]));
        } else {
            logo.setImageResource(R.drawable.presets_default_logo);
        }
        row.findViewById(R.id.old_preset_paid)
                .setVisibility("1".equals(freeFlags[position]) ? View.GONE : View.VISIBLE);
        return row;
    }
}
