/*
 * Contract for objects that can produce a copy of themselves.
 */
package copy;

public interface Copyable {
    Copyable copy();
}
