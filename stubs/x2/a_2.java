/* Stand-in for the download library (not served): a failed download (an HTTP error status or no
 * answer). */
package x2;

public class a_2 {
}
