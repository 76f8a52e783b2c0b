/*
 * Declares no members; it only adds a type on top of BaseMarker.
 */
package o;

public interface DerivedMarker extends BaseMarker {
}
