/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package v3;

/** An ad error. */
public class a_2 {
}
