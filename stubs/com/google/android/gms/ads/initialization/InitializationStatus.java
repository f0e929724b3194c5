/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package com.google.android.gms.ads.initialization;

/** Status handed to the init listener. */
public class InitializationStatus {
}
