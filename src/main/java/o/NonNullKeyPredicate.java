/*
 * Accepts a map entry only when its key is not null. A null entry makes the call throw.
 */
package o;

import io.reactivex.functions.Predicate;
import java.util.Map;

public final class NonNullKeyPredicate implements Predicate<Map.Entry<?, ?>> {

    @Override
    public final boolean test(Map.Entry<?, ?> entry) {
        return entry.getKey() != null;
    }
}
