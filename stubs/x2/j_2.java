/* Stand-in for the download library (not served): a download's progress: c bytes done of d
 * bytes in all (-1 when the server gives no length). */
package x2;

public class j_2 {
    public final long c;
    public final long d;

    public j_2(long c, long d) {
        this.c = c;
        this.d = d;
    }
}
