/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** No-fill error code that the listener is given. */
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Asks for an ad: there is no fill, so the listener (if already set) hears the failure. */
    public void loadAd(AdRequest request) {
        // Fails synchronously; the SDK reports load results later.
        if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }
}
