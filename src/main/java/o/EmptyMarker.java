/*
 * Declares a Marker implementation that adds no members of its own.
 */
package o;

public final class EmptyMarker implements Marker {}
