/*
 * Defines an empty public class that adds no fields or methods.
 */
package o;

public class StreamingAeadDecryptingStream {
}
