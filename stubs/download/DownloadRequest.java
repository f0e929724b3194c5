/* Stand-in for the outside download library (not served): its set-up call, which needs nothing
 * here, and the download request that x2.g_2 makes. K(listener) really fetches
 * the URL through URL.openConnection into dir/fileName on a background thread; start, progress,
 * completion and errors (an HTTP error status too) reach the listeners on the main thread. */
package download;

import android.content.Context;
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

import x2.a_2;
import x2.b_2;
import x2.c_2;
import x2.d_2;
import x2.e_2;
import x2.f_2;
import x2.j_2;

public class DownloadRequest {
    public static void initialize(Context context) {
    }

    private final String url, dir, fileName;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private f_2 onStart;
    private e_2 onProgress;

    public DownloadRequest(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public DownloadRequest F(f_2 listener) {
        onStart = listener;
        return this;
    }

    /** No pause here, so the pause listener is never called. */
    public DownloadRequest D(d_2 listener) {
        return this;
    }

    /** No cancel here, so the cancel listener is never called. */
    public DownloadRequest C(b_2 listener) {
        return this;
    }

    public DownloadRequest E(e_2 listener) {
        onProgress = listener;
        return this;
    }

    public void K(final c_2 listener) {
        if (onStart != null) mainThread.post(onStart::a);
        Thread thread = new Thread(() -> download(listener), "download " + fileName);
        thread.setDaemon(true);
        thread.start();
    }

    private void download(final c_2 listener) {
        File file = new File(dir, fileName);
        try {
            URLConnection connection = new URL(url).openConnection();
            int status = connection instanceof HttpURLConnection
                    ? ((HttpURLConnection) connection).getResponseCode() : 200;
            if (status >= 400) {
                mainThread.post(() -> listener.a(new a_2()));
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
                    final j_2 progress = new j_2(done, total);
                    if (onProgress != null) mainThread.post(() -> onProgress.a(progress));
                }
            }
            mainThread.post(listener::b);
        } catch (IOException e) {
            file.delete();
            mainThread.post(() -> listener.a(new a_2()));
        }
    }
}
