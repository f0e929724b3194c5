/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package f4;

import android.app.Activity;
import android.content.Context;

/** App-open ad. */
public abstract class a_2 {
    /** Loads an app-open ad: there is no fill, so the callback always hears a failed load. */
    public static void b(Context context, String adUnitId, v3.f_2 request, b_2 callback) {
        callback.a(new v3.l_2());
    }

    /** Sets the full-screen events callback. */
    public abstract void c(v3.k_2 callback);

    /** Shows the ad over the activity. */
    public abstract void e(Activity activity);
}
