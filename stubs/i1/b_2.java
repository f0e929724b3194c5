/* Stand-in for the dialog library's "which button" value (the served library needs the
 * pre-androidx support libraries): tells a button callback which button was pressed. */
package i1;

public enum b_2 {
    POSITIVE,
    NEGATIVE
}
