package presets;

import java.util.List;

/** The custom presets' configuration file: the list of custom presets in the order shown. */
public class PresetConfig {
    /**
     * Read from and written to the JSON key "presets" by Gson.
     */
    private List<PresetEntry> presets;

    public PresetConfig(List<PresetEntry> presets) {
        this.presets = presets;
    }

    public List<PresetEntry> getPresets() {
        return presets;
    }

    /** One more than the highest index given so far, 0 for none. */
    public int getNextIndex() {
        int next = 0;
        for (PresetEntry entry : presets) {
            // Indexes are numbers stored as strings; a non-number throws NumberFormatException.
            // For example, "0" and "3" give 4, so gaps left by deletions are not reused.
            next = Math.max(next, Integer.parseInt(entry.getIndex()) + 1);
        }
        return next;
    }
}
