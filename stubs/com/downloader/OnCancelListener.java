/* Stand-in for the download library (not served): the cancel listener. This stand-in has no
 * cancel, so it is never called. */
package com.downloader;

/**
 * Lacks the library's onCancel method.
 */
public interface OnCancelListener {
}
