/* Stand-in for the download library (not served): a failed download, with the HTTP status
 * (0 when no answer came) and what went wrong. */
package x2;

public class a_2 {
    public final int responseCode;
    public final String message;

    public a_2(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
