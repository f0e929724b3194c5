package tutorialdata;

import java.util.ArrayList;

/**
 * One tutorial pattern: its tempo, the pads it leaves out, and one group of pad indices (0 to 11)
 * for each sixteenth step, empty for a rest.
 */
public class Tutorial {

    private int bpm;
    private ArrayList<Integer> disabledPads;
    private ArrayList<ArrayList<Integer>> beatGroups;

    /**
     * The lists are stored as given, not copied. The getters return the same objects, so any
     * change made by the caller shows in this tutorial.
     */
    public Tutorial(int bpm, ArrayList<Integer> disabledPads, ArrayList<ArrayList<Integer>> beatGroups) {
        this.bpm = bpm;
        this.disabledPads = disabledPads;
        this.beatGroups = beatGroups;
    }

    public int getBpm() {
        return bpm;
    }

    public ArrayList<Integer> getDisabledPads() {
        return disabledPads;
    }

    public ArrayList<ArrayList<Integer>> getBeatGroups() {
        return beatGroups;
    }
}
