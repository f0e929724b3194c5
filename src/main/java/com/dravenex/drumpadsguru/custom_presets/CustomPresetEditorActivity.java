/*
 * Lets the user give each of twelve pads a sample and colour, try them through a SoundPool, and
 * save the result as a preset folder plus an entry in a shared JSON config. onCreate calls
 * initViews first, which reads the EDIT_MODE extra and builds the arrays, pads and paths the other
 * methods use, and then loads the stored preset when editing. Choosing a sample runs from a pad
 * touch through showSampleDialog to onSampleChosen, which fills the selected slot. Saving needs at
 * least minSamples assigned pads, then either updates the existing entry or asks for a name and
 * writes a new one.
 */
package com.dravenex.drumpadsguru.custom_presets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.menu.MenuActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import presets.SampleInfo;
import presets.PresetEntry;
import presets.PresetConfig;
import presets.TutorialDialog;

import presets.PresetLoader;



/**
 * Editor for a 12-pad preset. `samplePaths`, `sampleColors` and `pads` are parallel arrays indexed
 * 0..11. An empty string means the pad has no sample.
 */
public class CustomPresetEditorActivity extends Activity implements CustomSampleDialog.SampleChoiceListener {
    Dialog saveDialog;
    SharedPreferences prefs;
    PresetLoader presetStore;
    String configPath;
    SoundPool soundPool;
    CustomPad pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8, pad9, pad10, pad11, pad12;
    CustomPad[] pads;
    com.dravenex.drumpadsguru.util.AppUtils fileUtil;
    private String[] samplePaths;
    private String[] sampleColors;
    /**
     * Set by showSampleDialog and read back in onSampleChosen to know which pad the chosen sample
     * belongs to.
     */
    private int selectedPadIndex;
    private CustomSampleDialog sampleDialog;
    private String presetId;
    private String presetsDir;
    private String presetName;
    private final int minSamples = 3;
    /**
     * True when opened with the EDIT_MODE extra or after a first save; it makes later saves go to
     * updatePreset instead of the naming dialog.
     */
    boolean editMode;
    /**
     * Position of this preset in the config's preset list, taken from the intent or set by
     * saveConfig.
     */
    int presetIndex;
    PresetEntry currentPreset;

    @Override
    public void onSampleChosen(String samplePath, String sampleColor, String sampleTitle) {
        // An empty path leaves the pad and its slot unchanged.
        if (!samplePath.equals("")) {
            samplePaths[selectedPadIndex] = samplePath;
            sampleColors[selectedPadIndex] = sampleColor;
            pads[selectedPadIndex].setText(sampleTitle);
            pads[selectedPadIndex].setPadSamplePath(samplePath);
            // Colour names are mapped to drawables; an unrecognised name yields 0 for both states.
            pads[selectedPadIndex].setBackgrounds(getColorResource(sampleColor), getPressedColorResource(sampleColor));
            pads[selectedPadIndex].showNormalBackground();
            loadPadSound(pads[selectedPadIndex]);
        }
    }

    public void backToMenuActivity(View v) {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
    }

    /**
     * Copies each slot's sample into presetsDir/presetId as presetId_N.wav, with N running from 1
     * to 12, and copies the default sample for empty slots. Example: slot 0 of preset "my_kit" is
     * written as my_kit_1.wav.
     */
    void saveSampleFiles() {
        String presetPath = this.presetsDir + "/" + this.presetId;
        String defaultFilePath = this.presetsDir + "/" + com.dravenex.drumpadsguru.util.AppUtils.DEFAULT_SAMPLE;
        File presetDir = new File(this.presetsDir + "/" + this.presetId);
        // The preset directory is created only when it is missing.
        if (!presetDir.exists()) {
            com.dravenex.drumpadsguru.util.AppUtils.createDirectory(presetPath, this);
        }
        for (int i = 0; i < samplePaths.length; i++) {
            if (samplePaths[i].equals("")) {
                com.dravenex.drumpadsguru.util.AppUtils.copyFile(
                        defaultFilePath, presetPath + "/" + this.presetId + "_" + Integer.toString(i + 1) + ".wav");
            } else {
                com.dravenex.drumpadsguru.util.AppUtils.copyFile(
                        samplePaths[i], presetPath + "/" + this.presetId + "_" + Integer.toString(i + 1) + ".wav");
            }
        }
    }

