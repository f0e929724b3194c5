/*
 * Sends a purchase token, user hash and item name to the server for verification, and stores the
 * coin balance the server replies with. The doInBackground method URL-encodes each value into the
 * query string, and readStream collects the body. parseResponse then reads success and coin_amount
 * and writes the balance to default shared preferences using commit. The task returns the success
 * string, or null if the request or the parse failed.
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
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPurchaseTask extends AsyncTask<String, String, String> {

    HttpURLConnection connection;
    Context context;
    String purchaseToken;
    String userHash;
    String itemName;

    String success;
    String coinAmount;

    SharedPreferences preferences;


    public VerifyPurchaseTask(Context c, String token, String hash, String item){
        context = c;
        purchaseToken = token;
        userHash = hash;
        itemName = item;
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

    /**
     * Both keys must be present, or getString throws and the stored balance is not changed.
     */
    void parseResponse(String input) throws JSONException{
        JSONObject json = new JSONObject(input);
        success = json.getString("success");
        coinAmount = json.getString("coin_amount");
        // commit blocks until the write finishes, so the balance is saved before doInBackground
        // returns.
        preferences.edit().putString("coin_amount", coinAmount).commit();
        Log.d("balance", coinAmount);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // String.valueOf turns a null field into the text "null" before encoding, so
            // URLEncoder never receives null. UTF-8 is a charset every Java platform supports, so
            // the encoding step cannot fail for lack of that charset.
            URL url = new URL("https://api.beatmaker.example/verify_purchase?app_id=YOUR_APP_ID&purchase_token="
                    + URLEncoder.encode(String.valueOf(purchaseToken), "UTF-8")
                    + "&user_hash=" + URLEncoder.encode(String.valueOf(userHash), "UTF-8")
                    + "&item_name=" + URLEncoder.encode(String.valueOf(itemName), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(connection.getInputStream());
            parseResponse(readStream(in));
            Log.d("response", "response status is "+success);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        // The success string from the reply, or null if an exception occurred before it was set.
        return success;
    }
}
