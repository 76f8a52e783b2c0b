/*
 * Passes non-null items, casting each to String, so any non-String item throws ClassCastException.
 */
package o;

import io.reactivex.functions.Predicate;

public final class NonNullPredicate implements Predicate<Object> {
    @Override
    public final boolean test(Object str) {
        String value = (String) str;
        return value != null;
    }
}
