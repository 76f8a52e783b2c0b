/*
 * Adds no members and only gives Marker implementers a distinct subtype.
 */
package o;

public interface LegacyMarker extends Marker {
}
