/*
 * Holds one mutable, nullable Integer that callers read and write directly.
 */
package o;

public final class DisplayedValues {

    public Integer value;
}
