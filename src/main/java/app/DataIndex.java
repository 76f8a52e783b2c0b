/*
 * Holds one int index as a value type whose equals, hashCode and toString depend only on that int,
 * so two instances with the same value are interchangeable. The constructor is package-private, so
 * code outside this package cannot create instances.
 */
package app;

import kotlin.jvm.JvmInline;

@JvmInline
public final class DataIndex {
    public final int value;

    DataIndex(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.value;
        if (!(obj instanceof DataIndex)) {
            return false;
        }
        return i == ((DataIndex) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        return "DataIndex(value=" + i + ')';
    }
}
