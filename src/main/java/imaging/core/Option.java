/*
 * A named setting with an optional default value and an updater that adds it to a disk cache
 * digest. Identity depends on the id alone: equals and hashCode ignore the value and the updater,
 * so two Options with the same id replace each other as map keys. The UTF-8 bytes of the id are
 * computed lazily and passed to the updater on each digest update.
 */
package imaging.core;

import java.security.MessageDigest;

import util.Preconditions;

public final class Option<T> {

    // Used by options that do not contribute to the disk cache key.
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new Option.CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    private final String id;

    private final T value;

    private final CacheKeyUpdater<T> updater;

    /**
     * Filled lazily by getKeyBytes; volatile, so other threads see the assigned array.
     */
    private volatile byte[] keyBytes;

    private Option(String id, T value, CacheKeyUpdater<T> updater) {
        this.id = Preconditions.checkNotEmpty(id);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public static <T> Option<T> create(String id, T value, CacheKeyUpdater<T> update) {
        return new Option<>(id, value, update);
    }

    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        // This unchecked cast works because the shared updater never reads any of its arguments.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    private byte[] getKeyBytes() {
        // Concurrent callers may each compute the bytes, but every result holds the same content,
        // so keeping either one gives the same key.
        if (keyBytes == null) {
            keyBytes = id.getBytes(Key.charset);
        }
        return keyBytes;
    }

    public static <T> Option<T> forKey(String key) {
        // The default value is null, and the option adds nothing to disk cache keys.
        return new Option<>(key, null, Option.emptyUpdater());
    }

    public static <T> Option<T> forKeyAndValue(String key, T value) {
        return new Option<>(key, value, Option.emptyUpdater());
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return id.equals(other.id);
        }
        return false;
    }

    public void updateDigest(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + id + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
