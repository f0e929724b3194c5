/*
 * An r4.a_2 implementation that adds no members of its own.
 */
package auth;

public final class NoOpOptions implements r4.a_2 {
}
