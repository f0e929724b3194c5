/*
 * Shows a modal dialog for browsing the subfolders of the app's external files directory,
 * previewing audio files in them, and choosing a pad color. onCreateView calls initState to list
 * the folders and create a MediaPlayer, then sets up a ListView whose click handler reads
 * browseMode to decide whether a row opens a folder or plays a file. In file mode, row 0 is a back
 * entry and every other row plays its file and records it as the current choice. The Open and
 * Cancel buttons report the result through SampleChoiceListener, which onAttach takes from the
 * host activity, and onDismiss releases the player.
 */
package com.dravenex.drumpadsguru.custom_presets;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.dravenex.drumpadsguru.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ui.lists.FileExplorerAdapter;

public class CustomSampleDialog extends DialogFragment implements View.OnClickListener {

    Context context;
    private Button openButton, cancelButton;
    private ListView listView;
    private MediaPlayer player;
    private Spinner colorSpinner;

    String[] folderNames;
    String[] fileNames;
    String rootPath;
    String currentFolder;

    /**
     * The click handler reads browseMode to decide what a row index means; the same constants are
     * passed to FileExplorerAdapter when it is built.
     */
    private final byte MODE_FOLDER=0, MODE_FILE=1;
    byte browseMode=MODE_FOLDER;

    FileExplorerAdapter folderAdapter;
    FileExplorerAdapter fileAdapter;

    /**
     * This stays null until playSample succeeds at least once, and the Open button refuses to
     * close the dialog while it is null.
     */
    private String samplePath;
    String selectedSample;
    private String[] colorNames={"PINK", "ORANGE", "GREEN", "BLUE"};
    private String colorName;


    void showFolderList(){
        browseMode=MODE_FOLDER;
        listView.setAdapter(folderAdapter);
        listView.invalidate();
    }

    /**
     * Collects only the directories directly under rootPath, skipping customPresets and
     * presetLogos; plain files are ignored, and the order is whatever listFiles returns. For
     * example, a root holding directory rock, file a.wav and directory presetLogos gives
     * folderNames = {"rock"}.
     */
    void loadFolderNames(){

        File folderRoot=new File(rootPath);
        File[] folders=folderRoot.listFiles();

        ArrayList<String> folderName=new ArrayList<>();
        for(int i=0;i<folders.length;i++){
            if(folders[i].isDirectory() && !folders[i].getName().equals("customPresets") &&
                    !folders[i].getName().equals("presetLogos")){
                folderName.add(folders[i].getName());
            }
        }
        folderNames=new String[folderName.size()];
        for(int i=0;i<folderName.size();i++){
            folderNames[i]=folderName.get(i);
        }
    }

    /**
     * Slot 0 holds the back label, so the file at listFiles index i sits at i+1 and a list
     * position can index fileNames directly. Entries are not filtered, so subdirectories are
     * listed as well.
     */
    void openFolder(String folderName){
        browseMode=MODE_FILE;
        File folderRoot=new File(rootPath+"/"+folderName);
        File[] files=folderRoot.listFiles();
        fileNames=new String[files.length+1];

        fileNames[0]=getString(R.string.custom_preset_back_to_folder);
        for(int i=0;i<files.length;i++){
            fileNames[i+1]=files[i].getName();
        }
        fileAdapter=new FileExplorerAdapter(context,MODE_FILE, fileNames);
        listView.setAdapter(fileAdapter);
        listView.invalidate();
    }

