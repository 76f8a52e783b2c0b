package o;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

/**
 * A property entry: a key, a value and an associated extras object.
 */
public final class PropertyEntry {

    /** Extras object that contains additional attributes related to the property. */
    public interface Extras {

        /**
         * Gets the additional attributes of the property.
         *
         * @return An immutable map with the additional attributes of the property, empty by default.
         */
        default ImmutableMap<String, String> getAttributes() {
            return ImmutableMap.of();
        }
    }

    /** Factory used to create property entries. */
    public interface Factory {

        /** Always {@code true}; computed when the interface is initialized. */
        boolean defaultFactoryCreated = createDefaultFactory();

        /**
         * Builds a factory that creates entries with a random key and the capabilities' value, then discards it.
         */
        static boolean createDefaultFactory() {
            Factory factory = capabilities -> {
                // A random UUID string is 36 characters, within the 64-character key limit.
                String key = UUID.randomUUID().toString();
                // A null capability value becomes an empty string, so created entries never carry
                // a null value.
                String value = capabilities.value != null ? capabilities.value : "";
                // Extras keeps the interface default, so getAttributes returns an empty map.
                return new PropertyEntry(key, value, new Extras() {});
            };
            return true;
        }

        /**
         * Creates a property instance based on the given arguments.
         *
         * @param propertyCapabilities The capabilities object for the property.
         * @return The property entry.
         */
        PropertyEntry create(final PropertyCapabilities propertyCapabilities);
    }

    /** The property name. */
    public final String key;

    /** A string property value. */
    public final String value;

    /** An extra object. */
    public final Extras extras;

    /**
     * @param key Property name, at most 64 characters
     * @param value A string property value, at most 64 characters
     * @param extras An extra object
     */
    public PropertyEntry(String key, String value, Extras extras) {
        // Null key or value is accepted; only lengths above 64 throw. A 65-character key throws
        // IllegalArgumentException, while a 64-character key passes.
        if (key != null && key.length() > 64) {
            throw new IllegalArgumentException();
        }
        if (value != null && value.length() > 64) {
            throw new IllegalArgumentException();
        }
        this.key = key;
        this.value = value;
        this.extras = extras;
    }
}
