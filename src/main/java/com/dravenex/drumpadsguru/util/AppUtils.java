package com.dravenex.drumpadsguru.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.network.ConnectionDetector;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

import presets.PresetConfig;

/** File, folder, network and rating helpers shared by the screens. */
public class AppUtils {
    /**
     * File name of the bundled asset, and of its copy under customPresets in the app's external
     * files.
     */
    public static final String DEFAULT_SAMPLE = "default_sample.wav";

    /**
     * The context is not kept; every helper is static and takes what it needs.
     */
    public AppUtils(Context context) {
    }

    /** The folder the recordings are exported to and listed from. */
    public static String getStorageDirectory(Context context) {
        // There is no trailing slash, so a file name is joined to this with "/". The context is
        // not used.
        return Environment.getExternalStorageDirectory() + "/Drum Pads Guru";
    }

    /** Makes the folder at path when it is missing. */
    public static void prepareDirectory(String path, Context context) {
        File dir = new File(path);
        // mkdirs also makes missing parent folders. Its false result is ignored, so a folder that
        // can't be made only shows when a file is written into it.
        if (!dir.exists()) dir.mkdirs();
    }

    /**
     * Makes the folder at path (a custom preset's folder) and puts default_sample.wav from assets
     * into the customPresets folder when it is not there yet: the editor copies it to empty pads.
     */
    public static void createDirectory(String path, Context context) {
        // This also runs when the folder already exists; mkdirs then does nothing.
        new File(path).mkdirs();
        File defaultSample = new File(context.getExternalFilesDir(null), "customPresets/" + DEFAULT_SAMPLE);
        if (!defaultSample.exists()) {
            // customPresets may not exist yet for the first custom preset, and FileOutputStream
            // does not create folders.
            defaultSample.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DEFAULT_SAMPLE)) {
                // On a read or write error the exception is only printed and the method returns
                // normally.
                copy(in, defaultSample.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates or overwrites destination. Errors are printed, not thrown, so the caller can't tell
     * that a copy failed.
     */
    public static void copyFile(String source, String destination) {
        try (InputStream in = new FileInputStream(source)) {
            copy(in, destination);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies from the stream's current position to its end. The caller opens and closes in.
     */
    private static void copy(InputStream in, String destination) throws IOException {
        try (OutputStream out = new FileOutputStream(destination)) {
            // Copies in chunks of at most 8 KB. Only the bytes each read returns are written.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
        }
    }

    /** Writes the custom presets' configuration as JSON to path. */
    public static void writeConfig(PresetConfig config, String path) {
        // FileWriter does not make parent folders, so customPresets is made here on the first
        // save.
        new File(path).getParentFile().mkdirs();
        // Truncates any existing file before Gson writes the whole configuration.
        try (Writer writer = new FileWriter(path)) {
            new Gson().toJson(config, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A new detector is made on each call; nothing is cached.
        return new ConnectionDetector(context).isConnected();
    }

    /** Asks for a rating; rating opens the app's store page and stores isRated, so it asks no more. */
    public static void showRateDialog(final Activity activity) {
        // "Later" only closes the dialog and leaves isRated unset.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the store is opened, so isRated is true even when no app
                        // handles the link.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isRated", true).apply();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .show();
    }
}
