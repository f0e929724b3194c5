/*
 * Asks the server for the balance that belongs to a user hash, parses the JSON reply, and saves
 * its coin_amount in default shared preferences. The doInBackground method builds the request,
 * readStream collects the body into one string, and parseBalance extracts and stores the value.
 * The task returns that coin amount, or null if anything failed before it was set.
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

import org.json.JSONException;
import org.json.JSONObject;

public class CoinAmountTask extends AsyncTask<String, String, String> {

    HttpURLConnection connection;
    Context context;

    String success;
    String hash;
    String coinAmount;

    SharedPreferences preferences;


    public CoinAmountTask(Context c, String userHash){
        context = c;
        hash = userHash;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Joins lines with newlines removed; a read error is printed and the partial text is returned.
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
     * Both keys must be present; otherwise getString throws before anything is stored, and the
     * saved balance keeps its earlier value.
     */
    void parseBalance(String input) throws JSONException{
        JSONObject json = new JSONObject(input);
        success = json.getString("success");
        coinAmount = json.getString("coin_amount");
        // apply makes the value readable from preferences at once, while the disk write happens
        // asynchronously.
        preferences.edit().putString("coin_amount", coinAmount).apply();
        Log.d("balance", coinAmount);

    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Logs only whether the hash is set, never its value.
            Log.d("sign", "hash is " + (hash == null ? "null" : "present"));
            URL url = new URL("https://api.beatmaker.example/get_balance/"+hash);

            connection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(connection.getInputStream());

            parseBalance(readStream(in));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        // Null if the request or the parse failed before coinAmount was assigned.
        return coinAmount;
    }
}
