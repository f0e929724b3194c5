/*
 * Extracts a zip archive on the calling thread. unzip walks the entries in order, makes folders
 * for directory entries and parent folders for file entries, and streams each file's bytes through
 * one buffer.
 */
package com.dravenex.drumpadsguru.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Extracts a zip archive into a folder, in the calling thread. */
public class UnzipTask {
    private final String zipPath;
    private final String dir;

    public UnzipTask(String zipPath, String dir) {
        this.zipPath = zipPath;
        this.dir = dir;
    }

    /** Extracts every entry under dir, keeping the archive's folders; false on a read error. */
    public boolean unzip() {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are resolved under dir, so a nested name such as "kit/snare.wav"
                // recreates the archive's folder tree.
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here too, since an archive may list a file without, or
                // before, its folder entry.
                target.getParentFile().mkdirs();
                // in.read returns -1 at the end of the current entry, so each output file gets
                // only its own bytes.
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            // Any IOException ends the whole extraction; files already written stay on disk.
            Log.e(Constants.TAG, "unzip " + zipPath, e);
            return false;
        }
    }
}