    /**
     * Sample file names here must match the names `saveSampleFiles` writes. An existing config
     * gets the entry appended with its next index. Otherwise a new config is created with index
     * "0". `presetIndex` keeps the new entry's position, which later saves update.
     */
    void saveConfig() {
        PresetEntry currentPreset = new PresetEntry();
        currentPreset.setId(this.presetId);
        currentPreset.setName(this.presetName);
        // Slot i-1 maps to file number i, matching the names saveSampleFiles writes.
        for (int i = 1; i <= 12; i++) {
            SampleInfo sampleInfo = new SampleInfo(
                    this.presetId + "_" + Integer.toString(i) + ".wav", sampleColors[i - 1]
            );
            currentPreset.getSamples().add(sampleInfo);
        }
        File configFile = new File(configPath);
        PresetConfig config = null;
        List<PresetEntry> presetEntryList = new ArrayList<PresetEntry>();
        if (configFile.exists()) {
            config = presetStore.loadConfig(this);
            // The stored index string comes from the config's next index, not from the list
            // position kept in presetIndex below.
            currentPreset.setIndex(Integer.toString(config.getNextIndex()));
            config.getPresets().add(currentPreset);
        } else {
            currentPreset.setIndex("0");
            presetEntryList.add(currentPreset);
            config = new PresetConfig(presetEntryList);
        }
        // In both branches the new entry is last in the list, so its position is size minus one;
        // for example, appending to a config with 3 presets gives presetIndex 3.
        this.presetIndex = config.getPresets().size() - 1;
        com.dravenex.drumpadsguru.util.AppUtils.writeConfig(config, configPath);
    }

    /**
     * The empty name maps to custom_pad, the drawable CustomPad checks to decide whether a touch
     * opens the picker.
     */
    int getColorResource(String colorName) {
        int colorResId = 0;
        switch (colorName) {
            case "orange":
                colorResId = R.drawable.orange_normal;
                break;
            case "":
                colorResId = R.drawable.custom_pad;
                break;
            case "blue":
                colorResId = R.drawable.blue_normal;
                break;
            case "pink":
                colorResId = R.drawable.pink_normal;
                break;
            case "green":
                colorResId = R.drawable.green_normal;
                break;
            default:
                break;

        }
        return colorResId;
    }

    /**
     * Pressed-state twin of getColorResource; the empty name maps to the same custom_pad drawable
     * in both states.
     */
    int getPressedColorResource(String colorName) {
        int colorResId = 0;
        switch (colorName) {
            case "orange":
                colorResId = R.drawable.orange_pressed;
                break;
            case "":
                colorResId = R.drawable.custom_pad;
                break;
            case "blue":
                colorResId = R.drawable.blue_pressed;
                break;
            case "pink":
                colorResId = R.drawable.pink_pressed;
                break;
            case "green":
                colorResId = R.drawable.green_pressed;
                break;
            default:
                break;

        }
        return colorResId;
    }

    /**
     * Reads the entry at this.presetIndex from presetStore.loadedPreset after loadPresetAt, then
     * fills the slot arrays and pads, with absolute paths built as presetsDir/presetId/fileName.
     */
    void loadPreset(int presetIndex) {
        presetStore.loadPresetAt(this.presetIndex, this);
        this.currentPreset = this.presetStore.loadedPreset;
        this.presetName = this.currentPreset.getName();
        this.presetId = this.currentPreset.getId();
        for (int i = 0; i < samplePaths.length; i++) {
            // The entry must hold at least as many samples as there are slots, or get(i) throws.
            samplePaths[i] = presetsDir + "/" + this.presetId + "/" + this.currentPreset.getSamples().get(i).getFileName();
            sampleColors[i] = this.currentPreset.getSamples().get(i).getColor();
        }
        for (int i = 0; i < pads.length; i++) {
            // Pads are labelled with the stored file names rather than sample titles.
            pads[i].setText(this.currentPreset.getSamples().get(i).getFileName());
            pads[i].setBackgrounds(getColorResource(sampleColors[i]), getPressedColorResource(sampleColors[i]));
            pads[i].showNormalBackground();
            pads[i].setPadSamplePath(samplePaths[i]);
            loadPadSound(pads[i]);
        }
    }

