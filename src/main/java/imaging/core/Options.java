/*
 * A map from Option to value that also serves as a cache Key. The get method returns the stored
 * value, or the option's own default when no value is stored. The updateDiskCacheKey method walks
 * the entries in map order and lets each option's updater add its bytes. Equality and hashing come
 * from the map itself.
 */
package imaging.core;

import java.security.MessageDigest;

import collection.ArrayMap;
import util.CachedHashCodeArrayMap;

public final class Options implements Key {

    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    private static <T> void updateDigestEntry(Option<T> option, Object value, MessageDigest messageDigest) {
         // This unchecked cast maps the stored Object back to the option's type; the signature of
         // set keeps the two in step.
         option.updateDigest((T) value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateDigestEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // Testing with containsKey lets an explicitly stored null take priority over the option's
        // default.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public void putAll(Options options) {
        values.putAll(options.values);
    }

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
