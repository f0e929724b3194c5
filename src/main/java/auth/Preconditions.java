/*
 * Null check that returns its argument, so it can wrap an expression inline; null throws a
 * NullPointerException with no message.
 */
package auth;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class Preconditions {
  @NonNullDecl
  public static <T> T checkNotNull(@NonNullDecl T obj) {
    if (obj == null) {
      throw new NullPointerException();
    } else {
      return obj;
    }
  }
}
