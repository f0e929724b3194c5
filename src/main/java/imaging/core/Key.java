/*
 * Contract for cache keys: equality and hashing, plus adding bytes to a MessageDigest for disk
 * cache keys.
 */
package imaging.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    Charset charset = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
