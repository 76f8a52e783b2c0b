/*
 * Generic contract that turns a value into a String, given a FormatContext.
 */
package o;

public interface ValueFormatter<T> {
    String format(T t, FormatContext context);
}
