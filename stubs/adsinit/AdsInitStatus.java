/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package adsinit;

/** Status handed to the init listener. */
public class AdsInitStatus {
}
