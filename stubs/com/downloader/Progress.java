/* Stand-in for the download library (not served): a download's progress: currentBytes done of
 * totalBytes in all (-1 when the server gives no length). */
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
