/* Stand-in for the download library (not served): the progress listener, told on the main
 * thread after each chunk written. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
