/* Stand-in for the download library (not served): the pause listener. This stand-in has no
 * pause, so it is never called. */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
