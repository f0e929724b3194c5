/* Stand-in for the download library (not served): the start listener, told on the main thread
 * when the download starts. */
package x2;

public interface f_2 {
    void a();
}
