/*
 * Downloads the presets a user owns and the list of paid presets, then mirrors them into default
 * shared preferences. The doInBackground method fetches the JSON body. parsePresets stores each
 * purchased preset as a preference keyed by its name, with the user hash as its value. Any paid
 * preset that is unlocked locally but missing from the purchased list is reset to the marker
 * "not_exist". The task returns the success string from the reply, or null if fetching or parsing
 * failed.
 */
package sellebex.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresetFetchTask extends AsyncTask<String, String, String> {

    HttpURLConnection connection;
    Context context;
    String userHash;

    String success;
    /**
     * Filled by parsePresets only when success equals "1"; otherwise both stay null.
     */
    String[] purchasedPresets, notFreePresets;

    SharedPreferences preferences;


    public PresetFetchTask(Context c, String param){
        context = c;
        userHash = param;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Joins lines with no separators; a read error is printed and the partial text is returned.
     */
    private String readStream(InputStream responseStream){
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        String line;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }


    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL("https://api.beatmaker.example/user_presets/"+userHash+"?app_id=YOUR_APP_ID");

            connection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(connection.getInputStream());

            parsePresets(readStream(in));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        // The success string from the reply, or null if the request or the parse failed first.
        return success;
    }

    void parsePresets(String input) throws JSONException{
        JSONObject json = new JSONObject(input);
        success = json.getString("success");
        // Any other success value leaves preferences untouched and returns early.
        if (success.equals("1")){
            JSONArray presets = json.getJSONArray("presets");
            purchasedPresets = new String[presets.length()];
            for(int i = 0; i < presets.length(); i++){
                purchasedPresets[i] = presets.getString(i);
                // commit writes synchronously on this background thread, with one edit for each
                // purchased preset.
                preferences.edit().putString(purchasedPresets[i], userHash).commit();
                Log.d("purchased", "Purchased is "+purchasedPresets[i]);
            }
            // If not_free is missing, getJSONArray throws after the purchased presets have already
            // been stored.
            JSONArray notFree = json.getJSONArray("not_free");
            notFreePresets = new String[notFree.length()];
            for(int i = 0; i < notFree.length(); i++){
                notFreePresets[i] = notFree.getString(i);
                Log.d("purchased", "Not free is "+notFreePresets[i]);
            }
            // Paid presets unlocked locally but missing from the purchased list are locked again.
            for(int i = 0; i < notFreePresets.length; i++){
                // A paid preset counts as unlocked locally when its preference exists and does not
                // hold the marker.
                if(!preferences.getString(notFreePresets[i], "not_exist").equals("not_exist")) {
                    // Example: purchased [a], not_free [a, b], with both stored locally: a is
                    // kept, and b is overwritten with "not_exist".
                    if (Arrays.asList(purchasedPresets).contains(notFreePresets[i])) {
                        Log.d("purchased", "preset Is Purchased " + notFreePresets[i]);
                    } else {
                        Log.d("purchased", "preset Is NOT Purchased " + notFreePresets[i]);
                        preferences.edit().putString(notFreePresets[i], "not_exist").commit();
                    }
                }
            }
        }
    }
}
