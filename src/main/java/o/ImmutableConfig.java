/*
 * Implements CameraX Config over a TreeMap that maps each option to a map from priority to value,
 * ordered by option id. from() converts any other Config into that shape, and reuses an object
 * whose class is exactly ImmutableConfig. Retrieval methods fetch the option's priority map, then
 * return either the value at the smallest priority or the value at a requested one. The static
 * initializer builds the id comparator and the shared EMPTY instance.
 */
package o;

import android.util.ArrayMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ImmutableConfig implements androidx.camera.core.impl.Config {
    private static final ImmutableConfig EMPTY;
    protected final TreeMap<androidx.camera.core.impl.Config.Option<?>, Map<androidx.camera.core.impl.Config.OptionPriority, Object>> optionMap;
    
    static {
        // The comparator must be assigned before EMPTY is built, because the TreeMap keeps it.
        // Options are ordered by id alone, so two options with equal ids count as one key.
        OPTION_COMPARATOR = (first, second) -> first.getId().compareTo(second.getId());
        EMPTY = new ImmutableConfig(new TreeMap<androidx.camera.core.impl.Config.Option<?>, Map<androidx.camera.core.impl.Config.OptionPriority, Object>>(ImmutableConfig.OPTION_COMPARATOR));
    }
    
    protected static final Comparator<androidx.camera.core.impl.Config.Option<?>> OPTION_COMPARATOR;
    
    ImmutableConfig(final TreeMap<androidx.camera.core.impl.Config.Option<?>, Map<androidx.camera.core.impl.Config.OptionPriority, Object>> optionMap) {
        this.optionMap = optionMap;
    }
    
    public static ImmutableConfig from(final androidx.camera.core.impl.Config config) {
        // Reuse requires an exact class match, not instanceof, so subclass instances are copied
        // like any other Config.
        if (ImmutableConfig.class.equals(config.getClass())) {
            return (ImmutableConfig)config;
        }
        final TreeMap treeMap = new TreeMap<>(ImmutableConfig.OPTION_COMPARATOR);
        for (final androidx.camera.core.impl.Config.Option<?> o : config.listOptions()) {
            final Set<androidx.camera.core.impl.Config.OptionPriority> set = config.getPriorities(o);
            // Each option's priorities go into a fresh ArrayMap, so the new map's structure does
            // not share state with the source config. The stored value objects are the same
            // references.
            final ArrayMap<Object, Object> value = new ArrayMap<Object, Object>();
            for (final androidx.camera.core.impl.Config.OptionPriority key : set) {
                value.put(key, config.retrieveOptionWithPriority(o, key));
            }
            treeMap.put(o, value);
        }
        return new ImmutableConfig((TreeMap<androidx.camera.core.impl.Config.Option<?>, Map<androidx.camera.core.impl.Config.OptionPriority, Object>>)treeMap);
    }
    
    public static ImmutableConfig empty() {
        return ImmutableConfig.EMPTY;
    }
    
    @Override
    public Set<androidx.camera.core.impl.Config.Option<?>> listOptions() {
        // Read-only view of the live key set, so callers cannot remove options through it.
        return Collections.unmodifiableSet((Set<? extends androidx.camera.core.impl.Config.Option<?>>)this.optionMap.keySet());
    }
    
    @Override
    public boolean containsOption(final androidx.camera.core.impl.Config.Option<?> key) {
        return this.optionMap.containsKey(key);
    }
    
    @Override
    public <ValueT> ValueT retrieveOption(final androidx.camera.core.impl.Config.Option<ValueT> option) {
        final Map<androidx.camera.core.impl.Config.OptionPriority, Object> map = this.optionMap.get(option);
        if (map != null) {
            // Collections.min picks the lowest priority by OptionPriority's natural ordering. If
            // the option has values at two priorities, the one that orders first wins. An empty
            // priority map makes min throw NoSuchElementException rather than
            // IllegalArgumentException.
            return (ValueT)map.get(Collections.min((Collection<? extends androidx.camera.core.impl.Config.OptionPriority>)map.keySet()));
        }
        throw new IllegalArgumentException("Option does not exist: " + option);
    }
    
    @Override
    public <ValueT> ValueT retrieveOption(final androidx.camera.core.impl.Config.Option<ValueT> option, final ValueT valueT) {
        // The default replaces only the IllegalArgumentException for a missing option. A stored
        // null is returned as null.
        try {
            return this.retrieveOption(option);
        }
        catch (IllegalArgumentException ex) {
            return valueT;
        }
    }
    
    @Override
    public <ValueT> ValueT retrieveOptionWithPriority(final androidx.camera.core.impl.Config.Option<ValueT> option, final androidx.camera.core.impl.Config.OptionPriority optionPriority) {
        final Map<androidx.camera.core.impl.Config.OptionPriority, Object> map = this.optionMap.get(option);
        if (map != null) {
            // containsKey is checked rather than testing get() for null, so a priority that holds
            // null returns null instead of throwing.
            if (map.containsKey(optionPriority)) {
                return (ValueT)map.get(optionPriority);
            }
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority=" + optionPriority);
        }
        else {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
    }
    
    @Override
    public androidx.camera.core.impl.Config.OptionPriority getOptionPriority(final androidx.camera.core.impl.Config.Option<?> option) {
        final Map<androidx.camera.core.impl.Config.OptionPriority, Object> map = this.optionMap.get(option);
        if (map != null) {
            // Uses the same lowest-priority rule as retrieveOption.
            return Collections.min((Collection<? extends androidx.camera.core.impl.Config.OptionPriority>)map.keySet());
        }
        throw new IllegalArgumentException("Option does not exist: " + option);
    }
    
    // Walks the options whose id starts with the prefix, stopping once the matcher returns false.
    @Override
    public void findOptions(final String s, final androidx.camera.core.impl.Config.OptionMatcher matcher) {
        // The comparator compares ids only, so tailMap from a key built on the prefix starts at
        // the first id at or after the prefix. Every id sharing the prefix follows it in one run.
        // Example: with ids "a", "cam.x", "cam.y" and "d", the prefix "cam." visits cam.x and
        // cam.y, then stops at d.
        final OptionKey start = new OptionKey<>(s, Void.class, null);
        for (final Map.Entry entry : this.optionMap.tailMap(start).entrySet()) {
            if (!((androidx.camera.core.impl.Config.Option)entry.getKey()).getId().startsWith(s) || !matcher.onOptionMatched((androidx.camera.core.impl.Config.Option)entry.getKey())) {
                break;
            }
        }
    }
    
    @Override
    public Set<androidx.camera.core.impl.Config.OptionPriority> getPriorities(final androidx.camera.core.impl.Config.Option<?> option) {
        final Map<androidx.camera.core.impl.Config.OptionPriority, Object> map = this.optionMap.get(option);
        // An unknown option yields an empty set instead of throwing, unlike the retrieval methods.
        if (map == null) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet((Set<? extends androidx.camera.core.impl.Config.OptionPriority>)map.keySet());
    }
}
