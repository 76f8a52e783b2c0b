/*
 * Declares an empty tag interface with no methods at all.
 */
package o;

public interface EmptyTag {
}
