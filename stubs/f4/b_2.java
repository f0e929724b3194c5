/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package f4;

/** Callback of an app-open ad load. */
public abstract class b_2 {
    public void a(v3.l_2 loadAdError) {
    }

    public void b(a_2 ad) {
    }
}
