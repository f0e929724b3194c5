package com.dravenex.drumpadsguru.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the preset logos that are not cached yet into presetLogos/ of the app's external
 * files; a logo that fails is skipped and tried again on the next start.
 */
public class LogoDownloadTask extends AsyncTask<Void, Void, Void> {

    private final File logoDir;
    private final ArrayList<String> logoNames;

    public LogoDownloadTask(Activity activity, ArrayList<String> logoNames) {
        logoDir = new File(activity.getExternalFilesDir(null), "presetLogos");
        this.logoNames = logoNames;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each logo has its own try, so one failure does not stop the rest.
        for (String name : logoNames) {
            File logo = new File(logoDir, name);
            // The name is appended to the URL and the file path as given.
            try (InputStream input = new URL("http://assets.example/resources/app/presetLogos/" + name).openStream();
                 OutputStream output = new FileOutputStream(logo)) {
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                Log.d("LogoDownloadTask", name + ": " + e);
                // A partly written file is removed, so it is not taken as cached next time.
                logo.delete();
            }
        }
        return null;
    }
}
