package presets;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

import model.Preset;

/**
 * Reads the preset catalogue (assets/presets.json, a list whose index is the preset id) and the
 * custom presets' configuration (external files/customPresets/custom_presets_configuration.json).
 * A loaded preset leaves its name, sample folder and its 12 pad styles, modes and choke groups
 * (chokeGroups, -1 for none) in the public fields.
 */
public class PresetLoader {
    /**
     * Asset name of the catalogue.
     */
    public static final String CATALOGUE = "presets.json";

    /** The catalogue preset that loadPreset loaded last. */
    public static Preset currentPreset;

    public String presetName;
    public String presetFolder;
    /**
     * Read by pad position: element i belongs to pad i in all three lists.
     */
    public ArrayList<String> padStyles = new ArrayList<>();
    public ArrayList<String> modes = new ArrayList<>();
    public ArrayList<Integer> chokeGroups = new ArrayList<>();
    /** The custom preset entry that loadPresetAt loaded last. */
    public PresetEntry loadedPreset;

    /** The whole catalogue, in id order; empty when it can't be read. */
    public ArrayList<Preset> load(Context context) {
        // The charset is given explicitly, so the catalogue is read as UTF-8 on any device.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CATALOGUE), "UTF-8")) {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, Preset[].class)));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Loads catalogue preset number id; false when id is no index of the catalogue. */
    public boolean loadPreset(String id, Context context) {
        // Reads and parses the whole catalogue on every call.
        ArrayList<Preset> presets = load(context);
        int index;
        try {
            index = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return false;
        }
        // A negative or past-the-end id returns false and changes no field.
        if (index < 0 || index >= presets.size()) return false;
        Preset preset = presets.get(index);
        currentPreset = preset;
        presetName = preset.getName();
        presetFolder = preset.getFileName();
        // These are copies, so changing the loader's lists leaves the catalogue preset untouched.
        padStyles = new ArrayList<>(preset.getColors());
        modes = new ArrayList<>(preset.getModes());
        chokeGroups = new ArrayList<>(preset.getGroups());
        return true;
    }

    /** Loads the custom preset at position index of the configuration; false when there is none. */
    public boolean loadCustomPreset(int index, Context context) {
        // This also sets loadedPreset.
        if (!loadPresetAt(index, context)) return false;
        presetName = loadedPreset.getName();
        // A custom preset's folder is named by its id.
        presetFolder = loadedPreset.getId();
        padStyles = new ArrayList<>();
        modes = new ArrayList<>();
        chokeGroups = new ArrayList<>();
        for (SampleInfo sample : loadedPreset.getSamples()) {
            padStyles.add(sample.getColor());
            // For custom presets, modes holds each pad's sample file name, not a mode label.
            modes.add(sample.getFileName());
            // Custom pads have no choke group.
            chokeGroups.add(-1);
        }
        return true;
    }

    /** The custom presets' configuration; an empty one when there is no file yet. */
    public PresetConfig loadConfig(Context context) {
        // The same path that CustomPresetsFragment writes to.
        File file = new File(context.getExternalFilesDir(null), "customPresets/custom_presets_configuration.json");
        // A missing file is not created here.
        if (!file.exists()) return new PresetConfig(new ArrayList<PresetEntry>());
        try (Reader reader = new FileReader(file)) {
            // Gson returns null for an empty file, not an empty configuration.
            return new Gson().fromJson(reader, PresetConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
            return new PresetConfig(new ArrayList<PresetEntry>());
        }
    }

    /** Keeps the custom preset at position index in loadedPreset; false when there is none. */
    public boolean loadPresetAt(int index, Context context) {
        PresetConfig config = loadConfig(context);
        // index is the position in the list, not the entry's index field.
        if (index < 0 || index >= config.getPresets().size()) return false;
        loadedPreset = config.getPresets().get(index);
        return true;
    }
}
