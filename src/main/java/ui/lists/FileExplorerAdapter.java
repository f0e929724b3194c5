/*
 * Lists file names with a folder or file icon on each row, building every row anew from fileNames
 * by position.
 */
package ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;

public class FileExplorerAdapter extends ArrayAdapter<String> {
    public FileExplorerAdapter(Context context, byte itemKind, String[] fileNames) {
        // fileNames backs the adapter and sets the row count.
        super(context, R.layout.row_item_file_explorer, fileNames);
        this.context = context;
        this.itemKind = itemKind;
        this.fileNames = fileNames;
    }

    Context context;
    byte itemKind;
    String[] fileNames;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_item_file_explorer, null, true);
        TextView txtFileName = rowView.findViewById(R.id.explorer_file_name);
        ImageView imageIcon = rowView.findViewById(R.id.explorer_file_folder_icon);
        txtFileName.setText(fileNames[position]);
        // With itemKind 1, row 0 gets the folder icon and every later row gets the file icon; any
        // other kind shows folders only. Example: kind 1 with three names gives folder, file,
        // file, while kind 0 gives three folders.
        if (itemKind == 1 && position != 0) {
            imageIcon.setImageResource(R.drawable.icon_file);
        } else {
            imageIcon.setImageResource(R.drawable.icon_folder);
        }


        return rowView;
    }
}
