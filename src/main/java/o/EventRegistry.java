package o;

/** Interface class for the event registry components. */
public interface EventRegistry {
    /** Interface to respond to registry value update event. */
    interface Listener {
        /**
         * Receives the new value, not the key it was stored under.
         */
        void onChanged(RegistryValue<?> newValue);
    }

    RegistryValue<?> get(RegistryKey key);

    RegistryValue<?> get(RegistryKey key, RegistryValue<?> defaultValue);

    void clear();

    /**
     * Removes by position, not by RegistryKey.
     */
    void remove(int index);

    void addListener(Listener listener);
}
