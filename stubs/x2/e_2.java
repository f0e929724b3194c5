/* Stand-in for the download library (not served): the progress listener, told on the main
 * thread after each chunk written. */
package x2;

public interface e_2 {
    void a(j_2 progress);
}
