/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package ads.client;

public final class ClientConstants {
}
