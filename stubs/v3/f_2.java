/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package v3;

/** An ad request. */
public class f_2 {
    public static class a_2 {
        /** Builds the request. */
        public f_2 c() {
            return new f_2();
        }
    }
}