    /**
     * Pads with empty paths are skipped and keep their old soundId; SoundPool loads
     * asynchronously, so a tap straight after loading may play nothing.
     */
    void loadPadSound(CustomPad pad) {
        if (!pad.samplePath.equals("")) {
            try {
                pad.soundId = soundPool.load(pad.samplePath, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void playPadSound(CustomPad pad) {
        // Plays at full volume on both channels with priority 0, no loop and normal rate; the
        // stream ID is kept so stopPadSound can stop it.
        pad.streamId = soundPool.play(pad.soundId, 1, 1, 0, 0, 1);
    }


    /**
     * The config is written before the sample files, and editMode is set afterwards so the next
     * save goes through updatePreset.
     */
    void savePreset() {
        saveConfig();
        saveSampleFiles();
        this.editMode = true;
    }


    void loadAd() {
        AdView adView = findViewById(R.id.adViewCustomPresetEditor);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void showSampleDialog(int padIndex) {
        selectedPadIndex = padIndex;
        sampleDialog = new CustomSampleDialog();
        sampleDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        sampleDialog.show(this.getFragmentManager(), "customPresetDialogFragment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_preset_editor);
        initViews();
        // loadPreset needs the arrays, pads, paths and presetStore that initViews has just set up.
        if (this.editMode) {
            loadPreset(presetIndex);
        }
        loadAd();
        showTutorialIfNeeded();
    }

    void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        LinearLayout saveDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_save_record, null);
        builder.setView(saveDialogLayout);

        TextView saveDialogTitle = saveDialogLayout.findViewById(R.id.textViewDialogSaveRecordTitle);
        saveDialogTitle.setText(getString(R.string.custom_preset_dialog_save_title));

        final EditText saveDialogEditText = saveDialogLayout.findViewById(R.id.editTextDialogSaveRecord);
        final Button saveDialogSave = saveDialogLayout.findViewById(R.id.buttonDialogSaveRecordSave);
        Button saveDialogCancel = saveDialogLayout.findViewById(R.id.buttonDialogSaveRecordCancel);

        saveDialogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String presetName = saveDialogEditText.getText().toString();
                // An empty name is rejected with an error and a shake, and the dialog stays open.
                if (presetName.equals("")) {
                    saveDialogEditText.setError(getString(R.string.custom_preset_dialog_name_is_null));
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    saveDialogEditText.startAnimation(anim);
                } else {
                    CustomPresetEditorActivity.this.presetName = saveDialogEditText.getText().toString();
                    // The id becomes the folder name and file prefix; for example, "My Kit"
                    // becomes "my_kit".
                    CustomPresetEditorActivity.this.presetId = CustomPresetEditorActivity.this.presetName.replace(" ", "_").toLowerCase();
                    savePreset();
                    // Only a successful save closes the dialog.
                    if (saveDialog != null && saveDialog.isShowing()) {
                        saveDialog.dismiss();
                    }
                }
            }
        });

        saveDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveDialog != null && saveDialog.isShowing()) {
                    saveDialog.dismiss();
                }
            }
        });

        saveDialog = builder.create();
        // Taps outside the dialog don't close it, so only Save or Cancel can.
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        saveDialog.show();
    }

    void showTutorialIfNeeded() {
        // The tutorial shows until the "tutorial" preference equals "done"; a missing key reads as
        // "0".
        String tutorialState = prefs.getString("tutorial", "0");
        if (!tutorialState.equals("done")) {
            DialogFragment dialog = new TutorialDialog();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.show(this.getFragmentManager(), "customPresetTutorialDialogFragment");
        }
    }

    public void stopPadSound(CustomPad pad) {
        this.soundPool.stop(pad.streamId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the pool frees its loaded sounds and can no longer play.
        soundPool.release();
    }

    /**
     * Writes the current colours into the stored entry at presetIndex, saves the config and then
     * copies changed samples through renameSampleFiles; stored file names stay as they are. Does
     * nothing when the config file is absent.
     */
    void updatePreset() {
        File configFile = new File(this.configPath);
        if (configFile.exists()) {
            ArrayList<String> samplesRenamingList = new ArrayList<String>();
            PresetConfig config = this.presetStore.loadConfig(this);
            PresetEntry editablePreset = config.getPresets().get(this.presetIndex);
            File presetFolder = new File(getExternalFilesDir(null).toString() + "/customPresets/" + config.getPresets().get(this.presetIndex).getId());
            for (int i = 0; i < 12; i++) {
                editablePreset.getSamples().get(i).setColor(sampleColors[i]);
                samplesRenamingList.add(editablePreset.getSamples().get(i).getFileName());
            }
            com.dravenex.drumpadsguru.util.AppUtils.writeConfig(config, this.configPath);
            renameSampleFiles(samplesRenamingList);
            Toast.makeText(CustomPresetEditorActivity.this, getString(R.string.custom_preset_updated), Toast.LENGTH_SHORT).show();
        }
    }

    public void saveCustomPresetButton(View v) {
        // Example: three assigned pads meet minSamples of 3, while two only show a toast.
        int sumOfSamples = 0;
        for (int i = 0; i < samplePaths.length; i++) {
            if (!samplePaths[i].equals("")) {
                sumOfSamples++;
            }
        }
        if (sumOfSamples >= minSamples) {
            if (this.editMode) {
                updatePreset();
            } else {
                showSaveDialog();
            }
        } else {
            Toast.makeText(CustomPresetEditorActivity.this, getString(R.string.custom_preset_not_enough_samples_selected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies a slot's sample over presetId_N.wav only when its current path differs from the
     * stored file's path. Example: slot 0 already pointing at presetsDir/my_kit/my_kit_1.wav is
     * left alone.
     */
    void renameSampleFiles(ArrayList<String> files) {
        String presetPath = this.presetsDir + "/" + this.presetId;
        for (int i = 0; i < samplePaths.length; i++) {
            if (!(this.presetsDir + "/" + this.presetId + "/" + files.get(i)).equals(samplePaths[i])) {
                com.dravenex.drumpadsguru.util.AppUtils.copyFile(samplePaths[i], presetPath + "/" + this.presetId + "_" + Integer.toString(i + 1) + ".wav");
            }
        }
    }

    private void initViews() {
        if (this.getIntent().hasExtra("EDIT_MODE")) {
            this.editMode = true;
            // In edit mode presetIndex is the EDIT_MODE extra's int value, and presetId comes from
            // CUSTOM_PRESET_ID.
            this.presetIndex = this.getIntent().getIntExtra("EDIT_MODE", 9000);
            this.presetId = this.getIntent().getStringExtra("CUSTOM_PRESET_ID");
        }
        this.pad1 = findViewById(R.id.customPad1);
        this.pad2 = findViewById(R.id.customPad2);
        this.pad3 = findViewById(R.id.customPad3);
        this.pad4 = findViewById(R.id.customPad4);
        this.pad5 = findViewById(R.id.customPad5);
        this.pad6 = findViewById(R.id.customPad6);
        this.pad7 = findViewById(R.id.customPad7);
        this.pad8 = findViewById(R.id.customPad8);
        this.pad9 = findViewById(R.id.customPad9);
        this.pad10 = findViewById(R.id.customPad10);
        this.pad11 = findViewById(R.id.customPad11);
        this.pad12 = findViewById(R.id.customPad12);
        // All slots start as empty strings, so the equals("") checks across the class never see
        // null.
        this.samplePaths = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        this.sampleColors = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        // Up to twelve streams, one per pad, so every pad can sound at once.
        soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
        // This array order fixes which pad view each slot index refers to.
        pads = new CustomPad[]{pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8, pad9, pad10, pad11, pad12};
        for (int i = 0; i < pads.length; i++) {
            pads[i].index = i;
        }
        this.presetsDir = getExternalFilesDir(null).toString() + "/customPresets";
        this.configPath = getExternalFilesDir(null).toString() + "/customPresets/custom_presets_configuration.json";
        this.fileUtil = new com.dravenex.drumpadsguru.util.AppUtils(this);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.presetStore = new PresetLoader();
    }
}
