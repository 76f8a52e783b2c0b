/*
 * Wraps a required non-null value, making equality and hashing follow that value; construction
 * with null throws NullPointerException, so getValue never returns null.
 */
package o;

final class NonNullValueWrapper extends ValueWrapper {
    private final Object value;

    NonNullValueWrapper(Object obj) {
        if (obj != null) {
            this.value = obj;
            return;
        }
        throw new NullPointerException("Null value");
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "Identifier{value=" + this.value + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ValueWrapper) {
            // Equal to any ValueWrapper subtype whose value is equal, compared through its
            // getValue.
            return this.value.equals(((ValueWrapper) obj).getValue());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the value's hash with a fixed constant, e.g. a value hash of 0 gives 1000003.
        return this.value.hashCode() ^ 1000003;
    }
}
