/*
 * Mutable box around one float that callers can read and overwrite.
 */
package o;

public final class FloatHolder {
    public float value;
}
