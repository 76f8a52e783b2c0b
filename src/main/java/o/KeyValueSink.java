/*
 * Receives string key and value pairs through a single put method.
 */
package o;

public interface KeyValueSink {
    void put(String key, String value);
}
