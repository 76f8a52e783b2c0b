package app;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferences {
    // Returns true once defaultValue was stored into the empty reference, false if it already held a value.
    public static boolean setIfAbsent(AtomicReference atomicReference, Object next, Object defaultValue) {
        // If compareAndSet fails but the read sees null, the value was cleared in between, so the
        // loop retries.
        while (!atomicReference.compareAndSet(null, defaultValue)) {
            Object current = atomicReference.get();
            if (current != null) {
                return false;
            }
        }
        return true;
    }
}
