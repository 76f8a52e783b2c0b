/*
 * Marker interface that adds no members to UserInterfaceListener.
 */
package o;

public interface ElevationHolder extends UserInterfaceListener {
}
