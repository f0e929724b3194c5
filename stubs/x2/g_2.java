/* Stand-in for the download library (not served): its entry point. b(url, dir, fileName) names
 * what to fetch and where to save it; a() makes the request that K(listener) starts. */
package x2;

import download.DownloadRequest;

public class g_2 {
    private final String url, dir, fileName;

    private g_2(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public static g_2 b(String url, String dir, String fileName) {
        return new g_2(url, dir, fileName);
    }

    public DownloadRequest a() {
        return new DownloadRequest(url, dir, fileName);
    }
}
