/* Stand-in for the outside download library (not served): the download request that
 * DownloadRequestBuilder makes. start(listener) really fetches the URL through
 * URL.openConnection into dir/fileName on a background thread; start, progress, completion and
 * errors (an HTTP error status too) reach the listeners on the main thread. */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

public class DownloadRequest {
    private final String url, dir, fileName;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStart;
    private OnProgressListener onProgress;

    public DownloadRequest(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStart = listener;
        return this;
    }

    /** No pause here, so the pause listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** No cancel here, so the cancel listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    /**
     * Returns nothing in this stub, unlike the library's start, which returns the download id used
     * to pause or cancel the download.
     */
    public void start(final OnDownloadListener listener) {
        if (onStart != null) mainThread.post(onStart::onStartOrResume);
        Thread thread = new Thread(() -> download(listener), "download " + fileName);
        thread.setDaemon(true);
        thread.start();
    }

    private void download(final OnDownloadListener listener) {
        File file = new File(dir, fileName);
        try {
            URLConnection connection = new URL(url).openConnection();
            int status = connection instanceof HttpURLConnection
                    ? ((HttpURLConnection) connection).getResponseCode() : 200;
            if (status >= 400) {
                // This stub's Error carries no detail, unlike the library's Error, which tells a
                // server error from a connection error.
                mainThread.post(() -> listener.onError(new Error()));
                return;
            }
            final long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final Progress progress = new Progress(done, total);
                    if (onProgress != null) mainThread.post(() -> onProgress.onProgress(progress));
                }
            }
            mainThread.post(listener::onDownloadComplete);
        } catch (IOException e) {
            file.delete();
            mainThread.post(() -> listener.onError(new Error()));
        }
    }
}
