/*
 * Lists the recordings stored in the "Drum Pads Guru" folder on external storage and lets the user
 * play, pause, seek, share or delete them. onCreate fills fileNames from the folder and hands it
 * to RecordsAdapter, which calls back into deleteRecording and shareRecording. A list click loads
 * and starts the file in one shared MediaPlayer, then showListenDialog opens a non-cancelable
 * dialog whose play button, seek bar and updatePlaybackProgress polling all act on that player,
 * using paused and pausePosition to resume where playback stopped.
 */
package com.dravenex.drumpadsguru;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.core.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.adapters.RecordsAdapter;
import com.dravenex.drumpadsguru.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Records extends Activity implements RecordsAdapter.RecordsListener {
    File[] recordFiles;
    /**
     * Backing list for the adapter; deleteRecording removes entries from it by position, so it
     * must stay in the same order as the adapter's rows.
     */
    ArrayList<String> fileNames = new ArrayList<String>();
    Button backButton;
    ListView listView;
    RecordsAdapter adapter;
    String[] fileNameArray;
    private String selectedFile;
    private MediaPlayer player;
    private SeekBar progressBar;
    /**
     * Set only after the play button paused playback; while set, play resumes at pausePosition
     * instead of reloading the file.
     */
    private boolean paused;
    /**
     * Resume point in milliseconds, set on pause and also by touching the seek bar while paused.
     */
    private int pausePosition;
    private Button playButton;
    private Dialog dialog;
    /**
     * A handler object, used for deferring UI operations.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        bindViews();

        try {
            // If the folder is missing, listFiles returns null and the exception that follows is
            // caught, so no list is shown; an empty folder also leaves the adapter unset.
            recordFiles = new File(Environment.getExternalStorageDirectory() + "/Drum Pads Guru").listFiles();
            if (recordFiles.length > 0) {
                fileNameArray = new String[recordFiles.length];
                for (int i = 0; i < recordFiles.length; i++) {
                    fileNameArray[i] = recordFiles[i].getName();
                }
                // Arrays.asList gives a fixed-size view, so the names are copied into the growable
                // fileNames list that deletion can shrink.
                List<String> nameList = Arrays.asList(fileNameArray);
                fileNames.addAll(nameList);
                adapter = new RecordsAdapter(this, fileNames);
                adapter.setRecordsListener(this);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedFile = (String) listView.getItemAtPosition(position);
                        try {
                            // reset returns the player to idle so a new data source can be set
                            // even if another recording was loaded before.
                            player.reset();
                            player.setDataSource(Environment.getExternalStorageDirectory() + "/Drum Pads Guru/" + selectedFile);
                            // prepare is synchronous, so the file is already playing when the
                            // dialog opens; if loading throws, the dialog still opens, showing the
                            // play icon.
                            player.prepare();
                            player.start();
                            // The listener is replaced on every click and only swaps the dialog's
                            // button back to the play icon.
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    playButton.setBackgroundResource(R.drawable.listen_recorded_play);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        showListenDialog(selectedFile);
                    }
                });
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    /**
     * The bar's max is the duration in milliseconds, so its progress is used directly as a
     * position: while paused it becomes the resume point, while playing the player jumps there,
     * and otherwise nothing happens.
     */
    private void seekFromBar(View view) {

        SeekBar sb = (SeekBar) view;

        if (paused) {
            pausePosition = sb.getProgress();
        } else if (player.isPlaying()) {
            player.seekTo(sb.getProgress());
        }
    }

    private void showListenDialog(String recordedFileName) {
        AlertDialog.Builder builder;
        // the themed dialog constructor is not available on API level 10
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        }

        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.dialog_listen_recorded, null);
        builder.setView(layout);

        TextView fileNameText = layout.findViewById(R.id.textViewDialogListenRecordedFileName);
        playButton = layout.findViewById(R.id.buttonDialogListenRecordedPlay);
        Button cancelButton = layout.findViewById(R.id.buttonDialogListenRecordedCancel);
        progressBar = layout.findViewById(R.id.seekBarDialogListenRecorded);

        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                seekFromBar(v);
                return false;
            }
        });

        fileNameText.setText(recordedFileName);

        if (player.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.listen_recorded_pause);
            // The maximum is set to the track length only when playback is already running at this
            // point; otherwise it is left unchanged.
            progressBar.setMax(player.getDuration());
        } else {
            playButton.setBackgroundResource(R.drawable.listen_recorded_play);
        }

        dialog = builder.create();

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Three cases: paused resumes at the saved position, stopped reloads the selected
                // file from the start, and playing pauses and saves the current position.
                if (player.isPlaying() == false) {
                    if (paused) {
                        player.seekTo(pausePosition);
                        player.start();
                        playButton.setBackgroundResource(R.drawable.listen_recorded_pause);
                        updatePlaybackProgress();
                        paused = false;
                    } else {
                        try {
                            player.reset();
                            player.setDataSource(Environment.getExternalStorageDirectory() + "/Drum Pads Guru/" + selectedFile);
                            player.prepare();
                            player.start();
                            playButton.setBackgroundResource(R.drawable.listen_recorded_pause);
                            updatePlaybackProgress();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    player.pause();
                    pausePosition = player.getCurrentPosition();
                    paused = true;
                    playButton.setBackgroundResource(R.drawable.listen_recorded_play);
                }
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Stopping and resetting brings the player back to idle, and the pause is
                // forgotten, so the next list click loads a new file that play starts afresh.
                player.stop();
                player.reset();
                paused = false;
            }
        });


        // Only the cancel button can close the dialog, so its stop and reset always run when the
        // dialog goes away.
        dialog.setCancelable(false);
        dialog.show();
        // Starts progress polling right after showing; if nothing is playing it makes a single
        // update instead.
        updatePlaybackProgress();

        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    void bindViews() {
        backButton = findViewById(R.id.records_back);
        listView = findViewById(R.id.records_list_view);
        player = new MediaPlayer();

    }

    @Override
    public void deleteRecording(int position, String fileName) {
        File recordedSampleToDelete = new File(Environment.getExternalStorageDirectory() + "/Drum Pads Guru/" + fileName);
        try {
            // A failed delete counts as an error only when the file still exists, so a file that
            // is already gone is still dropped from the list.
            if (!recordedSampleToDelete.delete() && recordedSampleToDelete.exists()) throw new IOException(fileName);
        } catch (Exception e) {
            Toast.makeText(this, "Cannot delete file/ " + fileName, Toast.LENGTH_SHORT).show();
            return;
        }

        // The row is removed only after the file is gone, keeping the list matched to the folder.
        fileNames.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the playback progress
     */
    public void updatePlaybackProgress() {
        // Polls every 100 ms while playing; once playback has ended, the else branch pauses the
        // player, draws its final position, and the polling stops until play is pressed again.
        progressBar.setProgress(player.getCurrentPosition());
        if (player.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    updatePlaybackProgress();
                }
            };
            handler.postDelayed(notification, 100);
        } else {
            player.pause();
            progressBar.setProgress(player.getCurrentPosition());
        }
    }

    @Override
    public void shareRecording(int position, String fileName) {
        File recordedSampleToShare = new File(Environment.getExternalStorageDirectory() + "/Drum Pads Guru/" + fileName);
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared with that authority for the content URI to be built.
        Uri soundUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()
                + ".provider", recordedSampleToShare);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, soundUri);
        // The chooser lets the user pick any app that accepts audio through ACTION_SEND.
        startActivity(Intent.createChooser(share, getResources().getString(R.string.records_share)));
    }

    public void backToMainMenu(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Without the superclass call this activity is not finished and stays on the back stack
     * beneath the new MainActivity.
     */
    @Override
    public void onBackPressed() {
        // back returns to the main menu
        startActivity(new Intent(this, MainActivity.class));
    }
}
