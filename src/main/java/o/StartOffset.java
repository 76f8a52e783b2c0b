/*
 * Wraps a single long and bases equality, hashing and text only on it.
 */
package o;

import kotlin.jvm.JvmInline;

@JvmInline
public final class StartOffset {

    private long value;

    @Override
    public boolean equals(Object other) {
        long ownValue = this.value;
        if (!(other instanceof StartOffset)) {
            return false;
        }
        // Any other type, or null, is unequal; two offsets are equal exactly when their longs
        // match.
        return ownValue == ((StartOffset) other).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        // Example: value 12 gives StartOffset(value=12).
        long ownValue = this.value;
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("StartOffset");
        sb.append("(value=");
        sb.append(ownValue);
        sb.append(')');
        return sb.toString();
    }
}
