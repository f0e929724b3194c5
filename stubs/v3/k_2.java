/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package v3;

/** Full-screen ad events: a() clicked, b() dismissed, c() failed to show, d() impression, e() shown. */
public abstract class k_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
