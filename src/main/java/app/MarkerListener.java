/*
 * Marker subtype of Listener that declares no methods of its own.
 */
package app;

public interface MarkerListener extends Listener{
}
