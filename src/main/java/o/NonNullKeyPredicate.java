package o;

import java.util.Map;

public final class NonNullKeyPredicate implements ItemPredicate<Map.Entry<?, ?>> {

    @Override
    public final boolean test(Map.Entry<?, ?> entry) {
        // Only null keys fail, and null values still pass. A null entry throws.
        return entry.getKey() != null;
    }
}
