/* Stand-in for the download library (not served): the download listener, told on the main
 * thread of an error or of completion. */
package com.downloader;

public interface OnDownloadListener {
    void onError(Error error);

    void onDownloadComplete();
}
