/*
 * Runs the twelve-pad drum screen. On creation it picks a preset from intent extras or saved
 * preferences and loads its pad styles through PresetLoader. It then binds the views and loads one
 * sample per pad into a shared SoundPool. Pad touches come back through onPadPressed and
 * onPadReleased, which play and stop streams, apply choke groups and, while recording, pass start
 * and end events to PadRecorder. Buttons switch pitch-editing labels, a metronome set up through a
 * tempo dialog, recording with a save dialog that exports on a worker thread, and a sequencer
 * built over the same pads and SoundPool. Call order matters: the preset must load before
 * initViews, and initViews must run before loadPresetSamples.
 */
package com.dravenex.drumpadsguru.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.menu.MenuActivity;
import com.dravenex.drumpadsguru.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

import sellebex.remote.PresetFetchTask;

import audio.Metronome;
import audio.Sequencer;

import presets.PresetLoader;

/**
 * Implements View.OnClickListener so that every button wired in initViews goes through the single
 * onClick, which tells the buttons apart by comparing view references.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    Button menuButton, recordButton, pitchButton, metronomeButton,
            sequencerStartButton, sequencerStopButton;
    /**
     * These fields are filled by findViewById in initViews; the Sequencer constructor takes them
     * one by one rather than through the pads array.
     */
    Pad pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8, pad9, pad10, pad11, pad12;
    /**
     * Every loop in this class runs over this array or up to padCount, so the array must hold
     * exactly padCount entries in the order set in initViews.
     */
    Pad[] pads; // 12 Drumpad objects
    /**
     * A new fragment is assigned on each press of the sequencer start button; showSequencerDialog
     * is what actually displays it.
     */
    public SequencerDialogFragment sequencerDialog;

    PadRecorder recorder;
    Sequencer sequencer;
    /**
     * customPreset and presetDownloadable pick the sample source and the storage location.
     * customPreset is tested first, so it wins if both are set.
     */
    boolean pitchEditing, sequencerStarted, customPreset, presetDownloadable;
    /**
     * presetId is a folder or position key for normal presets; for custom presets onCreate parses
     * it as an int.
     */
    String presetId, userHash;

    Metronome metronome;
    AssetManager assets;
    PresetLoader presetManager;
    SoundPool soundPool;
    int sequencerPadIndex;
    /**
     * recordName defaults to the preset name in upper case. recordNameSet turns true only when the
     * user types a non-empty name, and it is passed to exportWav.
     */
    private String recordName;
    private boolean recordNameSet;
    Dialog tempoDialog, recordingDialog;
    SharedPreferences prefs;

    // Drumpad setup
    final int padCount = 12;
    /**
     * Set to 90 in initViews and kept within minTempo..maxTempo by the tempo dialog's plus and
     * minus buttons.
     */
    int tempo;
    private final int maxTempo = 150;
    private final int minTempo = 60;
    /**
     * A compile-time constant, so onRequestPermissionsResult can use it as a switch case label.
     */
    private final int permissionRequestCode = 123;
    boolean metronomeActive;
    /**
     * Kept as a field so the export thread started in showRecordDialog can dismiss it when
     * rendering finishes.
     */
    AlertDialog processingDialog;
    /**
     * Gates showSequencerDialog; nothing in this class lowers it, so at most one show attempt is
     * made.
     */
    int dialogShowCount = 0;

    public int getSequencerPadIndex() {
        return sequencerPadIndex;
    }

    /**
     * Pad i takes the style, mode and chokeGroup at index i, so each PresetLoader list needs at
     * least padCount entries or the loop throws IndexOutOfBoundsException. The "padTheme"
     * preference falls back to "default".
     */
    void applyPadSettings() {
        String preset = prefs.getString("padTheme", "default");
        for (int i = 0; i < padCount; i++) {
            pads[i].applyTheme(presetManager.padStyles.get(i), preset);
            pads[i].mode = presetManager.modes.get(i);
            pads[i].chokeGroup = presetManager.chokeGroups.get(i);
        }
    }

    /**
     * The view is inflated with a null parent, so the dialog supplies the layout params.
     */
    private void showRecordingProcessingDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        LinearLayout view = (LinearLayout) this.getLayoutInflater().inflate(R.layout.dialog_record_processing,null);
        dialogBuilder.setView(view);
        processingDialog = dialogBuilder.create();
        processingDialog.show();
    }

    void initViews() {
        // Initialize SoundPool
        soundPool = new SoundPool(padCount, AudioManager.STREAM_MUSIC, 0);

        pad1 = new Pad(this);
        pad2 = new Pad(this);
        pad3 = new Pad(this);
        pad4 = new Pad(this);
        pad5 = new Pad(this);
        pad6 = new Pad(this);
        pad7 = new Pad(this);
        pad8 = new Pad(this);
        pad9 = new Pad(this);
        pad10 = new Pad(this);
        pad11 = new Pad(this);
        pad12 = new Pad(this);

        // Assigning buttons
        menuButton = findViewById(R.id.mainActivityMenu);
        recordButton = findViewById(R.id.mainActivityRecord);
        pitchButton = findViewById(R.id.mainActivityPitch);
        metronomeButton = findViewById(R.id.mainActivityMetronome);
        sequencerStartButton = findViewById(R.id.mainActivitySequencerStart);
        sequencerStopButton = findViewById(R.id.mainActivitySequencerStop);

        // Assigning listeners
        menuButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        pitchButton.setOnClickListener(this);
        metronomeButton.setOnClickListener(this);
        sequencerStartButton.setOnClickListener(this);
        sequencerStopButton.setOnClickListener(this);

        // Assigning pads
        pad1 = findViewById(R.id.pad1);
        pad2 = findViewById(R.id.pad2);
        pad3 = findViewById(R.id.pad3);
        pad4 = findViewById(R.id.pad4);
        pad5 = findViewById(R.id.pad5);
        pad6 = findViewById(R.id.pad6);
        pad7 = findViewById(R.id.pad7);
        pad8 = findViewById(R.id.pad8);
        pad9 = findViewById(R.id.pad9);
        pad10 = findViewById(R.id.pad10);
        pad11 = findViewById(R.id.pad11);
        pad12 = findViewById(R.id.pad12);

        // The order of this array gives each pad its index for styles, modes, chokeGroups and the
        // "_<n>.wav" sample number.
        pads = new Pad[]{pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8,
                pad9, pad10, pad11, pad12};

        // Requires presetManager to be loaded already, since it reads padStyles, modes and
        // chokeGroups for all 12 indices.
        applyPadSettings();

        // The recorder and metronome are created here, after the pads exist, because onPadPressed
        // and onPadReleased use the recorder on every touch.
        recorder = new PadRecorder(this);
        assets = getResources().getAssets();
        pitchEditing = false;
        metronomeActive = false;
        tempo = 90;
        metronome = new Metronome(this);
        // Uses the userHash that onCreate read from preferences before calling initViews.
        new PresetFetchTask(this, userHash).execute();
    }

    /**
     * The negative button has no handler. Only the positive button saves the preset and then calls
     * finishAffinity, which closes this activity together with those below it in the task.
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.colorPrimary)
                .title(R.string.exit_message)
                .titleColorRes(R.color.text_description)
                .positiveText(R.string.exit_positive)
                .negativeText(R.string.exit_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Custom presets are not saved, so a later launch without extras goes back
                        // to the last built-in or downloaded preset.
                        if (!customPreset){
                            prefs.edit().putString("currentPresetID", presetId).apply();
                            prefs.edit().putBoolean("isPresetDownloadable", presetDownloadable).apply();
                        }
                        finishAffinity();
                    }
                })
                .show();
    }

    /**
     * Persists the preset choice and stops audio before leaving. The SoundPool is kept, so the pads
     * play again on return; it is released in onDestroy.
     */
    private void navigateTo(Intent activityIntent){
        if (!customPreset){
            prefs.edit().putString("currentPresetID", presetId).apply();
            prefs.edit().putBoolean("isPresetDownloadable", presetDownloadable).apply();
        }
        // The metronome icon and flag are reset here so the button matches the stopped state when
        // the user comes back.
        if (metronome != null && metronome.isPlaying()) {
            metronome.stop();
            metronomeButton.setBackgroundResource(R.drawable.icon_metronome_default);
            metronomeActive = false;
        }
        if (sequencer != null && sequencer.isPlaying()) {
            sequencer.stop();
        }
        startActivity(activityIntent);
    }

    /**
     * The Cancel button has a null listener, so it only closes the dialog and no permission
     * request follows.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * The plus and minus buttons change the tempo field directly, so an adjusted tempo is kept
     * even if the dialog is cancelled. It is also the starting value the next time the dialog
     * opens.
     */
    private void showTempoDialog() {
        // Building dialog
        AlertDialog.Builder b = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        View view = getLayoutInflater().inflate(R.layout.dialog_tempo_picker, null);
        b.setView(view);
        Button plus = view.findViewById(R.id.tempoPlus);
        Button minus = view.findViewById(R.id.tempoMinus);
        Button cancel = view.findViewById(R.id.buttonDialogTempoPickerCancel);
        Button start = view.findViewById(R.id.buttonDialogTempoPickerStart);
        TextView tempoText = view.findViewById(R.id.textTempo);
        tempoText.setText(Integer.toString(tempo));
        tempoDialog = b.create();
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tempo moves one step per tap and stops at the limits. For example, at 60 a
                // tap on minus leaves 60, and at 149 a tap on plus gives 150, after which further
                // taps do nothing.
                if (tempo > minTempo) {
                    tempo--;
                    tempoText.setText(Integer.toString(tempo));
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempo < maxTempo) {
                    tempo++;
                    tempoText.setText(Integer.toString(tempo));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the metronome stopped and restores the default icon, whatever
                // tempo was chosen.
                metronomeButton.setBackgroundResource(R.drawable.icon_metronome_default);
                if (tempoDialog != null && tempoDialog.isShowing()) {
                    tempoDialog.dismiss();
                }
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The metronome starts at the tempo shown when Start is pressed. metronomeActive
                // then makes the next tap on the metronome button stop it instead of reopening
                // this dialog.
                metronome.start(tempo);
                metronomeButton.setBackgroundResource(R.drawable.icon_metronome_active);
                metronomeActive = true;
                if (tempoDialog != null && tempoDialog.isShowing()) {
                    tempoDialog.dismiss();
                }
            }
        });
        tempoDialog.show();
    }

    public void showSequencerDialog() {
        // The counter is raised before the null check. A first call made while sequencerDialog is
        // still null therefore also uses up the single show.
        if (dialogShowCount > 0) return;
        dialogShowCount++;
        if (sequencerDialog != null) {
            // The fragment is shown only if it is not already attached and its initialized flag is
            // false, under the tag "seqdig".
            if (!sequencerDialog.isAdded()) {
                if (!sequencerDialog.initialized) sequencerDialog.show(
                        getFragmentManager(), "seqdig");
            }
        }
    }

    /**
     * Pad i gets file "<folder>_<i+1>.wav", for example preset folder "33" pad index 0 loads
     * "33/33_1.wav".
     * The source is picked by preset type: customPresets folder, external files folder, or bundled
     * assets.
     */
    void loadPresetSamples(String presetFolder) {
        // Of the three branches, only the asset branch (openFd and close) can throw IOException. A
        // failure there ends the loop, so pads after the failing one keep their earlier sampleId.
        try {
            for (int i = 0; i < pads.length; i++) {
                if (customPreset) {
                    // The sample path is both loaded and stored in samplePath so the recorder event
                    // can find the same file later.
                    pads[i].sampleId = soundPool.load(getExternalFilesDir(null).toString() + "/customPresets/"
                            + presetFolder
                            + "/" + presetFolder + "_"
                            + Integer.toString(i + 1) + ".wav", 1);
                    pads[i].samplePath = getExternalFilesDir(null).toString() + "/customPresets/"
                            + presetFolder
                            + "/" + presetFolder + "_"
                            + Integer.toString(i + 1) + ".wav";
                    pads[i].event.setSamplePath(pads[i].samplePath);
                } else if (presetDownloadable) {
                    pads[i].sampleId = soundPool.load(getExternalFilesDir(null).toString() + "/"
                            + presetFolder + "/" + presetFolder + "_"
                            + Integer.toString(i + 1) + ".wav", 1);
                    pads[i].samplePath = getExternalFilesDir(null).toString() + "/"
                            + presetFolder + "/" + presetFolder + "_"
                            + Integer.toString(i + 1) + ".wav";
                    pads[i].event.setSamplePath(pads[i].samplePath);
                } else {
                    // Bundled samples are read through an AssetFileDescriptor. Their samplePath is
                    // relative to the assets, not a filesystem path, which is why onPadPressed
                    // turns on file-system mode only for custom and downloadable presets.
                    AssetFileDescriptor sampleFd = assets.openFd(presetFolder + "/"
                            + presetFolder + "_" + Integer.toString(i + 1) + ".wav");
                    pads[i].sampleId = soundPool.load(sampleFd, 1);
                    sampleFd.close();
                    pads[i].samplePath = presetFolder + "/"
                            + presetFolder + "_" + Integer.toString(i + 1) + ".wav";
                    pads[i].event.setSamplePath(pads[i].samplePath);
                }
            }
        } catch (IOException e) {
            // A failed load shows a short toast, and the activity stays open with whatever samples
            // had already loaded.
            Toast.makeText(this, getString(R.string.toast_alert_cannot_load_preset),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The explanation dialog appears only when the system reports that a rationale should be
     * shown. Otherwise the permission is requested at once.
     */
    public void checkStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showMessageDialog(getString(R.string.permissions_write_external_explanation), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestStoragePermission();
                }
            });
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Called when a pad is released, with the release time in nanoseconds. Playback is stopped
     * first, and recorded events are ended only while recording.
     */
    public void onPadReleased(Pad pad, long nanoTime) {
        soundPool.stop(pad.streamId);
            // Stopping by streamId ends only the stream this pad's last press started; SoundPool
            // ignores stream IDs that already finished.
            if (pad.chokeGroup != -1) {
                // Pads sharing a non-negative chokeGroup act as one choke group: releasing any of
                // them also silences the others. A value of -1 opts the pad out.
                for (int i = 0; i < padCount; ++i) {
                    Pad currentPad = pads[i];
                    if (currentPad.chokeGroup == pad.chokeGroup && pad != currentPad)  {
                        soundPool.stop(currentPad.streamId);
                    }
                }
            }
        // The recording side follows the same choke rule. Example: pads in chokeGroup 0 are each
        // pressed while recording; releasing one ends its own open event and the other's open
        // event at the same nanoTime. Each flag is cleared so a later release does not end the
        // same event twice.
        if (recorder.getRecording()) {
            if (pad.getIsPadMustBeCutedInRecording()) {
                recorder.endPadEvent(pad, nanoTime);
                pad.setIsPadMustBeCutedInRecording(false);
            }
            if (pad.chokeGroup != -1) {
                for (int i = 0; i < padCount; ++i) {
                    Pad currentPad = pads[i];
                    if (currentPad.chokeGroup == pad.chokeGroup && currentPad != pad)  {
                        if (currentPad.getIsPadMustBeCutedInRecording()) {
                            recorder.endPadEvent(pads[i], nanoTime);
                            pads[i].setIsPadMustBeCutedInRecording(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays at full left and right volume, priority 0 and loop 0, so the sample plays once, at a
     * rate of pad.pitch. The returned streamId is stored so that release and choke handling can
     * stop exactly this stream.
     */
    public void onPadPressed(Pad pad, long nanoTime) {
        pad.streamId = soundPool.play(pad.sampleId, 1, 1, 0, 0, pad.pitch);
        if (recorder.getRecording()) {
            // Custom and downloadable presets store a filesystem path in samplePath, so the
            // recorder is told to read samples from files. In this class the flag is only ever set
            // to true.
            if (customPreset || presetDownloadable) {
                recorder.setUseFileSystem(true);
            }
            recorder.addPadEvent(pad, nanoTime);
            // Marks the pad as having an open recorded event, which onPadReleased then closes with
            // endPadEvent.
            pad.setIsPadMustBeCutedInRecording(true);
        }
    }

    /**
     * Back goes through the exit dialog, so the preset choice is saved and the whole task is
     * closed instead of just finishing this activity.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showRecordDialog() {
        // The preset name is the default file name, used when the user leaves the input empty.
        recordName = presetManager.presetName.toUpperCase();
        new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.colorPrimary)
                .title(R.string.dialog_record_title)
                .titleColorRes(R.color.text_description)
                .positiveText(R.string.dialog_save)
                .negativeText(R.string.dialog_cancel)
                .contentColorRes(R.color.text_description)
                .input("", "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Only non-empty input replaces the default name and sets
                                // recordNameSet.
                                if(!input.toString().equals("")) {
                                    recordName = input.toString().toUpperCase();
                                    recordNameSet = true;
                                }
                            }
                        })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The processing dialog is shown on the UI thread before the worker
                        // starts, so it is visible for the whole render and export.
                        showRecordingProcessingDialog();
                        final boolean nameSet = recordNameSet;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With no recorded events, the render and export are skipped and
                                // the processing dialog is simply dismissed.
                                if (recorder.padEvents.size() > 0) {
                                    // Rendering and export run off the UI thread so the screen
                                    // does not freeze during the work. The pads are reset only
                                    // after the WAV has been written.
                                    recorder.renderTrack(null);
                                    // Save Audio Recording
                                    recorder.exportWav(recordName, nameSet);
                                    for (Pad pad : pads) pad.resetPlayback();
                                }
                                processingDialog.dismiss();
                            }
                        }).start();
                        // Reset right after starting the thread, so the flag for the next
                        // recording starts false. The thread uses the value taken before it.
                        recordNameSet = false;
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancelling throws away the take, so the next recording starts with an
                        // empty event list.
                        recorder.padEvents.clear();
                        for (Pad pad : pads) pad.resetPlayback();
                        if (recordingDialog != null && recordingDialog.isShowing()) {
                            recordingDialog.dismiss();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate if statements rather than else-if. Only one can match because
        // each compares against a different button.
        if (v == menuButton) {
            navigateTo(new Intent(this, MenuActivity.class));
        }
        if (v == pitchButton) {
            // In pitch editing each pad shows its mode and pitchSteps on two lines. On leaving it,
            // the label is cleared and the pad gets the looped background if it is locked,
            // otherwise the normal one.
            if (!pitchEditing) {
                pitchEditing = true;
                for (Pad pad : pads) {
                    pad.setText(pad.mode + "\n" + Integer.toString(pad.pitchSteps));
                    pad.setBackgroundResource(R.drawable.pad_pitch_editing);
                }
            } else {
                pitchEditing = false;
                for (Pad pad : pads) {
                    pad.setText("");
                    pad.setBackgroundResource(pad.locked ? pad.loopedBackground : pad.normalBackground);
                }
            }
        }
        // A tap while the metronome runs stops it. Otherwise the tempo dialog opens, and the
        // metronome starts only from that dialog's Start button.
        if (v == metronomeButton) {
            if (metronomeActive) {
                metronome.stop();
                metronomeButton.setBackgroundResource(R.drawable.icon_metronome_default);
                metronomeActive = false;
            } else {
                showTempoDialog();
            }
        }
        if (v == recordButton) {
            // Below API 33 (TIRAMISU), recording needs WRITE_EXTERNAL_STORAGE. Without it the
            // press only starts the permission flow and returns without toggling, so the user has
            // to press again after granting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();
                    return;
                }
            }
            // The storage directory is prepared on every press, both at start and at stop.
            AppUtils.prepareDirectory(AppUtils.getStorageDirectory(this), this);
            if (!recorder.getRecording()) {
                // Starting a recording leaves pitch-editing mode so the pads show their normal
                // look while recording.
                if (pitchEditing) {
                    pitchEditing = false;
                    for (Pad pad : pads) {
                        pad.setText("");
                        pad.setBackgroundResource(pad.normalBackground);
                    }
                }
                recordButton.setBackgroundResource(R.drawable.icon_record_active);
                recorder.startRecording();
            } else {
                recordButton.setBackgroundResource(R.drawable.icon_record_default);
                recorder.stopRecording();
                showRecordDialog();
            }
        }
        if (v == sequencerStartButton) {
            // The Sequencer is built once, over the same SoundPool and pads, and reused by later
            // presses.
            if (sequencer == null) {
                sequencer = new Sequencer(this, soundPool,
                        pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8, pad9, pad10, pad11, pad12);
            }
            sequencerDialog = new SequencerDialogFragment();
            sequencerDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // start is skipped if the sequencer is already playing, but a new dialog fragment is
            // still assigned on each press.
            if (!sequencer.isPlaying()) sequencer.start();
            sequencerStarted = true;
            sequencerStartButton.setBackgroundResource(R.drawable.icon_sequencer_active);
        }
        if (v == sequencerStopButton) {
            // Stopping also clears every pad's pattern and unlocks it. Nothing happens if the
            // sequencer was never created or is not playing.
            if (sequencer != null && sequencer.isPlaying()) {
                sequencer.stop();
                sequencerStarted = false;
                sequencerStartButton.setBackgroundResource(R.drawable.icon_sequencer_default);
                for (Pad pad : pads) {
                    pad.clearPattern();
                    pad.locked = false;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        userHash = prefs.getString("userhash", "");
        presetManager = new PresetLoader();
        Intent inIntent = getIntent();
        // The preset is chosen in this order: a "custom_preset" extra, then a "preset_position"
        // extra with its downloadable flag, then the saved preferences, which default to "33" and
        // not downloadable.
        if (inIntent.hasExtra("custom_preset")) {
            customPreset = true;
            presetId = inIntent.getStringExtra("custom_preset");
        } else {
            if (!inIntent.hasExtra("preset_position")) {
                presetId = prefs.getString("currentPresetID", "33");
                presetDownloadable = prefs.getBoolean("isPresetDownloadable", false);
            } else {
                presetId = inIntent.getStringExtra("preset_position");
                presetDownloadable = inIntent.getBooleanExtra("isPresetDownloadable", false);
            }
        }
        if (customPreset) {
            // A presetId that is not numeric makes parseInt throw. If loading returns false,
            // initViews and loadPresetSamples are skipped, so the pads, SoundPool, recorder and
            // button listeners stay unset.
            if (presetManager.loadCustomPreset(Integer.parseInt(presetId), this)) {
                initViews();
                loadPresetSamples(presetManager.presetFolder);
                // The storage permission is checked at startup below API 33 so the request can be
                // made before the first recording.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkStoragePermission();
                    }
                }
                // The rating dialog appears on each successful start until "isRated" is true in
                // preferences.
                if (!prefs.getBoolean("isRated", false)) AppUtils.showRateDialog(this);
            }
        } else {
            if (presetManager.loadPreset(presetId, this)) {
                initViews();
                loadPresetSamples(presetManager.presetFolder);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkStoragePermission();
                    }
                }
                if (!prefs.getBoolean("isRated", false)) AppUtils.showRateDialog(this);
            }
        }
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(MainActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        switch (requestCode) {
            case permissionRequestCode:
                granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Toast.makeText(this,
                        granted ? getString(R.string.permissions_write_external_granted) :
                                getString(R.string.permissions_write_external_denied), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Audio is stopped when the activity leaves the screen. The SoundPool is kept so playback
        // can resume.
        if (metronome != null && metronome.isPlaying()) {
            metronome.stop();
            metronomeButton.setBackgroundResource(R.drawable.icon_metronome_default);
            metronomeActive = false;
        }
        if (sequencer != null && sequencer.isPlaying()) {
            sequencer.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a failed preset load, in which initViews never created the
        // SoundPool. Releasing it here frees all loaded samples.
        if (soundPool != null) soundPool.release();
        super.onDestroy();
    }
}
