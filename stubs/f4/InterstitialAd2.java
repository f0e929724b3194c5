/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package f4;

import android.content.Context;

/** Interstitial ad of the older presets screen. */
public abstract class InterstitialAd2 {

    /** Loads an interstitial: there is no fill, so the callback never gets an ad. */
    public static void load(Context context, String adUnitId, v3.f_2 request, LoadCallback callback) {
    }

    /** Callback of an interstitial load. */
    public abstract static class LoadCallback {
        public void onAdLoaded(InterstitialAd2 ad) {
        }
    }
}
