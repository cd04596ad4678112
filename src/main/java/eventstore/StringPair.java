/*
 * Immutable pair of a string key and a string value.
 */
package eventstore;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
