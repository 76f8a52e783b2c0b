/*
 * Package-private abstract ValueBase subtype that adds no members of its own.
 */
package o;

abstract class WindowFocusBase<V> extends ValueBase<V> {
}
