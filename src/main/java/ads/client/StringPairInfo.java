/*
 * Holds a key and a value set once in the constructor, returned by the KeyValueBase getters.
 */
package ads.client;

public final class StringPairInfo extends KeyValueBase {
    private final String key;
    private final String value;

    public StringPairInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
