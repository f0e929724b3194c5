/*
 * Fetches an account record for the given id over HTTP, reads the body into one string, parses it
 * as JSON, and stores the returned hash and coin amount in default shared preferences. The
 * doInBackground method calls readStream and then parseResponse. Parsed values are kept in
 * instance fields. The task returns the coin amount string, or null if any step failed before that
 * field was set.
 */
package sellebex.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCheckTask extends AsyncTask<String, String, String> {

    HttpURLConnection connection;
    Context context;

    String success;
    String userHash;
    String hash;
    String coinAmount;
    SharedPreferences preferences;



    public AccountCheckTask(Context c, String accountId){
        context = c;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        userHash = accountId;
    }

    /**
     * Joins lines with no separators, so newlines are dropped. An IOException during the read is
     * printed, and any text read before it is returned.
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

    /**
     * All three keys are read before anything is stored, so getString throws JSONException and
     * leaves preferences unchanged if any key is missing.
     */
    void parseResponse(String input) throws JSONException{
        JSONObject json = new JSONObject(input);
        success = json.getString("success");
        hash = json.getString("hash");
        coinAmount = json.getString("coin_amount");
        // apply updates memory at once and writes to disk asynchronously, and each of the two
        // edits stores one key.
        preferences.edit().putString("userhash", hash).apply();
        preferences.edit().putString("coin_amount", coinAmount).apply();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL("https://api.beatmaker.example/authenticate/"+userHash);

            connection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(connection.getInputStream());

            parseResponse(readStream(in));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        // Null when the request or the parse failed before coinAmount was assigned.
        return coinAmount;
    }
}
