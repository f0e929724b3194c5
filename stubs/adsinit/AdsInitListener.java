/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package adsinit;

public interface AdsInitListener {
    void onInitialized(AdsInitStatus status);
}
