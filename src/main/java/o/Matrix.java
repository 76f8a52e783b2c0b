/*
 * Mutable holder for a single boxed Float that may be null.
 */
package o;

public final class Matrix {
    public Float value;
}