    /**
     * reset puts the player back into the idle state that setDataSource requires, which lets it be
     * reused for each preview. The path uses currentFolder, which the click handler sets before
     * openFolder runs. The two fields are assigned only after start returns, so a file that fails
     * to open leaves the previous choice in place.
     */
    void playSample(int pos){

        try {
            player.reset();
            player.setDataSource(rootPath+currentFolder+"/"+fileNames[pos]);
            player.prepare();
            player.start();
            selectedSample=fileNames[pos];
            samplePath = rootPath+currentFolder+"/"+fileNames[pos];
        }
        catch (IOException e){
            e.printStackTrace();
            Toast.makeText(context,"Unable to open file",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Must run before the list adapter is built, because that adapter reads folderNames; rootPath
     * ends with a slash.
     */
    void initState(){

        context=getActivity();
        rootPath=context.getExternalFilesDir(null).toString()+"/";

        loadFolderNames();

        player=new MediaPlayer();
    }


    public interface SampleChoiceListener{
        void onSampleChosen(String samplePath, String colorName, String sampleName);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing here at attach time means the listener calls in onClick can rely on listener
        // being set.
        try {
            listener = (SampleChoiceListener) activity;
        } catch (ClassCastException e) {
            // The hosting activity does NOT implement our listener
            throw new ClassCastException(activity.toString() +
                    " must implement SampleChoiceListener");
        }
    }

    SampleChoiceListener listener;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        if(v==cancelButton) {
            // Cancel reports an empty path and name but still passes the current color.
            listener.onSampleChosen("", colorName, "");
            dismiss();
        }
        if(v==openButton){
            if(samplePath==null){
                //show toast
                Toast.makeText(context, getString(R.string.custom_preset_dialog_sample_path_is_null), Toast.LENGTH_SHORT).show();
            }
            else {
                listener.onSampleChosen(samplePath, colorName, selectedSample);
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs first because folderAdapter below is built from the folderNames it fills in.
        initState();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches will not close the dialog, which leaves the two buttons
        // as the only ways out.
        this.setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_fragment_chose_custom_sample, container, false);

        openButton=view.findViewById(R.id.buttonCustomPresetDialogOpen);
        cancelButton=view.findViewById(R.id.buttonCustomPresetDialogCancel);

        openButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView=view.findViewById(R.id.listViewSampleExplorer);

        folderAdapter=new FileExplorerAdapter(context,MODE_FOLDER, folderNames);

        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In folder mode, position indexes folderNames directly. currentFolder is stored
                // before openFolder so that playSample can build the path later.
                if(browseMode==MODE_FOLDER){
                    currentFolder=folderNames[position];
                    openFolder(currentFolder);
                }
                else {
                    // Row 0 is the back entry that openFolder adds. Any other position N plays
                    // fileNames[N], which is the file at listFiles index N-1.
                    if(position==0){
                        showFolderList();
                    }
                    else{
                        view.setSelected(true);
                        playSample(position);
                    }
                }

            }
        });

        // With no folders the list is simply empty; the toast is the only hint that there is
        // nothing to browse.
        if(folderNames.length == 0){
            // no downloaded presets to pick samples from
            Toast toast = Toast.makeText(context, getString(R.string.custom_preset_not_have_downloaded_presets), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        //color picker
        colorSpinner = view.findViewById(R.id.spinnerColorPicker);
        colorSpinner.setBackgroundColor(Color.parseColor("#db226a"));
        // Colors each drop-down row by its position, in the same order as colorNames. Positions
        // beyond 3 keep the layout's default background.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this.getActivity(), R.layout.custom_spinner_item, colorNames) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setPadding(0,0,0,0);
                switch (position) {
                    case 0:
                        // Set the background color for drop down item
                        view.setBackgroundColor(Color.parseColor("#db226a"));
                        break;
                    case 1:
                        view.setBackgroundColor(Color.parseColor("#f1bd07"));
                        break;
                    case 2:
                        view.setBackgroundColor(Color.parseColor("#0cfe7a"));
                        break;
                    case 3:
                        view.setBackgroundColor(Color.parseColor("#05b7ff"));
                        break;
                    default:
                        // for other dropdown items
                        break;
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_set_color_item);
        colorSpinner.setAdapter(spinnerArrayAdapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected position to the lowercase color name that is later passed to
                // onSampleChosen, and tints the closed spinner to match.
                switch (position) {
                    case 0:
                        colorSpinner.setBackgroundColor(Color.parseColor("#db226a"));
                        colorName = "pink";
                        break;
                    case 1:
                        colorSpinner.setBackgroundColor(Color.parseColor("#ff6b00"));
                        colorName = "orange";
                        break;
                    case 2:
                        colorSpinner.setBackgroundColor(Color.parseColor("#aad62f"));
                        colorName = "green";
                        break;
                    case 3:
                        colorSpinner.setBackgroundColor(Color.parseColor("#12a2d4"));
                        colorName = "blue";
                        break;
                    default:
                        // for other dropdown items
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent){
                // With no selection, the color falls back to pink, the same as position 0.
                colorSpinner.setBackgroundColor(Color.parseColor("#db226a"));
                colorName = "pink";
            }
        });


        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the player's resources when the dialog closes. A new player is only created by
        // initState, the next time a view is built.
        player.release();
        super.onDismiss(dialog);
    }
}
