/*
 * Value class around one int. Equality, hash and string form depend only on that int.
 */
package o;

import kotlin.jvm.JvmInline;

@JvmInline
public final class ProcessResult {
    private int value;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ProcessResult) && value == ((ProcessResult) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return "ProcessResult(value=" + value + ')';
    }
}
