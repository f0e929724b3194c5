package presets;

/** A custom preset pad's sample file (in the preset's folder) and its colour ("" for none). */
public class SampleInfo {
    /**
     * A bare file name, looked up in the preset's folder.
     */
    private String fileName;
    private String color;

    public SampleInfo(String fileName, String color) {
        this.fileName = fileName;
        this.color = color;
    }

    public String getFileName() {
        return fileName;
    }

    public String getColor() {
        return color;
    }

    /**
     * Only the colour can change; the file name is fixed at construction.
     */
    public void setColor(String color) {
        this.color = color;
    }
}
