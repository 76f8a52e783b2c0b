/*
 * Wraps an object so that equality and hashing follow the wrapped reference's identity, not its
 * own equals and hashCode.
 */
package o;

public final class IdentityWrapper {
    private Object value;


    public IdentityWrapper() {
        super();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IdentityWrapper)) {
            return false;
        } else {
            IdentityWrapper objectWrapper = (IdentityWrapper) other;
            // Two wrappers around equal but distinct objects are unequal.
            return this.value == objectWrapper.value;
        }
    }

    @Override
    public final int hashCode() {
        // identityHashCode agrees with the reference check in equals; a null value hashes to 0.
        return System.identityHashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
