/*
 * Holds two independent HashMaps, primary and secondary, each mapping a RegistryKey to a
 * RegistryEntry.
 */
package app;

import java.util.HashMap;
import java.util.Map;

final class EntryRegistry {
    final Map<RegistryKey, RegistryEntry<?>> primary = new HashMap<>();
    final Map<RegistryKey, RegistryEntry<?>> secondary =
            new HashMap<>();
}
