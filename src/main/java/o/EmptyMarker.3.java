/*
 * Declares an empty marker interface with nothing to implement.
 */
package o;

public interface EmptyMarker {
}
