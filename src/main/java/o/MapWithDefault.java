/*
 * Extends MapLike without adding any members of its own.
 */
package o;

public interface MapWithDefault extends MapLike {
}
