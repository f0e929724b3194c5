package presets;

import java.util.ArrayList;
import java.util.List;

/** A custom preset: its folder id, shown name, index and the 12 pads' samples in pad order. */
public class PresetEntry {
    /**
     * Names the preset's folder under customPresets.
     */
    private String id;
    private String name;
    /**
     * A number kept as a string, parsed by PresetConfig.getNextIndex.
     */
    private String index;
    /**
     * Gson runs this initialiser, so an entry with no "samples" key reads as an empty list.
     */
    private List<SampleInfo> samples = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<SampleInfo> getSamples() {
        return samples;
    }
}
