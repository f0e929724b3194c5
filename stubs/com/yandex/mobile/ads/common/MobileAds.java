/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.yandex.mobile.ads.common;

import android.content.Context;

public class MobileAds {
    /** Initialises the SDK and reports completion at once. */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
