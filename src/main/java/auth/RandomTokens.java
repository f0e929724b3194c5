/*
 * Makes tokens from 16 bytes of a shared Random. With no padding or line breaks, 16 bytes (128
 * bits, 6 bits per character) encode to 22 characters.
 */
package auth;

import android.util.Base64;

import java.util.Random;

/**
 * Generates random URL-safe Base64 tokens.
 */
public final class RandomTokens {
  private static final Random random = new Random();

  public static String generateToken() {
    final int tokenByteCount = 16;
    byte[] tokenBytes = new byte[tokenByteCount];
    random.nextBytes(tokenBytes);

    return Base64.encodeToString(tokenBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }
}
