/* Stand-in for the download library (not served): names what to fetch and where to save it;
 * build() makes the request that start(listener) starts. */
package com.downloader.request;

public class DownloadRequestBuilder {
    private final String url, dir, fileName;

    public DownloadRequestBuilder(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dir, fileName);
    }
}
