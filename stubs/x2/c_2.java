/* Stand-in for the download library (not served): the download listener, told on the main
 * thread of an error (a) or of completion (b). */
package x2;

public interface c_2 {
    void a(a_2 error);

    void b();
}
