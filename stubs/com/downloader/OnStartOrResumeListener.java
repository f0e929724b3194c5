/* Stand-in for the download library (not served): the start listener, told on the main thread
 * when the download starts. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
