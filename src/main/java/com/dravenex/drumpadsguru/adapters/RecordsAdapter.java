/*
 * Lists file names in a ListView. Each row comes from row_old_records with the name plus a delete
 * and a share button. getView binds both buttons to call the listener with the row's position and
 * name; the adapter itself neither deletes nor shares anything. The same list backs ArrayAdapter,
 * which gives the row count.
 */
package com.dravenex.drumpadsguru.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;

import java.util.ArrayList;

/**
 * Rows of recorded file names, each with a delete and a share button that report the row's
 * position and file name to the listener.
 */
public class RecordsAdapter extends ArrayAdapter<String> {

    /**
     * Both methods get the position the row was bound at and the file name shown in that row.
     */
    public interface RecordsListener {
        void deleteRecording(int position, String fileName);

        void shareRecording(int position, String fileName);
    }

    private final ArrayList<String> fileNames;
    private RecordsListener listener;

    public RecordsAdapter(Context context, ArrayList<String> fileNames) {
        super(context, R.layout.row_old_records, fileNames);
        this.fileNames = fileNames;
    }

    /**
     * Until a listener is set, taps on the buttons are ignored.
     */
    public void setRecordsListener(RecordsListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_old_records, parent, false);
        // Captured as final so that the click handlers report the name the row was built with.
        final String fileName = fileNames.get(position);
        ((TextView) rowView.findViewById(R.id.old_records_file_name)).setText(fileName);
        Button deleteButton = rowView.findViewById(R.id.old_records_delete);
        Button shareButton = rowView.findViewById(R.id.old_records_share);
        // Buttons that take focus would keep the row itself from being clicked.
        deleteButton.setFocusable(false);
        shareButton.setFocusable(false);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.deleteRecording(position, fileName);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.shareRecording(position, fileName);
                }
            }
        });
        return rowView;
    }
}
