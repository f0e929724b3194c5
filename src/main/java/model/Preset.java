package model;

import java.util.List;

/**
 * One preset of the catalogue (assets/presets.json); its position in the catalogue is its id.
 * Flags are the strings "0" and "1": downloaded ("1": the samples are downloaded into the app's
 * external files, "0": bundled in assets), free ("0": paid), dialog ("1": opening it offers play
 * and tutorial).
 */
public class Preset {
    /**
     * Gson fills these from the catalogue by field name, so renaming a field loses its value.
     * fileName is the name of the preset's sample folder.
     */
    private String name, tag, title, description, fileName, youtubeId, downloaded, free, dialog, logo;
    /** Per pad, 12 each: colour ("blue", "green", "orange", "pink"), mode label, choke group (-1 none). */
    private List<String> colors, modes;
    /**
     * Integers, so -1 can mark a pad with no choke group.
     */
    private List<Integer> groups;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * The raw flag string. It is null when the catalogue entry leaves the key out.
     */
    public String getDownloaded() {
        return downloaded;
    }

    public String getFreeFlag() {
        return free;
    }

    public String getDialogFlag() {
        return dialog;
    }

    public String getLogoFileName() {
        return logo;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getModes() {
        return modes;
    }

    public List<Integer> getGroups() {
        return groups;
    }
}
