/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package ads;

import android.content.Context;

import adsinit.AdsInitListener;
import adsinit.AdsInitStatus;

public class AdsSdk {
    /** Initialises the SDK and reports the status to the listener at once. */
    public static void initialize(Context context, AdsInitListener listener) {
        listener.onInitialized(new AdsInitStatus());
    }

    public static void setRequestConfiguration(AdRequestConfig configuration) {
    }
}
