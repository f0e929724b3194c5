/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package v3;

/** An ad error with its code and message. */
public class a_2 {
    final int code;
    final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
