/* Stand-in for an outside ad SDK (not served): plain, loads get no ad (no fill). */
package v3;

/** The error a failed ad load reports. */
public class l_2 extends a_2 {
}
