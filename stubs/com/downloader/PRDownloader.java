/* Stand-in for the download library (not served): its entry point. Its set-up call needs nothing
 * here; download(url, dir, fileName) starts a request's builder. */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    /**
     * Empty, unlike the library's initialize.
     */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dir, String fileName) {
        return new DownloadRequestBuilder(url, dir, fileName);
    }
}
