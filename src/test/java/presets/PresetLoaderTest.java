/*
 * Checks that PresetLoader rejects preset indexes it cannot load, and that a custom preset written
 * to the JSON configuration file reads back with its folder, name, pad colours and choke groups.
 * The round-trip test writes the file directly with AppUtils.writeConfig and then reads it through
 * a fresh loader. It also checks that creating a preset folder places a default sample beside it.
 */
package presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravenex.drumpadsguru.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PresetLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unknownOrMissingPresetsDoNotLoad() {
        PresetLoader loader = new PresetLoader();
        // load returns the preset list, whose size is one past the last valid index, so that index
        // must fail, as must a negative or non-numeric one.
        int size = loader.load(context).size();
        assertFalse(loader.loadPreset(Integer.toString(size), context));
        assertFalse(loader.loadPreset("-1", context));
        assertFalse(loader.loadPreset("abc", context));
        // no configuration file yet
        assertFalse(loader.loadCustomPreset(0, context));
    }

    @Test
    public void customPresetRoundTripsThroughTheConfigFile() {
        String dir = context.getExternalFilesDir(null) + "/customPresets";
        PresetEntry first = entry("kit_a", "orange");
        PresetEntry second = entry("kit_b", "pink");
        // Writes two entries, with indexes "0" and "1", to the path that loadCustomPreset reads.
        AppUtils.writeConfig(new PresetConfig(new ArrayList<>(Arrays.asList(first, second))),
                dir + "/custom_presets_configuration.json");

        PresetLoader loader = new PresetLoader();
        // Index 1 selects kit_b, so the folder is its id and the name is the one entry built.
        assertTrue(loader.loadCustomPreset(1, context));
        assertEquals("kit_b", loader.presetFolder);
        assertEquals("Name kit_b", loader.presetName);
        // There is one style per sample: 12 samples give 12 styles, each the colour passed to
        // entry.
        assertEquals(12, loader.padStyles.size());
        assertEquals("pink", loader.padStyles.get(0));
        // entry sets no choke groups, and the loader reports -1 for the last pad.
        assertEquals(Integer.valueOf(-1), loader.chokeGroups.get(11));
        // With only two entries, index 2 fails, and the next index equals the entry count, 2.
        assertFalse(loader.loadCustomPreset(2, context));
        assertEquals(2, loader.loadConfig(context).getNextIndex());

        // making a preset's folder also brings the default sample for empty pads
        AppUtils.createDirectory(dir + "/kit_c", context);
        // The default sample lands in customPresets itself, not inside kit_c, and it must be
        // longer than a bare 44-byte WAV header.
        assertTrue(new File(dir, "default_sample.wav").length() > 44);
    }

    private static PresetEntry entry(String id, String color) {
        PresetEntry entry = new PresetEntry();
        entry.setId(id);
        entry.setName("Name " + id);
        // kit_a gets index "0", and any other id gets "1".
        entry.setIndex(id.equals("kit_a") ? "0" : "1");
        for (int i = 1; i <= 12; i++) entry.getSamples().add(new SampleInfo(id + "_" + i + ".wav", color));
        return entry;
    }
}
