package tutorialdata;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the tutorials from assets: the basic ones (played on preset 33) or the preset ones, where
 * the list index is the preset's position.
 */
public class TutorialReader {

    static final String BASIC_FILE = "tutorials/basic_tutorials.json";
    static final String PRESETS_FILE = "tutorials/preset_tutorials.json";

    /**
     * A file that cannot be read or parsed gives an empty list, so every index is past its end.
     */
    public ArrayList<Tutorial> readTutorials(Context context, boolean basic) {
        ArrayList<Tutorial> tutorials = new ArrayList<>();
        try (InputStream in = context.getAssets().open(basic ? BASIC_FILE : PRESETS_FILE)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // A read into a non-empty buffer returns at least one byte, or -1 at the end of the
            // stream. Stopping on anything not above zero therefore ends only at the end of the
            // file.
            for (int n; (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
            // The text is decoded only after the whole file is in memory, so a multi-byte UTF-8
            // character split across two reads still decodes intact.
            JSONArray array = new JSONArray(text.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ArrayList<ArrayList<Integer>> beatGroups = new ArrayList<>();
                JSONArray steps = item.getJSONArray("beatGroups");
                // Each step must be an array of integers, empty for a rest. A missing key or a
                // non-integer value throws JSONException, which empties the whole result.
                for (int s = 0; s < steps.length(); s++) beatGroups.add(toList(steps.getJSONArray(s)));
                tutorials.add(new Tutorial(item.getInt("bpm"), toList(item.getJSONArray("disabledPads")), beatGroups));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Clearing drops any tutorials parsed before the failing entry, so a file is used
            // whole or not at all.
            tutorials.clear();
        }
        return tutorials;
    }

    private static ArrayList<Integer> toList(JSONArray array) throws JSONException {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getInt(i));
        return list;
    }
}
