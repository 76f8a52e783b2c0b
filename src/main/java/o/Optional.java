/*
 * Minimal value holder with one shared empty instance; equality and hash code depend only on the
 * held value, so an empty instance equals one made by of(null).
 */
package o;

public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>();
    public final T value;

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        // The unchecked cast holds because the shared empty instance never holds a value of any
        // type.
        @SuppressWarnings("unchecked")
        Optional<T> optional = (Optional<T>) EMPTY;
        return optional;
    }

    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }

        Optional<?> optional = (Optional<?>) obj;

        // Null-safe comparison: two nulls match by identity, otherwise the held value's own equals
        // decides.
        return value == optional.value || (value != null && value.equals(optional.value));
    }

    @Override
    public final int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
