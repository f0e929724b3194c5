/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
