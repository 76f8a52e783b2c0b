/*
 * Declares conversion of a long value with a boolean option.
 */
package o;

public interface TimeConverter {
    long convert(long value, boolean flag);
}
