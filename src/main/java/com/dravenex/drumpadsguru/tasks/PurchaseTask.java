/*
 * Sends one request off the main thread, with the user hash and preset position in the path. The
 * whole response body is read into one string, parsed as JSON, and its "success" field is
 * returned. Any exception along the way, whether from the network, an HTTP error, bad JSON or a
 * missing field, gives "0".
 */
package com.dravenex.drumpadsguru.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Buys a preset with the user's coins at the server; returns the server's code: "1" bought,
 * "-2" not enough coins, "-3" already bought, "0" when the request failed.
 */
public class PurchaseTask extends AsyncTask<String, String, String> {

    String userHash, presetPosition;

    public PurchaseTask(Context c, String userHash, String presetPosition) {
        this.userHash = userHash;
        this.presetPosition = presetPosition;
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://api.beatmaker.example/buy_preset/" + userHash + "/" + presetPosition + "?app_id=YOUR_APP_ID");
            connection = (HttpURLConnection) url.openConnection();
            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            }
            // getString throws when the key is absent, which the catch turns into "0". A numeric
            // value comes back as its text, so 1 becomes "1".
            return new JSONObject(response.toString()).getString("success");
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            // Runs after both the return and the catch, so the connection is released in every
            // outcome.
            if (connection != null) connection.disconnect();
        }
    }
}
