/* Stand-in for the outside download library's set-up call (not served): it keeps the application
 * context that the downloads in x2 run with. */
package download;

import android.content.Context;

public class DownloadRequest {
    static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
